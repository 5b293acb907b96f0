/*
 * Stores per-class adapters in two maps: builtinAdapters for the defaults and registeredAdapters
 * for caller additions. The shown methods keep a class in only one map by removing it from the
 * other whenever it is inserted. The constructor puts in String, Boolean and Date adapters, which
 * are static instances shared by every registry. serializeNulls starts as false.
 */
package unnamed;

import java.util.Date;
import java.util.HashMap;

public final class TypeAdapterRegistry implements AdapterConfig {
   public static final MapEntryEncoder defaultAdapter = new MapEntryEncoder(0);
   public static final ValueAdapter stringAdapter = new ValueAdapter(0);
   public static final ValueAdapter booleanAdapter = new ValueAdapter(1);
   public static final DateAdapter dateAdapter = new DateAdapter();
   public final HashMap registeredAdapters = new HashMap<>();
   public final HashMap builtinAdapters = new HashMap<>();
   public final MapEntryEncoder fallbackAdapter = TypeAdapterRegistry.defaultAdapter;
   public boolean serializeNulls = false;

   public TypeAdapterRegistry() {
      this.builtinAdapters.put(String.class, stringAdapter);
      this.registeredAdapters.remove(String.class);
      this.builtinAdapters.put(Boolean.class, booleanAdapter);
      this.registeredAdapters.remove(Boolean.class);
      this.builtinAdapters.put(Date.class, dateAdapter);
      this.registeredAdapters.remove(Date.class);
   }

   // Registering an adapter replaces any built-in one for the same type.
   @Override
   public final AdapterConfig register(Class type, TypeCaster adapter) {
      // Returns this so that registrations can be chained.
      this.registeredAdapters.put(type, adapter);
      this.builtinAdapters.remove(type);
      return this;
   }
}
