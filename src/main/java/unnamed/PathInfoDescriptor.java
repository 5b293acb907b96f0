/*
 * Describes the PathInfo record by property index: index 0 is exists and index 1 is isDirectory,
 * and both get and set switch on that index. The static block builds the descriptor once, marking
 * the class with RecordMarker and each property with Field, and sharing one accessor instance
 * between both properties.
 */
package unnamed;

import expo.modules.filesystem.PathInfo;
import expo.modules.kotlin.records.Field;

/**
 * Descriptor for the PathInfo record.
 */
public final class PathInfoDescriptor implements PropertyAccessor {
  public static final ObjectDescriptor DESCRIPTOR;

  @Override
  public final void set(int paramvalue, Object param, Object name) {
    // Any index other than 0 or 1 goes to Failures.fail with the index as text, and the method
    // then returns without writing.
    if (paramvalue != 0) {
      if (paramvalue != 1) {
        Failures.fail(String.valueOf(paramvalue));
        return;
      }
      ((PathInfo)param).setDirectory((Boolean)name);
      return;
    }
    ((PathInfo)param).setExists((Boolean)name);
  }

  @Override
  public final Object get(int paramInt, Object param) {
    // The same index mapping as set, so a property's index reads and writes the same field.
    if (paramInt != 0) {
      if (paramInt != 1) {
        Failures.fail(String.valueOf(paramInt));
        return null;
      }
      return ((PathInfo)param).isDirectory();
    }
    return ((PathInfo)param).getExists();
  }

  static {
    PathInfoDescriptor accessor = new PathInfoDescriptor();
    PropertyDescriptor[] propArray = new PropertyDescriptor[2];
    ClassReference[] varArgs = new ClassReference[] {new ClassReference(Field.class, EmptyArguments.INSTANCE)};
    TypeProvider existsType = TypeReferences.EXISTS;
    // The index given here, 0 or 1, is the value the accessor later receives in get and set.
    propArray[0] = new PropertyDescriptor("exists", varArgs, existsType, 0, accessor);
    propArray[1] = new PropertyDescriptor("isDirectory", new ClassReference[]{new ClassReference(Field.class, EmptyArguments.INSTANCE)}, TypeReferences.IS_DIRECTORY, 1, accessor);
    ObjectDescriptor newDescriptorTuple2 = new ObjectDescriptor(PathInfo.class,
                                             new ClassReference[]{new ClassReference(RecordMarker.class, EmptyArguments.INSTANCE)},
                                             propArray,
                                             new PendingRequest[]{new PendingRequest(20), new PendingRequest(20),
                new PendingRequest(20), new PendingRequest(20),
                new PendingRequest(20), new PendingRequest(20)
            });

    DESCRIPTOR = newDescriptorTuple2;
  }
}
