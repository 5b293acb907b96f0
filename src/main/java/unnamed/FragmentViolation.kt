package unnamed

import androidx.fragment.app.Fragment

/** A fragment strict-mode violation: what the fragment did wrong. */
open class FragmentViolation(val fragment: Fragment, message: String?) : RuntimeException(message)
