package unnamed

// Names the recorder uses for the same things.
typealias RREvent = ReplayEvent
typealias RecordedEvent = ReplayEvent
typealias ImageResource = BackgroundRule
typealias ElementNode2 = ViewNode
