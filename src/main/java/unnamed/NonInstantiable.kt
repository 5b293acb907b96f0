/*
 * Declares a class whose only constructor takes a DefaultConstructorMarker argument.
 */
package unnamed

import kotlin.jvm.internal.DefaultConstructorMarker

class NonInstantiable(marker: DefaultConstructorMarker?)
