package com.ixrevan.sns.core.widget

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout

/** The SDK's screen root, on the SDK's background colour. */
class SNSBackgroundConstraintLayout(context: Context, attrs: AttributeSet? = null) : ConstraintLayout(context, attrs)
