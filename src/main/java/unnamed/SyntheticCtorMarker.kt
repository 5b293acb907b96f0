/*
 * Holds no state, and its constructor ignores the marker it receives.
 */
package unnamed

import kotlin.jvm.internal.DefaultConstructorMarker

class SyntheticCtorMarker(marker: DefaultConstructorMarker?)
