package unnamed;

/** A call on the measurement client's service. */
public abstract class ClientTask {
    public final MeasurementClient client;
    public final boolean flag;

    public ClientTask(MeasurementClient client, boolean flag) {
        this.client = client;
        this.flag = flag;
    }

    public abstract void applyDataCollection();
}
