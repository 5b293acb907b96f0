package unnamed

import com.horcrux.svg.SVGLength.UnitType

/** An SVG length: a number and its unit. */
class LengthValue(val value: Double, val unit: UnitType)
