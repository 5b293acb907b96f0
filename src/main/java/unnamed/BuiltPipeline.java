package unnamed;

/** Result of a PipelineFactory. */
public interface BuiltPipeline {
}
