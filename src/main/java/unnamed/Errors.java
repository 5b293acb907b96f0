package unnamed;

/** Fails an accessor call with an index it doesn't know. */
public final class Errors {
    public static void unknownIndex(String index) {
        Failures.fail(index);
    }
}
