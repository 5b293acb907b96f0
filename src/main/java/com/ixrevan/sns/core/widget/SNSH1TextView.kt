package com.ixrevan.sns.core.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView

/** The SDK's screen title text. */
class SNSH1TextView(context: Context, attrs: AttributeSet? = null) : TextView(context, attrs)
