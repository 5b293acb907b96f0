// Stand-in for react-native-screens' ScreenDummyLayoutHelper (a header measured off screen); only its
// companion is read here.
package com.swmansion.rnscreens.utils

class ScreenDummyLayoutHelper {
    companion object
}
