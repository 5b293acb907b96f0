/*
 * Turns a tree of ElementNode2 view snapshots into ElementNode trees whose attribute maps carry
 * one inline CSS string. buildTree walks children first and calls buildStyleMap for each node,
 * which assembles position, transform, background, clipping and fallback declarations through
 * styleOf and joinStyles. A node with a background image adds a BackgroundRule to the caller's
 * list, which backgroundImageCss can turn into a class rule. That list and the optional fallback
 * map are mutable state filled across the whole walk.
 */
package unnamed

import android.graphics.Color

object ElementStyles {
    // Placeholder look for elements whose content is not supported
    val FALLBACK_STYLES = mapOf(
        "background-color" to "#DEDFE2",
        "background-image" to "url(https://static.amplitude.com/onenav/static/img/image-not-supported.svg)",
        "background-size" to "clamp(64px, 20%, 80%)",
        "background-repeat" to "no-repeat",
        "background-position" to "center",
        "border" to "dotted",
        "border-width" to "2px",
        "border-color" to "red",
    )

    /**
     * Children are built before the node itself, so bgRules and fallback receive entries in
     * post-order, and with recursive false the result has no children. Each node's attribute map
     * is stored in fallback under its nodeId, and a repeated id overwrites the earlier map.
     */
    fun buildTree(
        node: ElementNode2,
        bgRules: ArrayList<BackgroundRule>,
        recursive: Boolean,
        fallback: MutableMap<Int, Map<String, Any?>>?,
    ): ElementNode {
        val raw = node.children
        val kids = java.util.ArrayList<ElementNode>()
        if (recursive && !raw.isEmpty()) {
            for (child in raw) {
                kids.add(buildTree(child, bgRules, true, fallback))
            }
        }
        val style = buildStyleMap(node, bgRules)
        fallback?.put(node.nodeId(), style)
        return ElementNode(node.nodeId(), node.tagName, style, kids)
    }

    /**
     * Keeps the pairs' order and drops pairs with a null value, so styleOf("position" to
     * "absolute", "left" to null) gives "position:absolute;".
     */
    fun styleOf(vararg pairs: Pair<String, String?>): String {
        if (pairs.isEmpty()) return ""
        val map = LinkedHashMap<String, String?>().apply { putAll(pairs) }
        return joinStyles("", map)
    }

    fun joinStyles(suffix: String, styles: Map<String, Any?>): String {
        var selector = ""
        for (entry in styles.keys) {
            val value = styles[entry]
            if (value != null) {
                // The suffix goes after each value, so joinStyles("px", mapOf("r" to 4)) gives
                // "r:4px;", and null values are skipped.
                selector = selector + entry + ":" + value + suffix + ";"
            }
        }
        return selector
    }

    /**
     * Returns HTML attributes rather than CSS properties: the CSS ends up as one string under
     * "style", and attributes with null values stay in the map.
     */
    fun buildStyleMap(node: ElementNode2, bgRules: ArrayList<BackgroundRule>): Map<String, Any?> {
        val extraClasses = ArrayList<String>()

        val rawColor: Int? = node.backgroundColor
        val colorStr: String? = if (rawColor != null) {
            val color = rawColor
            val a = Color.alpha(color)
            // Alpha 0 becomes transparent, 255 a hex color and anything else rgba; 0x80FF0000
            // gives "rgba(255, 0, 0, 0.5019608)" because 128 / 255f is used as the opacity.
            if (a == 0) {
                "transparent"
            } else if (a == 255) {
                // Masking drops the alpha byte, so 0xFF336699 prints as "#336699".
                String.format("#%06X", (color and 0x00FFFFFF))
            } else {
                val r = Color.red(color)
                val g = Color.green(color)
                val b = Color.blue(color)
                val opacity = a / 255.0f
                "rgba($r, $g, $b, $opacity)"
            }
        } else {
            null
        }
        val width: Int = node.width
        val height: Int = node.height
        val translateY: Int = node.offsetY
        val translateX: Int = node.offsetX

        val styleMap = mutableMapOf<String, Any?>(
            "background-color" to colorStr,
            "opacity" to node.opacity,
        )
        var isContainer = false
        // A nonzero offset shifts the element back with negative margins, so offsetX 10 and
        // offsetY 5 give margin-left:-10px and margin-top:-5px, and it marks the element as a
        // container for the clipping below.
        if (!(translateX == 0 && translateY == 0)) {
            styleMap.put("margin-top", (-translateY).toString() + "px")
            styleMap.put("margin-left", (-translateX).toString() + "px")
            isContainer = true
        }
        node.zoom?.let { zoom -> styleMap.put("zoom", zoom.toString()) }

        // Offset content is clipped to the element box, otherwise plain overflow: clip
        if (node.clipToBounds) {
            if (isContainer) {
                // The clip rectangle starts at the offset, undoing the negative margins, so only
                // the element's own width-by-height box stays visible.
                styleMap.put("clip-path", "xywh(${translateX}px ${translateY}px ${width}px ${height}px)")
            } else {
                styleMap.put("overflow", "clip")
            }
        }

        // Border radii, all left unset
        val borderProps = linkedMapOf<String, String?>(
            "border-top-left-radius" to null,
            "border-top-right-radius" to null,
            "border-bottom-right-radius" to null,
            "border-bottom-left-radius" to null,
        )

        val posStyle = styleOf(
            "position" to "absolute",
            "left" to "${node.left}px",
            "top" to "${node.top}px",
            "width" to "${width}px",
            "height" to "${height}px",
        )
        val matrix = LinkedHashMap<String, String?>()
        node.matrix?.let { elementTransformList ->
            if (!elementTransformList.isIdentity) {
                // getValues fills the nine entries of Android's 3x3 Matrix in row order; an
                // identity matrix adds no transform at all.
                val values = FloatArray(9)
                elementTransformList.getValues(values)
                // Build matrix(m00, m10, m01, m11, tx, ty)
                // Android Matrix layout: MSCALE_X(0) MSKEW_X(1) MTRANS_X(2)
                //                        MSKEW_Y(3)  MSCALE_Y(4) MTRANS_Y(5)
                // CSS matrix(a, b, c, d, tx, ty): a=scaleX, b=skewY, c=skewX, d=scaleY
                // So: b = values[MSKEW_Y]=values[3], c = values[MSKEW_X]=values[1]
                val css = "matrix(" + values[0] + ", " + values[3] + ", " + values[1] + ", " + values[4] + ", " + values[2] + ", " + values[5] + ")"
                matrix.put("transform", css)
                matrix.put("transform-origin", "0 0")
            }
        }
        node.backgroundImage?.let { url ->
            // Hex-encoded digest of the image gives a stable class name
            val bytes = url.toByteArray(Charsets.UTF_8)
            val digest = HashUtils.messageDigest.value.digest(bytes)
            // Each byte becomes two lowercase hex digits, high nibble first, and masking with 0xf
            // removes the sign extension, so byte -1 gives "ff". Equal image strings get equal
            // class names, so bgRules may hold duplicates.
            val hex = StringBuilder(digest.size * 2)
            for (byte in digest) {
                hex.append("0123456789abcdef"[(byte.toInt() shr 4) and 0xf])
                hex.append("0123456789abcdef"[byte.toInt() and 0xf])
            }
            val hash = hex.toString()
            val img = BackgroundImage(hash, url)
            val className = "bg-" + img.key
            extraClasses.add(className)
            bgRules.add(BackgroundRule(img, className))
            matrix.put("background-repeat", "no-repeat")
            matrix.put("background-position", "center")
            matrix.put("background-size", "100% 100%")
        }
        // Later declarations win in CSS, so the fallback styles, appended last, override the
        // node's own background color, and styleMap follows the transform and background settings.
        val cssStyle = posStyle + joinStyles("", matrix) + joinStyles("px", borderProps) + joinStyles("", styleMap) + (if (node.isUnsupported) joinStyles("", FALLBACK_STYLES) else "")

        val regex4 = StyleRegexes.primary
        val resourceName = node.resourceName?.let { name ->
            val cleaned = regex4.replace(name, StyleRegexes.replacement)
            val stripped = StyleRegexes.secondary.replace(cleaned, StyleRegexes.replacement)
            StyleRegexes.tertiary.replace(stripped, StyleRegexes.replacement)
        }

        val attrs = mutableMapOf<String, Any?>(
            "id" to node.viewId,
            "style" to cssStyle,
            "data-view-class" to node.viewClassName,
            "mobile-id" to node.viewId,
            "data-resource-name" to resourceName,
        )

        val t: Map<String, Any?> = if (node.tagName == "iframe") {
            attrs + ("sandbox" to "allow-same-origin") + ("scrolling" to "no")
        } else {
            attrs
        }

        // A class attribute is added only when a background image produced a class name.
        val cls = if (!extraClasses.isEmpty()) extraClasses.joinToString(" ") else null
        val classAttrs = if (cls != null) {
            t + ("class" to cls)
        } else {
            t
        }
        return classAttrs
    }

    // CSS rule for the given class that shows the image data as its background.
    fun backgroundImageCss(img: BackgroundImage, selectorClass: String): String {
        val baseStyle = styleOf("display" to "flex", "align-items" to "stretch", "justify-content" to "center", "background-size" to "contain", "background-repeat" to "no-repeat")
        val other = java.util.ArrayList<String>()
        // One specific image string also gets a light blue background declaration; any other
        // string adds nothing here.
        if (img.data == "https://static.amplitude.com/onenav/static/img/image-icon.svg") {
            val color = styleOf("background" to "#ebf5ff")
            other.add(color)
        }
        val other2 = other.joinToString("\n")
        // With no extra declarations, the rule reads ".bg-x { background-image:
        // url(data:image/webp;base64,DATA); display:flex;...background-repeat:no-repeat; }".
        return ".$selectorClass { background-image: url(data:image/webp;base64,${img.data}); " + baseStyle + " " + other2 + "}"
    }
}
