/*
 * SeekableSource base that forwards sampleAt, isReady and getOffset to a wrapped source.
 * Subclasses may override sampleAt and getOffset, but isReady is final.
 */
package unnamed;

public abstract class ForwardingSource implements SeekableSource {
    public final SeekableSource delegate;

    public ForwardingSource(SeekableSource delegate) {
        this.delegate = delegate;
    }

    @Override
    public SamplePoints sampleAt(long offset) {
        return this.delegate.sampleAt(offset);
    }

    @Override
    public final boolean isReady() {
        return this.delegate.isReady();
    }

    @Override
    public long getOffset() {
        return this.delegate.getOffset();
    }
}
