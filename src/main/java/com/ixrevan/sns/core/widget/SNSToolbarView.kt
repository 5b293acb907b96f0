package com.ixrevan.sns.core.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/** The SDK's screen toolbar. */
class SNSToolbarView(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs)
