package finance.clapp.app;

import expo.modules.kotlin.ModuleHolder;
import expo.modules.kotlin.Promise;
import expo.modules.kotlin.exception.CodedException;

import java.util.Arrays;

import org.robolectric.RuntimeEnvironment;

/** Calls the started app's Expo modules by name, as JS would through the host. */
final class ExpoCalls {
    static ModuleHolder module(String name) {
        MainApplication app = (MainApplication) RuntimeEnvironment.getApplication();
        return app.expoAppContext.getRegistry().getModuleHolder(name);
    }

    /** The value the promise resolved with; a rejection is thrown. */
    static Object call(String module, String function, Object... args) throws CodedException {
        Object[] outcome = new Object[2];
        module(module).call(function, Arrays.asList(args), new Promise() {
            @Override
            public void resolve(Object value) {
                outcome[0] = value;
            }

            @Override
            public void reject(CodedException exception) {
                outcome[1] = exception;
            }
        });
        if (outcome[1] != null) throw (CodedException) outcome[1];
        return outcome[0];
    }
}
