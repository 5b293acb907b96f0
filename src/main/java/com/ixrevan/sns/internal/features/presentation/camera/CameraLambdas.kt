package com.ixrevan.sns.internal.features.presentation.camera

import android.view.View

// Camera-screen parts under their compiled names. `a` is the static body of a lambda each makes
// with a view (MultiTask cases 28 and 29); the lambda's body is not in this repository.

class K {
    companion object {
        @JvmStatic fun a(view: View, owner: K): Any? = Unit
    }
}

class c {
    companion object {
        @JvmStatic fun a(view: View, owner: c): Any? = Unit
    }
}
