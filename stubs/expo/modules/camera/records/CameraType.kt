// Stand-in for expo-camera's CameraType record: the lens a camera view uses.
package expo.modules.camera.records

enum class CameraType { FRONT, BACK }
