package com.ixrevan.sns.internal.features.presentation.verification2.phone

import android.text.Editable
import android.text.TextWatcher
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.ixrevan.sns.R

/**
 * Joins a screen's phone field (R.id.sns_phone_id) to its view model: each edit goes to the
 * controller, and the keyboard's done action submits. It binds itself when the fragment starts.
 */
class PhoneNumberHandler(
    private val fragment: Fragment,
    private val controller: () -> PhoneNumberController,
    private val onSubmit: () -> Unit,
) : DefaultLifecycleObserver {

    private val watcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
        override fun afterTextChanged(s: Editable?) {
            controller().phoneNumber = s?.toString().orEmpty()
        }
    }

    init {
        fragment.lifecycle.addObserver(this)
    }

    override fun onStart(owner: LifecycleOwner) {
        val field = fragment.requireView().findViewById<EditText>(R.id.sns_phone_id) ?: return
        field.removeTextChangedListener(watcher)
        field.addTextChangedListener(watcher)
        field.setOnEditorActionListener { _, actionId, _ ->
            (actionId == EditorInfo.IME_ACTION_DONE).also { if (it) onSubmit() }
        }
    }
}
