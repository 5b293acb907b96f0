package unnamed;

/** Options a PipelineFactory builds with. */
public interface PipelineOptions {
}
