// Stand-in for React Native's ReactPackage: a library's bundle of native modules and views.
package com.facebook.react;

public interface ReactPackage {
}
