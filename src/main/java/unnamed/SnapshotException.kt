/*
 * An Exception subclass that carries only a message, with no cause.
 */
package unnamed

class SnapshotException(message: String) : Exception(message)
