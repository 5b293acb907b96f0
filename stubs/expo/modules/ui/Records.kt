// Stand-ins for Expo UI's view props and records (spacer, badged box, tooltip, shapes, segmented
// button rows): the fields their generated accessors (unnamed.*Descriptor) read and write, and
// each class's introspection data, through which the host fills them from JS maps.
package expo.modules.ui

import expo.modules.kotlin.records.Field
import expo.modules.kotlin.records.Record
import unnamed.BadgedBoxPropsSerializer
import unnamed.BuiltinShapeRecordDescriptor
import unnamed.PropState
import unnamed.ScrollCallbacks
import unnamed.SpacerPropsDescriptor
import unnamed.TooltipPropsDescriptor

/**
 * Values sit in public fields with defaults (empty or null modifier lists, a rectangle with zero
 * radii, PropState holders of null or an empty list); getters return them unchanged, and
 * introspectionData, where present, returns another class's descriptor.
 */
typealias ModifierList = List<Map<String, Any?>>

class SpacerProps {
  @JvmField var modifiers: ModifierList = emptyList()

  fun getModifiers() = modifiers

  companion object {
    @JvmStatic fun introspectionData() = SpacerPropsDescriptor.DESCRIPTOR
  }
}

class BadgedBoxProps {
  @JvmField var modifiers: ModifierList? = null

  fun getModifiers() = modifiers

  companion object {
    @JvmStatic fun introspectionData() = BadgedBoxPropsSerializer.descriptor
  }
}

/** Props whose values JS updates in place are held as states. */
class PlainTooltipViewProps {
  @JvmField var containerColor: ScrollCallbacks = PropState(null)
  @JvmField var contentColor: ScrollCallbacks = PropState(null)
  @JvmField var modifiers: ScrollCallbacks = PropState(emptyList<Any>())

  fun getContainerColor() = containerColor

  fun getContentColor() = contentColor

  fun getModifiers() = modifiers

  companion object {
    @JvmStatic fun introspectionData() = TooltipPropsDescriptor.descriptor
  }
}

enum class BuiltinShapeType(val value: String) { RECTANGLE("rectangle"), ROUNDED_CORNER("roundedCorner"), CIRCLE("circle"), PILL("pill") }

enum class MaterialShapeType(val value: String) { CIRCLE("circle"), SQUARE("square"), PILL("pill") }

class BuiltinShapeRecord : Record {
  @Field @JvmField var type: BuiltinShapeType = BuiltinShapeType.RECTANGLE
  @Field @JvmField var radius: Float = 0f
  @Field @JvmField var topStart: Float = 0f
  @Field @JvmField var topEnd: Float = 0f
  @Field @JvmField var bottomStart: Float = 0f
  @Field @JvmField var bottomEnd: Float = 0f
  @Field @JvmField var name: MaterialShapeType? = null

  fun getType() = type
  fun getRadius() = radius
  fun getTopStart() = topStart
  fun getTopEnd() = topEnd
  fun getBottomStart() = bottomStart
  fun getBottomEnd() = bottomEnd
  fun getName() = name

  companion object {
    @JvmStatic fun introspectionData() = BuiltinShapeRecordDescriptor.DESCRIPTOR
  }
}

class SingleChoiceSegmentedButtonRowProps(@JvmField var modifiers: ModifierList? = null) {
  fun getModifiers() = modifiers
}

class MultiChoiceSegmentedButtonRowProps(@JvmField var modifiers: ModifierList? = null) {
  fun getModifiers() = modifiers
}
