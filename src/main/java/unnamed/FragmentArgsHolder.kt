/*
 * Passes a FragmentActivity and key straight to ActivityScopedHolder, adding nothing.
 */
package unnamed

class FragmentArgsHolder(
    activity: androidx.fragment.app.FragmentActivity,
    fragmentKey: String,
) : ActivityScopedHolder(activity, fragmentKey)
