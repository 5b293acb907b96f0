package unnamed;

/**
 * Adapts a lambda to {@link TaskFunction} and exposes it as the function delegate, so that
 * equality and hashing follow the wrapped lambda.
 */
public final class FunctionWrapper implements TaskFunction, FunctionDelegateHolder {

  public final TaskLambda function;

  public FunctionWrapper(TaskLambda function) {
    this.function = function;
  }

  @Override
  public final Object invoke(CompletableTask cache) {
    return function.invoke(cache);
  }

  @Override
  public final LambdaFunction getFunctionDelegate() {
    return function;
  }

  @Override
  public final boolean equals(Object other) {
    // Accepts any object implementing both interfaces, not only FunctionWrapper.
    if (other instanceof TaskFunction && other instanceof FunctionDelegateHolder) {
        LambdaFunction otherFunction = ((FunctionDelegateHolder) other).getFunctionDelegate();

      // Compares by identity, so wrappers are equal only around the very same lambda instance.
      return function == otherFunction;
    } else {
      return false;
    }
  }

  @Override
  public final int hashCode() {
    // Consistent with equals, since equal wrappers share one function object.
    return function.hashCode();
  }
}
