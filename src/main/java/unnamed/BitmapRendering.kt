package unnamed

/** How props render to a bitmap (see TransientProps). */
interface BitmapRendering
