package com.ixrevan.sns.core.presentation.form.viewadapter

import com.ixrevan.sns.internal.core.presentation.form.model.e0

/**
 * A form view adapter under its compiled name. `a` is the static body of a lambda it makes for a
 * form item (MultiTask case 25); the lambda's body is not in this repository.
 */
class o {
    companion object {
        @JvmStatic fun a(adapter: o, item: e0): Any? = Unit
    }
}
