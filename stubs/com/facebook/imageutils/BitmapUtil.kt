// Stand-in for Fresco's BitmapUtil, which the decode-buffer pool belongs to.
package com.facebook.imageutils

object BitmapUtil
