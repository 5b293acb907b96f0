// Stand-ins for Expo UI's modifier parameter records: the host fills each from a JS modifier
// ({"$type": ..., params}); the app's modifier registry (unnamed.ModifierBuilder) applies those of
// fillMaxWidth and testID, the others only name their class.
package expo.modules.ui

import expo.modules.kotlin.records.Field
import expo.modules.kotlin.records.Record

class FillMaxWidthParams : Record {
  @Field var fraction: Float = 1f
}

class TestIDParams : Record {
  @Field var testID: String = ""
}

class AlignParams : Record
class AlphaParams : Record
class AnimateContentSizeParams : Record
class BackgroundParams : Record
class BlurParams : Record
class BorderParams : Record
class ClipParams : Record
class DefaultMinSizeParams : Record
class FillMaxHeightParams : Record
class FillMaxSizeParams : Record
class OffsetParams : Record
class OnVisibilityChangedParams : Record
class PaddingAllParams : Record
class PaddingParams : Record
class RotateParams : Record
class SemanticsParams : Record
class ShadowGeometryParams : Record
class ShadowParams : Record
class SizeParams : Record
class WeightParams : Record
class WrapContentHeightParams : Record
class WrapContentWidthParams : Record
class ZIndexParams : Record
