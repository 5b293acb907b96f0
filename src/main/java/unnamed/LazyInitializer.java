package unnamed;

import java.util.ArrayList;

import kotlin.jvm.functions.Function0;

/** Initializer of a lazy value; kind picks which. */
public final class LazyInitializer implements Function0 {
    public final Object target;
    public final int kind;

    public LazyInitializer(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        if (this.kind == 20) {
            // The description of Jsr305Settings: the global level, then the migration level if any.
            Jsr305Settings settings = (Jsr305Settings) this.target;
            ArrayList parts = new ArrayList();
            parts.add(settings.globalLevel.name().toLowerCase());
            if (settings.migrationLevel != null) {
                parts.add("under-migration:" + settings.migrationLevel.name().toLowerCase());
            }
            return parts.toArray(new String[0]);
        }
        return null;
    }
}
