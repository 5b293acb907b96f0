/*
 * Holds one boolean measurement flag, default true, created once from the shared flag factory when
 * the class loads.
 */
package unnamed;

public final class SessionsFlags {
    public static final MeasurementFlag fixBackgroundEngagement = MeasurementFlagFactory.instance.booleanFlag("measurement.client.sessions.enable_fix_background_engagement", true);
}
