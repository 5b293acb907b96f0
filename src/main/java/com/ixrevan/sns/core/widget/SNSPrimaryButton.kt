package com.ixrevan.sns.core.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.Button

/** The SDK's main action button. */
class SNSPrimaryButton(context: Context, attrs: AttributeSet? = null) : Button(context, attrs)
