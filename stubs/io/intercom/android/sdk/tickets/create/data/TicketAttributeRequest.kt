// Stand-in for the messenger SDK's ticket attribute as a new ticket sends it.
package io.intercom.android.sdk.tickets.create.data

data class TicketAttributeRequest(val identifier: String, val value: Any?)
