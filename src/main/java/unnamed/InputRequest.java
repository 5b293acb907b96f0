/*
 * Value object pairing a frame image with its frame info.
 */
package unnamed;

public final class InputRequest
{
    public final FrameImage image;
    public final FrameInfo frameInfo;
    
    public InputRequest(final FrameImage image, final FrameInfo frameInfo) {
        this.image = image;
        this.frameInfo = frameInfo;
    }
    
    @Override
    public final boolean equals(final Object o) {
        if (this != o) {
            if (o instanceof InputRequest) {
                final InputRequest inputRequest = (InputRequest)o;
                // The image is matched by reference while frameInfo uses equals, so requests over
                // equal but distinct images are unequal.
                if (this.image != inputRequest.image) {
                    return false;
                }
                if (this.frameInfo.equals(inputRequest.frameInfo)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }
    
    @Override
    public final int hashCode() {
        // Standard 31-multiplier combine. It throws NullPointerException if either field is null.
        return 31 * this.image.hashCode() + this.frameInfo.hashCode();
    }
    
    @Override
    public final String toString() {
        return "InputRequest(image=" + this.image + ", frameInfo=" + this.frameInfo + ")";
    }
}
