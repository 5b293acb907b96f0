package unnamed;

/** What a FetchProcessor is asked to fetch (kept in FetchProcessorContinuation.params). */
public interface FetchParams {
}
