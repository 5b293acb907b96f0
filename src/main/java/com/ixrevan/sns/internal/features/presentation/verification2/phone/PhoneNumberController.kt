package com.ixrevan.sns.internal.features.presentation.verification2.phone

/** The phone number being typed; its owner hears each change. */
class PhoneNumberController(private val onChange: (String) -> Unit) {
    var phoneNumber: String = ""
        set(value) {
            field = value
            onChange(value)
        }
}
