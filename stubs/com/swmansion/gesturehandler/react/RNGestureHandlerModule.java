// Stand-in for react-native-gesture-handler's native module class: its info is read from its annotation.
package com.swmansion.gesturehandler.react;

import unnamed.ModuleInfoAnnotation;

@ModuleInfoAnnotation(name = "RNGestureHandlerModule")
public class RNGestureHandlerModule {
}
