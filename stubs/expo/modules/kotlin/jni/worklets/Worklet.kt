// Stand-in for Expo modules core's Worklet handle (a JS function run on the UI runtime; no JS runs here).
package expo.modules.kotlin.jni.worklets

class Worklet
