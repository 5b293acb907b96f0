package com.ixrevan.sns.internal.core.presentation.form.model

/** A form item model under its compiled name. */
class e0
