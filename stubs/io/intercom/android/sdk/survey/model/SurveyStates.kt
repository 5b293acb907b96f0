// Stand-ins for two of the messenger SDK's survey states, under the names the SDK ships.
package io.intercom.android.sdk.survey.model

open class j

open class c
