package unnamed;

/** A function run on a finished task, e.g. a continuation; returns what follows from it. */
public interface TaskFunction {
    Object invoke(CompletableTask task);
}
