package unnamed;

import javax.inject.Provider;

/** Provides a React Native view manager by kind; their views can't render without React Native. */
public final class ViewManagerProvider implements Provider<Object> {
    public final int kind;

    public ViewManagerProvider(int kind) {
        this.kind = kind;
    }

    @Override
    public Object get() {
        throw new UnsupportedOperationException("View manager " + kind + " needs React Native's renderer");
    }
}
