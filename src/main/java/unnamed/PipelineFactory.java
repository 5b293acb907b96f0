/*
 * One-method factory that builds a pipeline from a source, a map and options.
 */
package unnamed;

import java.util.Map;

public interface PipelineFactory {
    BuiltPipeline create(PipelineSource source, Map map, PipelineOptions options);
}
