/*
 * Holds the camera option for a stream use case and two tables that list the capture types each
 * stream use case accepts. One table covers single capture types and the other covers stream
 * sharing. Both are filled once when the object starts, and only on API 33 or later, so on older
 * devices they stay empty and every combination check returns false. The other methods read these
 * tables, along with option values from a Config, to decide whether a pairing is allowed.
 */
package unnamed

import android.hardware.camera2.CameraMetadata
import android.os.Build

import androidx.camera.core.ImageCapture
import androidx.camera.core.impl.Config
import androidx.camera.core.impl.ImageCaptureConfig
import androidx.camera.core.impl.MutableOptionsBundle
import androidx.camera.core.impl.UseCaseConfig
import androidx.camera.core.impl.UseCaseConfigFactory.CaptureType

/**
 * The stream use case option and the capture types that each stream use case supports.
 */
object StreamUseCaseConfigs {
    /**
     * Option values are keyed by the id "camera2.streamSpec.streamUseCase" and typed as a
     * primitive long.
     */
    @JvmField
    val streamUseCaseOption: Config.Option<Long> =
        Config.Option.create(
            "camera2.streamSpec.streamUseCase",
            Long::class.javaPrimitiveType!!
        )

    /**
     * Maps a stream use case to the single capture types it accepts. For example, STILL_CAPTURE
     * allows only IMAGE_CAPTURE.
     */
    @JvmField
    val useCaseCombinations: MapBuilder<Long, Set<CaptureType>>

    /**
     * Maps a stream use case to the exact set of capture types a shared stream must contain.
     */
    @JvmField
    val streamSharingCombinations: MapBuilder<Long, Set<CaptureType>>

    init {
        val builder: MapBuilder<Long, Set<CaptureType>> = MapBuilder<Long, Set<CaptureType>>()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            builder.put(
                CameraMetadata.SCALER_AVAILABLE_STREAM_USE_CASES_PREVIEW_VIDEO_STILL.toLong(),
                setOf(CaptureType.PREVIEW, CaptureType.METERING_REPEATING, CaptureType.IMAGE_ANALYSIS)
            )
            builder.put(
                CameraMetadata.SCALER_AVAILABLE_STREAM_USE_CASES_PREVIEW.toLong(),
                setOf(CaptureType.PREVIEW, CaptureType.METERING_REPEATING, CaptureType.IMAGE_ANALYSIS)
            )
            builder.put(
                CameraMetadata.SCALER_AVAILABLE_STREAM_USE_CASES_STILL_CAPTURE.toLong(),
                setOf(CaptureType.IMAGE_CAPTURE)
            )
            builder.put(
                CameraMetadata.SCALER_AVAILABLE_STREAM_USE_CASES_VIDEO_RECORD.toLong(),
                setOf(CaptureType.VIDEO_CAPTURE)
            )
        }
        // Each table is built once in this block and is not changed by any method here.
        useCaseCombinations = builder.build()
        val sharingBuilder: MapBuilder<Long, Set<CaptureType>> = MapBuilder<Long, Set<CaptureType>>()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            sharingBuilder.put(
                CameraMetadata.SCALER_AVAILABLE_STREAM_USE_CASES_PREVIEW_VIDEO_STILL.toLong(),
                setOf(CaptureType.PREVIEW, CaptureType.IMAGE_CAPTURE, CaptureType.VIDEO_CAPTURE)
            )
            sharingBuilder.put(
                CameraMetadata.SCALER_AVAILABLE_STREAM_USE_CASES_VIDEO_RECORD.toLong(),
                setOf(CaptureType.PREVIEW, CaptureType.VIDEO_CAPTURE)
            )
        }
        streamSharingCombinations = sharingBuilder.build()
    }

    /**
     * Creates a new [Config] which is [parentConfig] with [Config.Option] aligned with
     * [streamUseCase]. Returns null if [parentConfig] already holds that value.
     */
    @JvmStatic
    fun withStreamUseCase(parentConfig: Config, streamUseCase: Long?): OptionsConfig? {
        // The method returns null only when the option is present and already equal. A null
        // streamUseCase with no option present still yields a new config that holds null.
        if (parentConfig.containsOption(streamUseCaseOption)
            && (parentConfig.retrieveOption(streamUseCaseOption) == streamUseCase)) {
            return null
        }
        val builder = MutableOptionsBundle.from(parentConfig)
        builder.insertOption(streamUseCaseOption, streamUseCase)
        return OptionsConfig(builder)
    }

    /**
     * Checks whether the given [CaptureType] and [streamUseCase] belong to a legal combination. If
     * the [CaptureType] belongs to the legal combination of the [streamUseCase], returns true.
     * Otherwise, returns false.
     */
    @JvmStatic
    fun isSupportedStreamCombination(
        captureType: CaptureType, streamUseCase: Long,
        captureTypes: MutableList<CaptureType?>
    ): Boolean {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            return false
        }
        // STREAM_SHARING checks the caller's list against the sharing table, while every other
        // capture type checks the single-type table.
        if (captureType == CaptureType.STREAM_SHARING) {
            if (!streamSharingCombinations.containsKey(streamUseCase)) {
                return false
            }
            val supportedCaptureTypes: Set<CaptureType>? =
                streamSharingCombinations.get(streamUseCase)
            // The list must match the supported set in size, and every entry must be in that set.
            // For VIDEO_RECORD, [PREVIEW, VIDEO_CAPTURE] passes and [PREVIEW] fails. [PREVIEW,
            // PREVIEW] also passes, because only size and membership are compared.
            if (captureTypes.size != supportedCaptureTypes!!.size) {
                return false
            }
            for (type: CaptureType? in captureTypes) {
                if (!supportedCaptureTypes.contains(type)) {
                    return false
                }
            }
            return true
        } else {
            // A missing key returns false before the non-null assertion below, so that assertion
            // can't fail.
            if (!useCaseCombinations.containsKey(streamUseCase)) {
                return false
            }
            val supportedCaptureTypes: Set<CaptureType>? =
                useCaseCombinations.get(streamUseCase)
            if (!supportedCaptureTypes!!.contains(captureType)) {
                return false
            }
            return true
        }
    }

    /**
     * Returns true only when ZSL is not disabled, the capture mode option is set, the capture type
     * is IMAGE_CAPTURE and the mode is CAPTURE_MODE_ZERO_SHUTTER_LAG. A missing ZSL option counts
     * as not disabled.
     */
    @JvmStatic
    fun isMaxQualityImageCapture(parentConfig: Config, captureType: CaptureType): Boolean {
        val isZslDisabled =
            parentConfig.retrieveOption(
                UseCaseConfig.OPTION_ZSL_DISABLED, false
            )
        if (isZslDisabled == true) {
            return false
        }
        // Without a capture mode option the result is false, whatever the capture type.
        if (parentConfig.containsOption(ImageCaptureConfig.OPTION_IMAGE_CAPTURE_MODE)) {
            val captureMode: Int =
                parentConfig.retrieveOption(ImageCaptureConfig.OPTION_IMAGE_CAPTURE_MODE)!!
            when (captureType) {
                CaptureType.IMAGE_CAPTURE -> return captureMode == ImageCapture.CAPTURE_MODE_ZERO_SHUTTER_LAG
                else -> {}
            }
        }
        return false
    }
}
