/*
 * Client task that pushes a data-collection flag to the owner's MeasurementService when applied.
 * The flag is fixed at construction, so every apply sends the same value.
 */
package unnamed;

public final class DataCollectionTask extends ClientTask {
  public final boolean enabled;
  public final MeasurementClient owner;

  public DataCollectionTask(MeasurementClient firebaseCrashlytics, boolean flag) {
    super(firebaseCrashlytics, true);
    this.enabled = flag;
    this.owner = firebaseCrashlytics;
  }

  @Override
  public final void applyDataCollection() {
    MeasurementService service = this.owner.service;
    Checks.checkNotNull(service);
    service.setDataCollectionEnabled(this.enabled);
  }
}
