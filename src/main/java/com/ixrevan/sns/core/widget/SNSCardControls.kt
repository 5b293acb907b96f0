package com.ixrevan.sns.core.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.CheckBox
import android.widget.RadioButton

// The SDK's card-style choice controls. `a` is the static body of a lambda each control makes with
// its context (MultiTask cases 26 and 27); the lambda's body is not in this repository.

class SNSCardCheckBox(context: Context, attrs: AttributeSet? = null) : CheckBox(context, attrs) {
    companion object {
        @JvmStatic fun a(view: SNSCardCheckBox, context: Context): Any? = Unit
    }
}

class SNSCardRadioButton(context: Context, attrs: AttributeSet? = null) : RadioButton(context, attrs) {
    companion object {
        @JvmStatic fun a(view: SNSCardRadioButton, context: Context): Any? = Unit
    }
}
