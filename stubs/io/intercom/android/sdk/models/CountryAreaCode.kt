// Stand-in for the messenger SDK's country dialling code.
package io.intercom.android.sdk.models

class CountryAreaCode(val dialCode: String)
