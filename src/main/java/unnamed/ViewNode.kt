package unnamed

import android.graphics.Matrix

/**
 * One captured view, with its place among its siblings. RRWebTransformer turns it into an element;
 * without the transform it is sent as it is.
 */
open class ViewNode(id: Int, nodeType: NodeType) : SerializedNode(id, nodeType) {
    var className: String = ""
    var tagName: String = "div"
    var isUnsupported: Boolean = false
    var viewId: String? = null
    var left: Int = 0
    var top: Int = 0
    private var zoomFactor: Float = 0f
    var width: Int = 0
    var height: Int = 0
    var offsetX: Int = 0
    var offsetY: Int = 0
    var backgroundColor: Int? = null
    @Transient var matrix: Matrix? = null
    var children: List<ViewNode> = emptyList()
    var clipToBounds: Boolean = false
    var resourceName: String? = null
    var elevation: Float = 0f
    private var alpha: Float = 1f

    var parentId: Int? = null
    var nextId: Int? = null

    /** Content (a drawn image) still to be encoded off the main thread, then its result. */
    @Transient val pending = PendingContent(null)
    var processedData: String? = null

    constructor(
        id: Int,
        className: String,
        isUnsupported: Boolean,
        viewId: String?,
        left: Int,
        top: Int,
        zoom: Float,
        width: Int,
        height: Int,
        offsetX: Int,
        offsetY: Int,
        backgroundColor: Int?,
        matrix: Matrix?,
        children: List<ViewNode>,
        clipToBounds: Boolean,
        resourceName: String?,
        elevation: Float,
        alpha: Float,
    ) : this(id, NodeType.ElementNode) {
        this.className = className
        this.isUnsupported = isUnsupported
        this.viewId = viewId
        this.left = left
        this.top = top
        this.zoomFactor = zoom
        this.width = width
        this.height = height
        this.offsetX = offsetX
        this.offsetY = offsetY
        this.backgroundColor = backgroundColor
        this.matrix = matrix
        this.children = children
        this.clipToBounds = clipToBounds
        this.resourceName = resourceName
        this.elevation = elevation
        this.alpha = alpha
    }

    val viewClassName: String get() = className
    val zoom: Float? get() = zoomFactor.takeIf { it > 0f && it != 1f }

    /** Only partial transparency is written; 0 means not set (hidden views are not captured). */
    val opacity: Float? get() = alpha.takeIf { it > 0f && it < 1f }
    val backgroundImage: String? get() = processedData

    fun nodeId(): Int = id

    /** Whether this node would render the same as another one, children aside. */
    fun sameContent(other: ViewNode): Boolean =
        className == other.className && tagName == other.tagName && isUnsupported == other.isUnsupported &&
            viewId == other.viewId && left == other.left && top == other.top && zoom == other.zoom &&
            width == other.width && height == other.height && offsetX == other.offsetX &&
            offsetY == other.offsetY && backgroundColor == other.backgroundColor && matrix == other.matrix &&
            clipToBounds == other.clipToBounds && resourceName == other.resourceName &&
            elevation == other.elevation && opacity == other.opacity && processedData == other.processedData
}
