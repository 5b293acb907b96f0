// Stand-in for CameraX's SurfaceConfig: a surface's type and size class, and the stream use case it
// asks for.
package androidx.camera.core.impl

abstract class SurfaceConfig {
    abstract val streamUseCase: StreamUseCase
    abstract val configType: ConfigType
    abstract val configSize: ConfigSize

    interface StreamUseCase { val value: Long }

    enum class ConfigType { PRIV, YUV }

    enum class ConfigSize { X_VGA, S720P_16_9, S1080P_4_3, S1080P_16_9, S1440P_16_9, UHD, MAXIMUM_4_3, MAXIMUM_16_9 }

    private data class Sized(override val configType: ConfigType, override val configSize: ConfigSize) : SurfaceConfig() {
        override val streamUseCase = object : StreamUseCase { override val value = 0L }
    }

    companion object {
        /** A surface of [type] and [size] with the default stream use case (0). */
        @JvmStatic fun create(type: ConfigType, size: ConfigSize): SurfaceConfig = Sized(type, size)
    }
}
