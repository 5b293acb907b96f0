package unnamed;

/** Source a PipelineFactory builds from. */
public interface PipelineSource {
}
