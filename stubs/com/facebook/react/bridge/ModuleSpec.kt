// Stand-in for React Native's ModuleSpec: a native module or view manager, named, made by a provider.
package com.facebook.react.bridge

import javax.inject.Provider

class ModuleSpec(val type: Class<*>?, val name: String?, val provider: Provider<out Any>) {
  companion object {
    fun viewManagerSpec(provider: Provider<out Any>): ModuleSpec = ModuleSpec(null, null, provider)
  }
}
