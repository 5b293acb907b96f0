// Stand-in for Expo's ComposeFunctionHolder: a JS function handed to a Compose view, typed by the
// scope its content runs in.
package expo.modules.kotlin.views

class ComposeFunctionHolder<T>
