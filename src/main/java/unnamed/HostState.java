package unnamed;

/** The state a host-built supplier is created with. */
public interface HostState {
}
