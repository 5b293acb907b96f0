package unnamed;

/** Result of a PipelineFactory. */
public interface fk1 {
}
