package unnamed;

/** The scope a host-built supplier is created in. */
public interface HostScope {
}
