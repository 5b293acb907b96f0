/*
 * Builds a coded exception whose message names the value's type, the element type wanted and the
 * collection's type, chaining an optional cause. The ReadableType and KType constructors turn
 * their type into text and pass it to the String constructor.
 */
package unnamed

import com.facebook.react.bridge.ReadableType

import expo.modules.kotlin.exception.CodedException
import kotlin.reflect.KType

class CollectionCastException : ChainedCodedException {
  constructor(
    containerType: TypedConverter,
    elementType: TypedConverter,
    type: String,
    cause: CodedException?
  ) :
    super(
      "Cannot cast '$type' to '$elementType' required by the collection of type: '$containerType'.",
      cause
    )

  constructor(
    containerType: TypedConverter,
    elementType: TypedConverter,
    type: ReadableType,
    cause: CodedException?
  ) : this(containerType, elementType, type.name, cause)

  constructor(
    containerType: TypedConverter,
    elementType: TypedConverter,
    kType: KType,
    cause: CodedException?
  ) : this(containerType, elementType, kType.toString(), cause)
}
