package unnamed

/** A finished task's value. */
class Outcome(@JvmField val value: Any?)
