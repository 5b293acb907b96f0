package unnamed

object StringUtils {
    /** The message cut to at most maxLength characters. */
    fun truncate(maxLength: Int, message: String): String = if (message.length <= maxLength) message else message.substring(0, maxLength)
}
