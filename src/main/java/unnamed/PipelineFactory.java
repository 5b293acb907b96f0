package unnamed;

import java.util.Map;

public interface PipelineFactory {
    fk1 create(rd1 source, Map map, mk1 options);
}
