package com.ixrevan.sns.core.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView

/** The SDK's subtitle text. */
class SNSSubtitle2TextView(context: Context, attrs: AttributeSet? = null) : TextView(context, attrs)
