// Stand-in for the messenger SDK's Part model (one message of a conversation).
package io.intercom.android.sdk.models

data class Part(
    val id: String = "",
    val isAdmin: Boolean = false,
    /** Seconds since the epoch. */
    val createdAt: Long = 0L,
    val deliveryOption: DeliveryOption = DeliveryOption.FULL,
    val clientAssignedUuid: String? = null,
    val blocks: List<Map<String, Any?>> = emptyList(),
)
