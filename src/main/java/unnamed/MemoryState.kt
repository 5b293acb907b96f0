/*
 * An enum of three memory states, with ordinals 0 to 2 in declared order.
 */
package unnamed

enum class MemoryState { UNKNOWN, LOW, OK }
