// Stand-in for the messenger SDK's ConfigModules model (home-screen modules and customization).
package io.intercom.android.sdk.models

data class ConfigModules(val customization: Customization? = null) {
    data class Customization(val themeMode: String? = null)

    /** Gson leaves fields that the JSON lacks null; this puts the defaults back. */
    fun withDefaults(): ConfigModules = copy(customization = customization ?: Customization())
}
