package unnamed;

import java.util.ArrayList;
import java.util.HashMap;

/** Callbacks waiting for the result of a request, by the request's key. */
public final class KeyedCallbackMap extends HashMap<String, ArrayList<ValueConsumer>> {
}
