/*
 * Reports support for standard dynamic range only: no camera profiles, SDR as the sole range, and
 * one shared instance wrapped in ProxyHolder.
 */
package unnamed

import android.hardware.camera2.params.DynamicRangeProfiles
import androidx.camera.core.DynamicRange

class SdrDynamicRangeSupport : DynamicRangeSupport {
  override fun getDynamicRangeProfiles(): DynamicRangeProfiles? = null

  override fun getSupportedDynamicRangesFor(dynamicRange: DynamicRange): Set<DynamicRange> {
    // Any range other than SDR fails this check before the set is returned.
    Checks.checkCondition("DynamicRange is not supported: $dynamicRange", DynamicRange.SDR == dynamicRange)
    return SUPPORTED_DYNAMIC_RANGES
  }

  override fun getSupportedDynamicRanges(): Set<DynamicRange> {
    return SUPPORTED_DYNAMIC_RANGES
  }

  companion object {
    private val SUPPORTED_DYNAMIC_RANGES = setOf(DynamicRange.SDR)
    val INSTANCE = ProxyHolder(SdrDynamicRangeSupport())
  }
}
