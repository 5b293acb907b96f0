/*
 * Describes the DirectoryInfo record field by field: the static initializer builds one
 * ObjectDescriptor listing seven properties with their type references, and an instance of this
 * class serves as the accessor that reads and writes them. Each PropertyDescriptor carries an
 * index from 0 to 6, and setProperty and getProperty switch on that same index. The array order,
 * the index given to each descriptor and the switch cases must therefore agree. An index outside 0
 * to 6 is handed to Errors.unknownIndex.
 */
package unnamed;

import expo.modules.filesystem.DirectoryInfo;
import expo.modules.kotlin.records.Field;

import java.util.List;

public final class DirectoryInfoDescriptor implements PropertyAccessor {
   public static final ObjectDescriptor definition;

   static {
      // One shared accessor instance is given to every property descriptor below.
      DirectoryInfoDescriptor accessor = new DirectoryInfoDescriptor();
      PropertyDescriptor[] properties = new PropertyDescriptor[7];
      EmptyCollections empty = EmptyCollections.EMPTY;
      // exists is the only non-optional type here, which is why setProperty dereferences its value
      // before setting it; uri and md5 are optional strings, while size and both times are
      // optional longs.
      PropertyDescriptor exists = new PropertyDescriptor("exists", new ClassReference[]{new ClassReference(Field.class, empty)}, TypeReferences.booleanType, 0, accessor);
      PropertyDescriptor uri = new PropertyDescriptor("uri", new ClassReference[]{new ClassReference(Field.class, empty)}, TypeReferences.optionalStringType, 1, accessor);
      // files is a List whose single type argument is TypeReferences.elementType.
      PropertyDescriptor files = new PropertyDescriptor("files", new ClassReference[]{new ClassReference(Field.class, empty)}, TypeReferences.typeOf(List.class, true, ArrayHelper.toList(new TypeArgument[]{TypeReferences.elementType})), 2, accessor);
      PropertyDescriptor md5 = new PropertyDescriptor("md5", new ClassReference[]{new ClassReference(Field.class, empty)}, TypeReferences.optionalStringType, 3, accessor);
      PropertyDescriptor size = new PropertyDescriptor("size", new ClassReference[]{new ClassReference(Field.class, empty)}, TypeReferences.optionalLongType, 4, accessor);
      PropertyDescriptor modificationTime = new PropertyDescriptor("modificationTime", new ClassReference[]{new ClassReference(Field.class, empty)}, TypeReferences.optionalLongType, 5, accessor);
      PropertyDescriptor creationTime = new PropertyDescriptor("creationTime", new ClassReference[]{new ClassReference(Field.class, empty)}, TypeReferences.optionalLongType, 6, accessor);
      properties[0] = exists;
      properties[1] = uri;
      properties[2] = files;
      properties[3] = md5;
      properties[4] = size;
      properties[5] = modificationTime;
      properties[6] = creationTime;
      // The record is marked with RecordMarker, and eleven PendingRequest(20) entries are passed
      // alongside the seven properties.
      definition = new ObjectDescriptor(DirectoryInfo.class, new ClassReference[]{new ClassReference(RecordMarker.class, empty)}, properties, new PendingRequest[]{new PendingRequest(20), new PendingRequest(20), new PendingRequest(20), new PendingRequest(20), new PendingRequest(20), new PendingRequest(20), new PendingRequest(20), new PendingRequest(20), new PendingRequest(20), new PendingRequest(20), new PendingRequest(20)});
   }

   @Override
   public final void setProperty(int index, Object target, Object value) {
      switch (index) {
         case 0:
            DirectoryInfo info = (DirectoryInfo)target;
            // Index 0 feeds a non-optional boolean, so a null value throws NullPointerException
            // here before setExists; cases 1 to 6 cast and pass the value without a null check.
            value.getClass();
            info.setExists((Boolean)value);
            return;
         case 1:
            ((DirectoryInfo)target).setUri((String)value);
            return;
         case 2:
            ((DirectoryInfo)target).setFiles((List)value);
            return;
         case 3:
            ((DirectoryInfo)target).setMd5((String)value);
            return;
         case 4:
            ((DirectoryInfo)target).setSize((Long)value);
            return;
         case 5:
            ((DirectoryInfo)target).setModificationTime((Long)value);
            return;
         case 6:
            ((DirectoryInfo)target).setCreationTime((Long)value);
            return;
         default:
            // The index is passed as text; no setter is called.
            Errors.unknownIndex(String.valueOf(index));
      }
   }

   @Override
   public final Object getProperty(int index, Object target) {
      switch (index) {
         case 0:
            // Every getter case dereferences target first, so a null target fails with
            // NullPointerException.
            target.getClass();
            return ((DirectoryInfo)target).getExists();
         case 1:
            target.getClass();
            return ((DirectoryInfo)target).getUri();
         case 2:
            target.getClass();
            return ((DirectoryInfo)target).getFiles();
         case 3:
            target.getClass();
            return ((DirectoryInfo)target).getMd5();
         case 4:
            target.getClass();
            return ((DirectoryInfo)target).getSize();
         case 5:
            target.getClass();
            return ((DirectoryInfo)target).getModificationTime();
         case 6:
            target.getClass();
            return ((DirectoryInfo)target).getCreationTime();
         default:
            Errors.unknownIndex(String.valueOf(index));
            // Reached only if Errors.unknownIndex returns instead of throwing.
            return null;
      }
   }
}
