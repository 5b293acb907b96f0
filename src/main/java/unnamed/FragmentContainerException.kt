package unnamed

import android.view.ViewGroup
import androidx.fragment.app.Fragment

/**
 * Violation raised when a fragment is added to a container that is not a FragmentContainerView.
 */
class FragmentContainerException(
    fragment: Fragment,
    /**
     * The container the fragment is being added to.
     */
    val container: ViewGroup
) : FragmentViolation(
    fragment,
    "Attempting to add fragment $fragment to container " +
            "$container which is not a FragmentContainerView"
)
