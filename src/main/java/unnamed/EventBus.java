package unnamed;

/** Makes a SessionFactory from entries (see ContentRequest.render). */
import java.util.List;

public interface EventBus {
    SessionFactory create(List entries);
}
