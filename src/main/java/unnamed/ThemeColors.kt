package unnamed

/** The messenger theme's colours, packed as Compose packs them. */
class ThemeColors(@JvmField val highlight: Long, @JvmField val background: Long) {
    companion object {
        @JvmField val LIGHT = ThemeColors(0xff0f8bf0L shl 32, 0xffffffffL shl 32)
    }
}
