/*
 * Data holder grouping output lists and maps with an optional postview output; equality and copy
 * come from the data class.
 */
package unnamed

import java.util.ArrayList
import java.util.LinkedHashMap

data class OutputConfigurations(
    val all: ArrayList<Any?>,
    val deferred: LinkedHashMap<Any?, Any?>,
    val postviewOutput: PostviewOutput?,
    val outputSurfaceMap: LinkedHashMap<Any?, Any?>,
)
