// Stand-in for expo-splash-screen's SplashScreenOptions record: how long the splash screen fades out.
package expo.modules.splashscreen

class SplashScreenOptions(val duration: Long = 400L)
