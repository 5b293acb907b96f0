package unnamed;

/**
 * A function of four arguments.
 */
public interface QuadFunction extends LambdaFunction {
    /**
     * Arguments and result are untyped, so implementations cast as needed.
     */
    public Object invoke(Object arg0, Object arg1, Object arg2, Object arg3);
}
