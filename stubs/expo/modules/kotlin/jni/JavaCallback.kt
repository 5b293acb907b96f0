// Stand-in for Expo modules core's JavaCallback: a JS function that native code calls with a
// result. No JS runtime runs here, so the host hands in what receives the result.
package expo.modules.kotlin.jni

class JavaCallback(private val receiver: (Any?) -> Unit) {
    operator fun invoke(result: Any?) = receiver(result)
}
