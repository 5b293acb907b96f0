// Stand-in for the messenger SDK's ConfigModules model (home-screen modules and customization).
package io.intercom.android.sdk.models

data class ConfigModules(val customization: Customization? = null, val home: Home? = null) {
    data class Customization(val themeMode: String? = null)

    /** Where the home screen sends the user first, and the header it shows. */
    data class Home(val openConfig: OpenConfig? = null, val header: Header? = null)
    data class OpenConfig(val space: OpenToSpace? = null)

    /** Gson leaves fields that the JSON lacks null; this puts the defaults back. */
    fun withDefaults(): ConfigModules = copy(customization = customization ?: Customization())
}
