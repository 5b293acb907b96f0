package unnamed;

/** Told of a DataRequest's progress (onStart), result (onComplete), failure and cancel. */
public interface RequestSubscriber {
    void onStart(DataRequest request);

    void onFailure(DataRequest request);

    void onCancel(DataRequest request);

    void onComplete(DataRequest request);
}
