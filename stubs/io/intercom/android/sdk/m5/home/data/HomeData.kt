// Stand-ins for the messenger SDK's home screen data: its cards (which the messenger's Gson picks
// by "type"), space items, ticket links and external links.
package io.intercom.android.sdk.m5.home.data

sealed class HomeCards {
    class HomeSpacesData : HomeCards()
    class HomeNewConversationData : HomeCards()
    class HomeRecentConversationData : HomeCards()
    class HomeHelpCenterData : HomeCards()
    class HomeExternalLinkData : HomeCards()
    class HomeMessengerAppData : HomeCards()
    class HomeRecentTicketsData : HomeCards()
    class HomeTicketLinksData : HomeCards()
    class UnSupported : HomeCards()
}

class SpaceItem(val type: String)

class TicketLink(val id: String)

class Link(val url: String)
