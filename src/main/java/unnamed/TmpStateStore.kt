package unnamed
open class StateStore
