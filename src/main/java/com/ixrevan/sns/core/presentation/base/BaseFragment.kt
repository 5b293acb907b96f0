package com.ixrevan.sns.core.presentation.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import com.ixrevan.sns.internal.core.analytics.Screen

/** An SDK screen: binds its layout, renders its view model's state and handles its events. */
abstract class BaseFragment<VB : ViewBinding, S : Any, VM : BaseViewModel<S>> : Fragment() {

    abstract val screen: Screen

    abstract val idDocSetType: String

    abstract val viewModel: VM

    /** Set while the view exists. */
    protected var viewBinding: VB? = null
        private set

    abstract fun provideViewBinding(inflater: LayoutInflater, container: ViewGroup?): VB?

    abstract fun handleSuccessState(state: S, savedInstanceState: Bundle?)

    /** No event needs the base's handling yet. */
    open fun handleEvent(event: BaseEvent) = Unit

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        viewBinding = provideViewBinding(inflater, container)
        return viewBinding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewModel.observe({ handleSuccessState(it, savedInstanceState) }, { handleEvent(it) })
    }

    override fun onDestroyView() {
        viewModel.stopObserving()
        viewBinding = null
        super.onDestroyView()
    }

    /** Hands the step's result to the SDK's flow: the fragment result [RESULT_KEY]. */
    fun setResult() {
        parentFragmentManager.setFragmentResult(RESULT_KEY, Bundle().apply { putString(ARG_ID_DOC_SET_TYPE, idDocSetType) })
    }

    companion object {
        const val RESULT_KEY = "sns_step_result"
        const val ARG_ID_DOC_SET_TYPE = "idDocSetType"
    }
}
