// Stand-in for expo-webview's DomWebView (a WebView that DOM components render in): only the
// scroll that its module's scrollTo asks for.
package expo.modules.webview

import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.content.Context
import android.webkit.WebView

class DomWebView(context: Context) : WebView(context) {
  fun scrollTo(param: ScrollToParam) {
    val x = param.x.toInt()
    val y = param.y.toInt()
    if (param.animated) {
      ObjectAnimator.ofPropertyValuesHolder(this, PropertyValuesHolder.ofInt("scrollX", x), PropertyValuesHolder.ofInt("scrollY", y)).start()
    } else {
      scrollTo(x, y)
    }
  }
}
