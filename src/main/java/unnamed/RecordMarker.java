package unnamed;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/** Marks a class whose introspection data is generated. */
@Retention(RetentionPolicy.RUNTIME)
public @interface RecordMarker {
}
