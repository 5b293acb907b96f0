package com.ixrevan.sns.core.widget

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.textfield.TextInputLayout

/** Input layout for a phone number (the country flag goes beside the field). */
class SNSFlaggedInputLayout(context: Context, attrs: AttributeSet? = null) : TextInputLayout(context, attrs)
