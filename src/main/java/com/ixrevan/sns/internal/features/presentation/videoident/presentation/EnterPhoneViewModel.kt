package com.ixrevan.sns.internal.features.presentation.videoident.presentation

import com.ixrevan.sns.core.presentation.base.BaseEvent
import com.ixrevan.sns.core.presentation.base.BaseViewModel
import com.ixrevan.sns.internal.core.data.network.SNSHttpClient
import com.ixrevan.sns.internal.features.presentation.verification2.phone.PhoneNumberController
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import okhttp3.Call

/** Video ident, "enter phone" step: takes the number and sends it to the SDK's server. */
class EnterPhoneViewModel(
    title: CharSequence,
    subtitle: CharSequence,
    private val buttonText: CharSequence,
    private val httpClient: SNSHttpClient,
) : BaseViewModel<EnterPhoneViewModel.ViewState>(ViewState(title, subtitle, PrimaryButton(buttonText, enabled = false))) {

    val phoneNumberController = PhoneNumberController { render() }

    /** The submit in flight, if any. */
    private var call: Call? = null

    fun onSubmit() {
        val phone = phoneNumberController.phoneNumber.trim()
        if (phone.isEmpty() || call != null) return
        call = httpClient.postJson(PHONE_PATH, buildJsonObject { put("phone", phone) }) { result ->
            call = null
            // A failed submit renders the button again, so the user can retry.
            if (result.isSuccess) sendEvent(SetResult) else render()
        }
        render()
    }

    /** The button is enabled while a number is typed and no submit is in flight. */
    private fun render() {
        state = state.copy(primaryButton = PrimaryButton(buttonText, enabled = call == null && phoneNumberController.phoneNumber.isNotBlank()))
    }

    override fun onCleared() {
        call?.cancel()
    }

    data class ViewState(
        val title: CharSequence?,
        val subtitle: CharSequence?,
        val primaryButton: PrimaryButton?,
    )

    data class PrimaryButton(val text: CharSequence?, val enabled: Boolean)

    /** The number was taken: the step is done. */
    object SetResult : BaseEvent

    companion object {
        const val PHONE_PATH = "videoident/phone"
    }
}
