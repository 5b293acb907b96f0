/*
 * Checks camera stream configuration helpers under Robolectric. withStreamUseCase sets the stream
 * use-case option on an options bundle, and returns null when the bundle already holds that value.
 * useCaseCombinations maps each stream use case to the capture types that may use it.
 * isSupportedStreamCombination consults that map, and for stream sharing it also weighs the list
 * of types that share the stream. Further tests cover when an image capture counts as max quality,
 * the exposure-mode values, frame requests that tell images apart by instance, and an empty
 * dynamic-range source.
 */
package unnamed

import android.hardware.camera2.CameraMetadata
import androidx.camera.core.DynamicRange
import androidx.camera.core.ImageCapture
import androidx.camera.core.impl.ImageCaptureConfig
import androidx.camera.core.impl.MutableOptionsBundle
import androidx.camera.core.impl.UseCaseConfig
import androidx.camera.core.impl.UseCaseConfigFactory.CaptureType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Camera configuration: stream use cases, capture modes, exposure modes and frame requests. */
@RunWith(RobolectricTestRunner::class)
class CameraConfigTest {
    /**
     * Stream use cases are held as longs, the form the option and the combination map use.
     */
    private val preview = CameraMetadata.SCALER_AVAILABLE_STREAM_USE_CASES_PREVIEW.toLong()
    private val still = CameraMetadata.SCALER_AVAILABLE_STREAM_USE_CASES_STILL_CAPTURE.toLong()

    @Test fun aConfigTakesAStreamUseCaseOnceAndTheUseCaseDecidesTheCaptureTypes() {
        val config = StreamUseCaseConfigs.withStreamUseCase(MutableOptionsBundle.create(), still)!!
        assertEquals(still, config.retrieveOption(StreamUseCaseConfigs.streamUseCaseOption))
        // Setting the value the config already holds gives null rather than a config. A different
        // value gives a config carrying the new one.
        assertNull(StreamUseCaseConfigs.withStreamUseCase(config, still))
        assertEquals(preview, StreamUseCaseConfigs.withStreamUseCase(config, preview)!!.retrieveOption(StreamUseCaseConfigs.streamUseCaseOption))

        // API 35 lists all four use cases; two of them can be shared.
        assertEquals(4, StreamUseCaseConfigs.useCaseCombinations.size)
        assertEquals(setOf(CaptureType.IMAGE_CAPTURE), StreamUseCaseConfigs.useCaseCombinations[still])
        // The still-capture stream's set holds only image capture. So image capture on it passes
        // and preview is refused.
        assertTrue(StreamUseCaseConfigs.isSupportedStreamCombination(CaptureType.IMAGE_CAPTURE, still, mutableListOf()))
        assertFalse(StreamUseCaseConfigs.isSupportedStreamCombination(CaptureType.PREVIEW, still, mutableListOf()))
    }

    @Test fun unsupportedUseCasesAndSharedStreamsOutsideTheirSetAreRefused() {
        // 99 is not a key of the combination map, so no capture type is supported on it.
        assertFalse(StreamUseCaseConfigs.isSupportedStreamCombination(CaptureType.PREVIEW, 99L, mutableListOf()))
        assertFalse(StreamUseCaseConfigs.isSupportedStreamCombination(CaptureType.STREAM_SHARING, still, mutableListOf(CaptureType.IMAGE_CAPTURE)))
        val video = CameraMetadata.SCALER_AVAILABLE_STREAM_USE_CASES_VIDEO_RECORD.toLong()
        // On the video stream, stream sharing passes with video capture plus preview. Video
        // capture alone, or with image analysis, is refused.
        assertTrue(StreamUseCaseConfigs.isSupportedStreamCombination(CaptureType.STREAM_SHARING, video, mutableListOf(CaptureType.VIDEO_CAPTURE, CaptureType.PREVIEW)))
        assertFalse(StreamUseCaseConfigs.isSupportedStreamCombination(CaptureType.STREAM_SHARING, video, mutableListOf(CaptureType.VIDEO_CAPTURE)))
        assertFalse(StreamUseCaseConfigs.isSupportedStreamCombination(CaptureType.STREAM_SHARING, video, mutableListOf(CaptureType.VIDEO_CAPTURE, CaptureType.IMAGE_ANALYSIS)))
    }

    @Test fun onlyAZeroShutterLagImageCaptureWithZslAllowedIsMaxQuality() {
        val config = MutableOptionsBundle.create()
        // A bare bundle has no capture mode set, so it is not max quality.
        assertFalse(StreamUseCaseConfigs.isMaxQualityImageCapture(config, CaptureType.IMAGE_CAPTURE))
        config.insertOption(ImageCaptureConfig.OPTION_IMAGE_CAPTURE_MODE, ImageCapture.CAPTURE_MODE_ZERO_SHUTTER_LAG)
        assertTrue(StreamUseCaseConfigs.isMaxQualityImageCapture(config, CaptureType.IMAGE_CAPTURE))
        // The zero-shutter-lag mode alone is not enough: the same bundle under the preview capture
        // type is refused.
        assertFalse(StreamUseCaseConfigs.isMaxQualityImageCapture(config, CaptureType.PREVIEW))
        // Marking ZSL disabled turns the zero-shutter-lag image capture back to not max quality.
        config.insertOption(UseCaseConfig.OPTION_ZSL_DISABLED, true)
        assertFalse(StreamUseCaseConfigs.isMaxQualityImageCapture(config, CaptureType.IMAGE_CAPTURE))
    }

    @Test fun exposureModesFrameRequestsAndDynamicRanges() {
        // VALUES lists seven modes with values 0 to 6 in order, so a mode's index in it equals its
        // value.
        assertEquals((0..6).toList(), AeMode.VALUES.map { (it as AeMode).value })
        // AeMode is compared by value, so a newly made AeMode(3) equals the listed one.
        assertEquals(AeMode.VALUES[3], AeMode(3))
        assertEquals("AeMode(value=3)", AeMode(3).toString())

        val image = FrameImage(640, 480)
        assertEquals(InputRequest(image, FrameInfo(5, 90)), InputRequest(image, FrameInfo(5, 90)))
        // Two FrameImage objects of the same size are not equal. Requests with different image
        // instances therefore differ even when their FrameInfo values match.
        assertFalse(InputRequest(image, FrameInfo(5, 90)) == InputRequest(FrameImage(640, 480), FrameInfo(5, 90)))

        // The empty support gives no profiles, even for SDR, and no dynamic ranges at all.
        assertTrue(EmptyDynamicRangeSupport().getSupportedProfiles(DynamicRange.SDR).isEmpty())
        assertTrue(EmptyDynamicRangeSupport().getSupportedDynamicRanges().isEmpty())
    }
}
