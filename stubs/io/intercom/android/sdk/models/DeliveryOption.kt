// Stand-in for the messenger SDK's DeliveryOption (how a part is shown).
package io.intercom.android.sdk.models

enum class DeliveryOption { SUMMARY, FULL, BADGE }
