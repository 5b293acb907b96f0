package unnamed;

/**
 * A suspend function whose frame is ResumableCall; its implementation is not in this repository.
 * A resumed call passes null and reads its state from the frame.
 */
public interface Resumable {
    Object resume(Object argument, ResumableCall continuation);
}
