/*
 * Builds EnterPhoneViewModel with its title, subtitle and button text read from string resources,
 * plus the shared SNSHttpClient object.
 */
package com.ixrevan.sns.internal.features.presentation.videoident.presentation

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.ixrevan.sns.R
import com.ixrevan.sns.internal.core.data.network.SNSHttpClient

/** Makes the [EnterPhoneViewModel] of a fragment, with its texts and the SDK's HTTP client. */
class EnterPhoneViewModelFactory(private val fragment: Fragment) : ViewModelProvider.Factory {
    /**
     * The cast is unchecked because create returns an EnterPhoneViewModel whatever modelClass asks
     * for.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // requireContext throws if the fragment is not attached, so create must run after
        // attachment.
        val context = fragment.requireContext()
        return EnterPhoneViewModel(
            title = context.getText(R.string.sns_videoident_phone_title),
            subtitle = context.getText(R.string.sns_videoident_phone_subtitle),
            buttonText = context.getText(R.string.sns_videoident_phone_action),
            httpClient = SNSHttpClient,
        ) as T
    }
}
