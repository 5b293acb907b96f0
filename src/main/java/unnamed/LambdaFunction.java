package unnamed;

/** Any function object; QuadFunction is the four-argument one. */
public interface LambdaFunction {
}
