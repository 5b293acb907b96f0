// Stand-in for AndroidX core-ktx's destructuring of android.util.Size (androidx.core.util).
@file:JvmName("SizeKt")
package androidx.core.util

import android.util.Size

operator fun Size.component1(): Int = width

operator fun Size.component2(): Int = height
