// Stand-ins for Expo UI's compose host and lazy list views, as far as the merged lambdas name them:
// the static bodies of lambdas each view makes for its content, not rebuilt here.
package expo.modules.ui

import unnamed.HostContent
import unnamed.HostScope
import unnamed.LayoutScope
import unnamed.ListContent
import unnamed.ListScope
import unnamed.UiComposer

class HostView {
    companion object {
        @JvmStatic fun k(view: HostView, content: HostContent, scope: HostScope): Any? = null
        @JvmStatic fun o(scope: LayoutScope, view: HostView, content: HostContent, composer: UiComposer, changed: Int): Any? = null
    }
}

class LazyColumnView {
    companion object {
        @JvmStatic fun k(view: LazyColumnView, content: ListContent, scope: ListScope): Any? = null
    }
}

class LazyRowView {
    companion object {
        @JvmStatic fun k(view: LazyRowView, content: ListContent, scope: ListScope): Any? = null
    }
}
