/*
 * Describes the three props of PlainTooltipViewProps (containerColor, contentColor and modifiers)
 * so a generic property layer can read and write them by index. The static block builds the shared
 * descriptor once, at class load. Each PropertyDescriptor carries an index from 0 to 2 that
 * setValue and getValue switch on, so the indices must stay in step with those switch cases.
 */
package unnamed;

import android.graphics.Color;

import com.facebook.react.bridge.Dynamic;

import expo.modules.ui.PlainTooltipViewProps;

import java.util.List;
import java.util.Map;

public final class TooltipPropsDescriptor implements PropertyAccessor {
  public static final ObjectDescriptor descriptor;

  static {
    // One accessor instance backs all three property descriptors, so reads and writes for every
    // prop route to setValue and getValue below.
    TooltipPropsDescriptor tooltipPropsDescriptor = new TooltipPropsDescriptor();
    PropertyDescriptor[] propertyDescriptorArr = new PropertyDescriptor[3];
    ClassReference[] annotations = new ClassReference[1];
    EmptyCollections propsAnnotation = EmptyCollections.INSTANCE;
    // The class carries a single RecordMarker annotation with empty arguments, while each property
    // gets no annotations.
    annotations[0] = new ClassReference(RecordMarker.class, propsAnnotation);
    // containerColor and contentColor share the same type, a ScrollCallbacks whose argument is
    // Color.
    TypeProvider containerColorType = TypeReferences.typeOf(
        ScrollCallbacks.class, false, ArrayHelper.toList(new TypeArgument[]{TypeReferences.simple(Color.class, true, null)}));
    ClassReference[] noAnnotations = EmptyAnnotations.NONE;
    propertyDescriptorArr[0] = new PropertyDescriptor(
        "containerColor",
        noAnnotations,
        containerColorType,
        0,
        tooltipPropsDescriptor);
    TypeProvider contentColorType = TypeReferences.typeOf(
        ScrollCallbacks.class, false, ArrayHelper.toList(new TypeArgument[]{TypeReferences.simple(Color.class, true, null)}));
    propertyDescriptorArr[1] = new PropertyDescriptor(
        "contentColor",
        noAnnotations,
        contentColorType,
        1,
        tooltipPropsDescriptor);
    TypeArgument dynamicType = TypeReferences.simple(Dynamic.class, false, null);
    // modifiers: ScrollCallbacks<List<Map<key, Dynamic>>>
    TypeProvider modifiersType = TypeReferences.typeOf(
        ScrollCallbacks.class,
        false,
        ArrayHelper.toList(new TypeArgument[]{
            TypeReferences.simple(
                List.class,
                false,
                ArrayHelper.toList(new TypeArgument[]{
                    TypeReferences.simple(
                        Map.class,
                        false,
                        ArrayHelper.toList(new TypeArgument[]{TypeReferences.elementType, dynamicType}))}))}));
    propertyDescriptorArr[2] = new PropertyDescriptor(
        "modifiers",
        noAnnotations,
        modifiersType,
        2,
        tooltipPropsDescriptor);
    // Seven PendingRequest entries, each built with 20, go into the descriptor alongside the
    // properties.
    PendingRequest[] pendingRequests = {
      new PendingRequest(20),
      new PendingRequest(20),
      new PendingRequest(20),
      new PendingRequest(20),
      new PendingRequest(20),
      new PendingRequest(20),
      new PendingRequest(20)
    };
    descriptor = new ObjectDescriptor(PlainTooltipViewProps.class, annotations, propertyDescriptorArr, pendingRequests);
  }

  /**
   * Writes obj2 into the prop at index i after an unchecked cast to ScrollCallbacks. An index
   * outside 0..2 is reported through ArgumentErrors.fail, with the index as text.
   */
  @Override
  public final void setValue(int i, Object obj, Object obj2) {
    switch (i) {
      case 0: {
        ((PlainTooltipViewProps) obj).containerColor = (ScrollCallbacks) obj2;
        return;
      }
      case 1: {
        ((PlainTooltipViewProps) obj).contentColor = (ScrollCallbacks) obj2;
        return;
      }
      case 2: {
        ((PlainTooltipViewProps) obj).modifiers = (ScrollCallbacks) obj2;
        return;
      }
      default: {
        ArgumentErrors.fail(String.valueOf(i));
        return;
      }
    }
  }

  /**
   * Reads through the prop getters. An unknown index is reported the same way as in setValue, and
   * null is returned.
   */
  @Override
  public final Object getValue(int i, Object obj) {
    switch (i) {
      case 0: {
        return ((PlainTooltipViewProps) obj).getContainerColor();
      }
      case 1: {
        return ((PlainTooltipViewProps) obj).getContentColor();
      }
      case 2: {
        return ((PlainTooltipViewProps) obj).getModifiers();
      }
      default: {
        ArgumentErrors.fail(String.valueOf(i));
        return null;
      }
    }
  }
}
