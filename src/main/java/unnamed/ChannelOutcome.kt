package unnamed

/** A channel operation's outcome that carries no element (kotlinx's ChannelResult.Failed); Closed is the closed channel's. */
open class ChannelOutcome
