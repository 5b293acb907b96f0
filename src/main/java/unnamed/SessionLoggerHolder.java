package unnamed;

/** Marks classes that log through a session replay logger. */
public interface SessionLoggerHolder {
}
