package com.ixrevan.sns.internal.core.common

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

/** Closes the soft keyboard this view's window shows. */
fun View.hideKeyboard() {
    val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    imm.hideSoftInputFromWindow(windowToken, 0)
}

/** Sets one click action on each view, replacing any earlier listener. */
fun onClick(action: (View) -> Unit, vararg views: View) {
    views.forEach { it.setOnClickListener(action) }
}
