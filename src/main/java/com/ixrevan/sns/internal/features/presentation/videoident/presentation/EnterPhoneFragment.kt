/*
 * Builds and drives a phone-number entry screen for the video ident flow. The view binding is made
 * only after every required child view is confirmed present. Each success state from the view
 * model sets the title, subtitle and button, and pressing the button disables it, submits through
 * the view model and hides the keyboard. A SetResult event from the view model ends the screen via
 * setResult, and any other event goes to the base class.
 */
package com.ixrevan.sns.internal.features.presentation.videoident.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.Guideline
import androidx.fragment.app.viewModels
import com.ixrevan.sns.R
import com.ixrevan.sns.core.presentation.base.BaseEvent
import com.ixrevan.sns.core.presentation.base.BaseFragment
import com.ixrevan.sns.core.widget.SNSBackgroundConstraintLayout
import com.ixrevan.sns.core.widget.SNSFlaggedInputLayout
import com.ixrevan.sns.core.widget.SNSH1TextView
import com.ixrevan.sns.core.widget.SNSPrimaryButton
import com.ixrevan.sns.core.widget.SNSSubtitle2TextView
import com.ixrevan.sns.core.widget.SNSTextInputEditText
import com.ixrevan.sns.core.widget.SNSToolbarView
import com.ixrevan.sns.databinding.FragmentVideoIdentEnterPhoneBinding
import com.ixrevan.sns.internal.core.analytics.Screen
import com.ixrevan.sns.internal.core.common.hideKeyboard
import com.ixrevan.sns.internal.core.common.onClick
import com.ixrevan.sns.internal.features.presentation.verification2.phone.PhoneNumberHandler
import unnamed.ErrorHandler
import unnamed.ViewLookup

class EnterPhoneFragment : BaseFragment<FragmentVideoIdentEnterPhoneBinding, EnterPhoneViewModel.ViewState, EnterPhoneViewModel>() {

    companion object {
        fun newInstance(): EnterPhoneFragment = EnterPhoneFragment()
    }

    override val screen: Screen
        get() = Screen.ConfirmationContactScreen

    override val idDocSetType: String
        get() = "VIDEO_IDENT"

    /**
     * The view model is created lazily through a factory that receives this fragment.
     */
    override val viewModel: EnterPhoneViewModel by viewModels {
        EnterPhoneViewModelFactory(this)
    }

    /**
     * The two lambdas defer reading the view model until the handler calls them, because this
     * initializer runs while the fragment is being constructed.
     */
    private val phoneNumberHandler = PhoneNumberHandler(this,
        { viewModel.phoneNumberController },
        { viewModel.onSubmit() })

    /**
     * SetResult is the only event handled here; every other event falls through to the base
     * handler.
     */
    override fun handleEvent(event: BaseEvent) = when (event) {
        is EnterPhoneViewModel.SetResult -> {
            setResult()
        }
        else -> super.handleEvent(event)
    }

    /**
     * With no binding nothing is rendered and Unit is returned. A null primaryButton state gives
     * the button null text and leaves it disabled.
     */
    override fun handleSuccessState(state: EnterPhoneViewModel.ViewState, savedInstanceState: Bundle?) = viewBinding?.run {
        title.text = state.title
        subtitle.text = state.subtitle
        primaryButton.setText(state.primaryButton?.text)
        primaryButton.isEnabled = state.primaryButton?.enabled ?: false

        // The click action is registered again each time a success state is rendered.
        onClick({ onSubmitInternal() }, primaryButton)
    } ?: Unit

    private fun onSubmitInternal() {
        // Disabling the button first blocks repeated submits until a later state turns it back on.
        viewBinding?.run { primaryButton.isEnabled = false }
        viewModel.onSubmit()
        viewBinding?.run { phoneId.hideKeyboard() }
    }

    override fun provideViewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentVideoIdentEnterPhoneBinding? {
        val view = inflater.inflate(R.layout.sns_fragment_video_ident_enter_phone, container, false)
        // Every required view is looked up in turn; the first missing ID is reported below.
        var missingId = R.id.sns_guideline_end
        // The guidelines, the flagged input layout and the toolbar are only checked for presence
        // and are not kept in the binding.
        if ((ViewLookup.findChildViewById(view, missingId) as Guideline?) != null) {
            missingId = R.id.sns_guideline_start
            if ((ViewLookup.findChildViewById(view, missingId) as Guideline?) != null) {
                missingId = R.id.sns_phone
                if ((ViewLookup.findChildViewById(view, missingId) as SNSFlaggedInputLayout?) != null) {
                    missingId = R.id.sns_phone_id
                    val phoneId = ViewLookup.findChildViewById(view, missingId) as SNSTextInputEditText?
                    if (phoneId != null) {
                        missingId = R.id.sns_primary_button
                        val primaryButton = ViewLookup.findChildViewById(view, missingId) as SNSPrimaryButton?
                        if (primaryButton != null) {
                            missingId = R.id.sns_subtitle
                            val subtitle = ViewLookup.findChildViewById(view, missingId) as SNSSubtitle2TextView?
                            if (subtitle != null) {
                                missingId = R.id.sns_title
                                val title = ViewLookup.findChildViewById(view, missingId) as SNSH1TextView?
                                if (title != null) {
                                    missingId = R.id.sns_toolbar
                                    if ((ViewLookup.findChildViewById(view, missingId) as SNSToolbarView?) != null) {
                                        // The root view itself is cast to the background layout
                                        // and stored with the five looked-up children.
                                        return FragmentVideoIdentEnterPhoneBinding(
                                            view as SNSBackgroundConstraintLayout,
                                            phoneId,
                                            primaryButton,
                                            subtitle,
                                            title
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // This point is reached only after a lookup returns null. If fail returns normally, the
        // caller gets a null binding.
        ErrorHandler.fail("Missing required view with ID: " + view.resources.getResourceName(missingId))
        return null
    }

}
