/*
 * Three shared tasks choose their work by type in call. Type 0 forces static defaults to load,
 * type 1 builds a platform object exposing a getVersion member, and any other type returns null.
 */
package unnamed;

import java.util.concurrent.Callable;

public final class CallableTask implements Callable {

    public static final CallableTask INIT_DEFAULTS = new CallableTask(0);
    public static final CallableTask PLATFORM_MODULE = new CallableTask(1);
    public static final CallableTask EMPTY = new CallableTask(2);
    public final int type;

    public CallableTask(int type) {
        this.type = type;
    }

    @Override
    public final Object call() {
        switch (this.type) {
            case 0: {
                // Reading the field forces the holder class to initialize.
                DefaultValue value = StaticDefaults.VALUE;
                return null;
            }
            case 1: {
                // A new object and member map are built on every call, so results from separate
                // calls do not share members.
                ScriptObject platform = new ScriptFunction("internal.platform", 4);
                ScriptFunction getVersion = new ScriptFunction("getVersion", 3);
                platform.members.put("getVersion", getVersion);
                return platform;
            }
            default:
                return null;
        }
    }
}
