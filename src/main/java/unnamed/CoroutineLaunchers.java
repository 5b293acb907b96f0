package unnamed;

/** CoroutineLauncher under the name some compiled suspend lambdas use. */
public final class CoroutineLaunchers extends CoroutineLauncher {
    private CoroutineLaunchers() {
    }
}
