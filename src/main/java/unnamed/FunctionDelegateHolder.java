package unnamed;

/** An adapter around a function object, which decides its equality. */
public interface FunctionDelegateHolder {
    LambdaFunction getFunctionDelegate();
}
