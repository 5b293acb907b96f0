package unnamed;

public abstract class ComposableLambdas {
    public static final RestartableLambda LAMBDA_1;

    static {
        LambdaBodies first = LambdaBodies.first;
        // Only this instance is kept; it is built during class initialization.
        LAMBDA_1 = new RestartableLambda(first, 887023412, false);
        // The remaining lambdas are constructed but not retained.
        LambdaBodies second = LambdaBodies.second;
        // Any constructor side effects still run for these discarded instances.
        new RestartableLambda(second, -846171541, false);
        LambdaBodies third = LambdaBodies.third;
        new RestartableLambda(third, 1484343804, false);
        LambdaBodies fourth = LambdaBodies.fourth;
        new RestartableLambda(fourth, -1852008205, false);
        LambdaBodies fifth = LambdaBodies.fifth;
        new RestartableLambda(fifth, -1068101837, false);
    }
}
