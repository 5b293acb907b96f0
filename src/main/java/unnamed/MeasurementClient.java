package unnamed;

/** The analytics client; service is set once the measurement service is bound, null before. */
public class MeasurementClient {
    public MeasurementService service;
}
