package unnamed

import expo.modules.kotlin.jni.JavaScriptTypedArray

/** A native view of a JS typed array: its bytes, read in place. */
class TypedArrayWrapper(val rawArray: JavaScriptTypedArray) {
  val byteLength: Int get() = rawArray.byteLength

  operator fun get(index: Int): Byte = rawArray.buffer.get(index)
}
