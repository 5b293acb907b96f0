package unnamed

/** An image shown as a CSS background: key is its digest, data its base64 bytes. */
class BackgroundImage(val key: String, val data: String)

/** A background image with the CSS class that shows it; id is that class. */
class BackgroundRule(val image: BackgroundImage, val className: String) {
    val id: String get() = className
    val data: String get() = image.data
}
