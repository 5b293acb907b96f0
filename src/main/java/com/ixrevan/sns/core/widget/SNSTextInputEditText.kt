package com.ixrevan.sns.core.widget

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.textfield.TextInputEditText

/** The SDK's text field. */
class SNSTextInputEditText(context: Context, attrs: AttributeSet? = null) : TextInputEditText(context, attrs)
