package unnamed;

/** CoroutineUtils under the name some compiled suspend lambdas use. */
public final class ResultUtils extends CoroutineUtils {
    private ResultUtils() {
    }
}
