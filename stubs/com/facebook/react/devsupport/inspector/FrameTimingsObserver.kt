// Stand-in for React Native's FrameTimingsObserver (dev support inspector): frames with screenshots
// for the debugger. No debugger connects here, so frame events go to the listener given.
package com.facebook.react.devsupport.inspector

import android.graphics.Bitmap
import android.util.Base64
import java.io.ByteArrayOutputStream
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicReference

class FrameTimingsObserver(private val listener: (List<Any?>) -> Unit) {
    val encodingInProgress = AtomicBoolean(false)
    val lastFrameBuffer = AtomicReference<Any?>(null)

    fun encodeScreenshot(bitmap: Bitmap): String {
        val out = ByteArrayOutputStream()
        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out)
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP)
    }

    fun emitFrameEvent(frameId: Int, threadId: Long, begin: Long, end: Long, screenshot: String?, extras: Any?) {
        listener(listOf(frameId, threadId, begin, end, screenshot, extras))
    }
}
