// Stand-in for CameraX's SurfaceConfig: the stream use case a surface asks for.
package androidx.camera.core.impl

abstract class SurfaceConfig {
    abstract val streamUseCase: StreamUseCase

    interface StreamUseCase { val value: Long }
}
