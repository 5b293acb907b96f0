// Stand-in for CameraX's SurfaceCombination: surfaces a camera can stream at once.
package androidx.camera.core.impl

class SurfaceCombination {
    val surfaceConfigList = ArrayList<SurfaceConfig>()

    fun addSurfaceConfig(config: SurfaceConfig): Boolean = surfaceConfigList.add(config)
}
