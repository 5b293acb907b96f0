/*
 * Callbacks for the request at position index of a QualityRequestChain. Only index 0 forwards its
 * progress. A completed result becomes the chain's result when none exists yet, or when it is
 * finished and ranks below the current result index, and the requests it supersedes are then
 * closed. A failure, or a request that finishes without a result, goes to onRequestFailed.
 */
package unnamed;

public final class RequestListener implements RequestSubscriber {
    public final QualityRequestChain source;
    public final int index;

    public RequestListener(QualityRequestChain source, int index) {
        this.source = source;
        this.index = index;
    }

    @Override
    public final void onStart(DataRequest request) {
        if (index == 0) {
            float progress = ((BaseDataRequest) request).progress();
            source.setProgress(progress);
        }
    }

    @Override
    public final void onFailure(DataRequest request) {
        QualityRequestChain.onRequestFailed(source, index, request);
    }

    @Override
    public final void onCancel(DataRequest request) {}

    @Override
    public final void onComplete(DataRequest request) {
        if (request.hasResult()) {
            QualityRequestChain source = this.source;
            int index = this.index;
            BaseDataRequest current = (BaseDataRequest) request;
            boolean finished = current.isFinished();
            update: {
                int previousIndex;
                int newIndex;
                synchronized (source) {
                    previousIndex = source.resultIndex;
                    // Reading and changing resultIndex under the chain's lock stops two completing
                    // listeners from both claiming the result. A request no longer stored at
                    // index, or one that is already the result, leaves everything unchanged.
                    if (current != source.requestAt(index) || index == source.resultIndex) {
                        break update;
                    }
                    if (source.resultRequest() != null && (!finished || index >= source.resultIndex)) {
                        newIndex = previousIndex;
                    } else {
                        source.resultIndex = index;
                        newIndex = index;
                    }
                }
                // Close the lower-quality requests superseded by this result.
                for (; previousIndex > newIndex; previousIndex--) {
                    // This runs outside the lock. Example: with the result at 3 and a new result
                    // at 1, requests 3 and 2 are taken and closed. Without a promotion,
                    // previousIndex equals newIndex and nothing is closed.
                    DataRequest stale = source.takeRequest(previousIndex);
                    if (stale != null) {
                        stale.close();
                    }
                }
            }
            // This still runs when the labeled block was left early. The flag passed to setResult
            // is true only for a finished request at index 0.
            if (current == source.resultRequest()) {
                source.setResult(null, index == 0 && current.isFinished(), current.extras);
            }
            // Once the counter reaches requestCount, any stored failure is delivered and
            // onComplete returns.
            if (source.finishedCount.incrementAndGet() == source.requestCount) {
                Throwable failure = source.failure;
                if (failure != null) {
                    source.setFailure(failure, source.failureExtras);
                    return;
                }
            }
        } else if (((BaseDataRequest) request).isFinished()) {
            QualityRequestChain.onRequestFailed(this.source, this.index, request);
        }
    }
}
