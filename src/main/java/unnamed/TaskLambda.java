package unnamed;

/** A Kotlin lambda taking a task, before it is adapted to TaskFunction. */
public interface TaskLambda extends LambdaFunction {
    Object invoke(CompletableTask task);
}
