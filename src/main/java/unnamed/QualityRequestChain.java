package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * One request over several of increasing quality loss (index 0 is the best). Each gets a
 * RequestListener; the chain's result is the best one so far, and a failure of the best request
 * is reported once all have finished.
 */
public final class QualityRequestChain extends BaseDataRequest {
    private final List<DataRequest> requests;
    public final int requestCount;
    // requestCount while no request has a result.
    public int resultIndex;
    public final AtomicInteger finishedCount = new AtomicInteger();
    public Throwable failure;
    public Map<String, Object> failureExtras;

    public QualityRequestChain(List<? extends DataRequest> requests) {
        this.requests = new ArrayList<>(requests);
        this.requestCount = requests.size();
        this.resultIndex = requestCount;
        for (int i = 0; i < requestCount; i++) {
            requests.get(i).subscribe(new RequestListener(this, i));
        }
    }

    public synchronized DataRequest requestAt(int index) {
        return index < requests.size() ? requests.get(index) : null;
    }

    /** Removes the request at index from the chain and returns it (null past the end). */
    public synchronized DataRequest takeRequest(int index) {
        return index < requests.size() ? requests.set(index, null) : null;
    }

    public synchronized DataRequest resultRequest() {
        return requestAt(resultIndex);
    }

    @Override
    public synchronized boolean hasResult() {
        DataRequest request = resultRequest();
        return request != null && request.hasResult();
    }

    @Override
    public synchronized Object result() {
        DataRequest request = resultRequest();
        return request == null ? null : ((BaseDataRequest) request).result();
    }

    /** A failed request leaves the chain; the best one's failure is kept for the end. */
    public static void onRequestFailed(QualityRequestChain chain, int index, DataRequest request) {
        synchronized (chain) {
            if (chain.requestAt(index) == request) {
                chain.takeRequest(index);
            }
        }
        request.close();
        if (index == 0) {
            chain.failure = ((BaseDataRequest) request).failureCause();
            chain.failureExtras = ((BaseDataRequest) request).extras;
        }
        if (chain.finishedCount.incrementAndGet() == chain.requestCount && chain.failure != null) {
            chain.setFailure(chain.failure, chain.failureExtras);
        }
    }
}
