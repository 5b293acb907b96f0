package unnamed;

/** The measurement service that Play services hands the analytics client when it binds. */
public interface MeasurementService {
    void setDataCollectionEnabled(boolean enabled);
}
