// Stand-in for Expo modules core's JNI types: the JS value kinds a converter expects, and a JS
// typed array, here backed by a direct byte buffer since no JS runtime runs.
package expo.modules.kotlin.jni

import java.nio.ByteBuffer

class ExpectedType(vararg val types: unnamed.JsValueType)

open class JavaScriptTypedArray(val buffer: ByteBuffer) {
  val byteLength: Int get() = buffer.capacity()
}
