// Stand-in for expo-camera's PictureOptions record (the options of takePictureAsync).
package expo.modules.camera

class PictureOptions
