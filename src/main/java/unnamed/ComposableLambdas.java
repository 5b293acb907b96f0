package unnamed;

public abstract class ComposableLambdas {
    /** Compose's rememberComposableLambda: one lambda object for the place, with the latest body. */
    public static ComposableLambda remember(int key, Object body, UiComposer composer) {
        UiComposerImpl c = (UiComposerImpl) composer;
        Object remembered = c.rememberedValue();
        if (remembered == ComposerSentinels.empty) {
            remembered = new ComposableLambda(body, key, true);
            c.updateRememberedValue(remembered);
        }
        ComposableLambda lambda = (ComposableLambda) remembered;
        if (!body.equals(lambda.body)) {
            // A new body: the lambda's group runs it even where its arguments are the same.
            lambda.body = body;
            if (lambda.scope != null) {
                lambda.scope.invalidate();
            }
        }
        return lambda;
    }


    public static final ComposableLambda LAMBDA_1;

    static {
        LambdaBodies first = LambdaBodies.first;
        // Only this instance is kept; it is built during class initialization.
        LAMBDA_1 = new ComposableLambda(first, 887023412, false);
        // The remaining lambdas are constructed but not retained.
        LambdaBodies second = LambdaBodies.second;
        // Any constructor side effects still run for these discarded instances.
        new ComposableLambda(second, -846171541, false);
        LambdaBodies third = LambdaBodies.third;
        new ComposableLambda(third, 1484343804, false);
        LambdaBodies fourth = LambdaBodies.fourth;
        new ComposableLambda(fourth, -1852008205, false);
        LambdaBodies fifth = LambdaBodies.fifth;
        new ComposableLambda(fifth, -1068101837, false);
    }
}
