/*
 * Copies text to the system clipboard and later clears it, but only while the clipboard still
 * holds that text. setStringAsync records the text, the clip timestamp and an elapsed-realtime
 * deadline, then posts a delayed check on the main handler. Foreground and background events and
 * the clear functions also go through check. check may repost itself every 500 ms until the
 * current activity has window focus, for up to TIMEOUT_MS. flush forgets the tracked copy, and
 * reset also cancels both pending runnables.
 */
package unnamed

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import expo.modules.kotlin.exception.Exceptions
import expo.modules.kotlin.functions.Queues
import expo.modules.kotlin.modules.Module
import expo.modules.kotlin.modules.ModuleDefinition
import expo.modules.secureclipboard.SetSecureStringOptions

// 时间配置（毫秒）
private const val TIMEOUT_MS = 30000L // 等待焦点的超时时间（30 秒）

class SecureClipboardModule : Module() {

  // 状态管理
  var lastText: String? = null // 最后一次复制的文本
  /**
   * Timestamp of the clip description at copy time. It is 0 below API 26 or without a description,
   * and 0 turns off the timestamp comparison in hasClipboardChangedSinceLastCopy.
   */
  var lastTimestamp = 0L // 复制时剪切板内容的时间戳
  /**
   * Elapsed-realtime deadline. A non-forced check does nothing before it.
   */
  var nextCheckTime = 0L // 预计清除时间

  // Handler 和 Runnable
  val mainHandler = Handler(Looper.getMainLooper())
  var clearRunnable: Runnable? = null
  var checkRunnable: Runnable? = null
  /**
   * 0 means no focus wait is running; otherwise it is the time at which retries stop.
   */
  var focusDeadline = 0L // 等待焦点的截止时间

  override fun definition() = ModuleDefinition {
    Name("SecureClipboard")

    // ========== 核心功能 ==========

    /** 设置安全文本，到期后清除 */
    AsyncFunction("setStringAsync") { str: String, options: SetSecureStringOptions ->
      reset()
      val manager = clipboardManager()
      manager.setPrimaryClip(ClipData.newPlainText(null, str))
      // options.timeout is in seconds, and toLong truncates. For example, 1.5 gives 1500 ms.
      val clearDelay = (options.timeout * 1000).toLong() // 转毫秒
      lastText = str
      lastTimestamp = if (Build.VERSION.SDK_INT >= 26) manager.primaryClipDescription?.timestamp ?: 0L else 0L
      nextCheckTime = SystemClock.elapsedRealtime() + clearDelay
      // Not forced, but by the time it runs nextCheckTime has passed.
      val runnable = Runnable { check(false, true) }
      clearRunnable = runnable
      mainHandler.postDelayed(runnable, clearDelay)
      true
    }.runOnQueue(Queues.MAIN)

    // ========== 控制功能 ==========

    /** 清除剪切板 */
    AsyncFunction("clearAsync") {
      // 安全清除：先检後清
      check(true, false)
      true
    }.runOnQueue(Queues.MAIN)

    /** 立即清除待清除的内容 */
    AsyncFunction("clearPendingAsync") {
      // 取消定时清除
      clearRunnable?.let { mainHandler.removeCallbacks(it) }
      clearRunnable = null
      // Forced, so the deadline is skipped, but it still waits for focus before reading.
      check(true, true)
      true
    }.runOnQueue(Queues.MAIN)

    /** 取消待处理的清除任务 */
    AsyncFunction("cancelPendingAsync") {
      // 取消所有定时器并重置所有状态
      reset()
      true
    }.runOnQueue(Queues.MAIN)

    // ========== 生命周期监听 ==========

    // 当 App 进入前台时
    OnActivityEntersForeground {
      // Acts only after nextCheckTime; before that the call does nothing.
      check(false, true)
    }

    // 当 App 进入后台时
    OnActivityEntersBackground {
      check(false, true)
    }

    // 生命周期销毁时清理
    OnDestroy {
      reset()
    }
  }

  // ========== 核心方法 ==========

  /** 取消等待焦点的重试 */
  fun cancelFocusTimeout() {
    checkRunnable?.let { mainHandler.removeCallbacks(it) }
    checkRunnable = null
    focusDeadline = 0L
  }

  /** 取消所有定时器并重置状态 */
  fun reset() {
    clearRunnable?.let { mainHandler.removeCallbacks(it) }
    clearRunnable = null
    cancelFocusTimeout()
    flush()
  }

  /** 清空剪切板 */
  fun clearClipboard() {
    if (Build.VERSION.SDK_INT >= 28) {
      clipboardManager().clearPrimaryClip()
      return
    }
    clipboardManager().setPrimaryClip(ClipData.newPlainText(null, ""))
  }

  /** 剪切板仍是最后一次复制的内容时清除；waitForFocus 时先等待窗口获得焦点 */
  fun check(force: Boolean, waitForFocus: Boolean) {
    val text = lastText
    // Does nothing when no copy is tracked, or when it is not forced and the deadline has not been
    // reached.
    if (text != null && (force || SystemClock.elapsedRealtime() >= nextCheckTime)) {
      if (waitForFocus) {
        val activity = appContext.currentActivity
        if (activity == null || !activity.hasWindowFocus()) {
          // 每 500 毫秒重试，最多等待 30 秒
          val now = SystemClock.elapsedRealtime()
          val deadline = focusDeadline
          // The first call without focus opens a 30 s window; a later call past it gives up and
          // keeps the state.
          if (deadline == 0L) {
            focusDeadline = now + TIMEOUT_MS
          } else if (now >= deadline) {
            cancelFocusTimeout()
            return
          }
          // Keeps only one retry pending.
          checkRunnable?.let { mainHandler.removeCallbacks(it) }
          val runnable = Runnable { check(force, true) }
          checkRunnable = runnable
          mainHandler.postDelayed(runnable, 500L)
          return
        }
        cancelFocusTimeout()
      }
      val current = readClipboardText()
      // A readable clip that differs from the tracked text was overwritten elsewhere, so the state
      // is dropped without clearing. If it matches and still reads back the same after clearing,
      // the state stays so a later check can try again.
      if (current != null) {
        if (current == text) {
          clearClipboard()
          // 清除失败时保留状态
          if (readClipboardText() == text) {
            return
          }
        }
        flush()
        return
      }
      // A null read means the clipboard is empty or unreadable, so the timestamp decides.
      if (waitForFocus) {
        if (hasClipboardChangedSinceLastCopy()) {
          flush()
          return
        }
        clearClipboard()
        // After clearing, only a null read counts as success. The pre-28 fallback writes "", which
        // reads back as non-null, so the state stays.
        if (readClipboardText() == null) {
          flush()
          return
        }
      } else {
        if (hasClipboardChangedSinceLastCopy()) {
          flush()
          return
        }
        clearClipboard()
        // The state is dropped only if the timestamp now differs from the copy's. With
        // lastTimestamp 0 it never does.
        if (hasClipboardChangedSinceLastCopy()) {
          flush()
        }
      }
    }
  }

  /** 读取剪切板第一项的文本 */
  fun readClipboardText(): String? {
    val primaryClip = clipboardManager().primaryClip
    if (primaryClip != null && primaryClip.itemCount != 0) {
      val item = primaryClip.getItemAt(0)
      // coerceToText needs a context; ReactContextLost is thrown when the React context is gone.
      val context = appContext.reactContext ?: throw Exceptions.ReactContextLost()
      val text = item.coerceToText(context)
      if (text != null) {
        return text.toString()
      }
    }
    return null
  }

  /** 重置所有状态 */
  fun flush() {
    lastText = null
    lastTimestamp = 0L
    nextCheckTime = 0L
    focusDeadline = 0L
  }

  fun clipboardManager(): ClipboardManager {
    val context = appContext.reactContext ?: throw Exceptions.ReactContextLost()
    return context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
  }

  /** 根据时间戳检查剪切板是否已被改写 */
  fun hasClipboardChangedSinceLastCopy(): Boolean {
    val timestamp = if (Build.VERSION.SDK_INT >= 26) {
      clipboardManager().primaryClipDescription?.timestamp ?: 0L
    } else {
      0L
    }
    // True only when both timestamps are nonzero and differ. Stored 1000 with current 1000 gives
    // false, and stored 0 always gives false.
    if (timestamp != 0L) {
      val copied = lastTimestamp
      if (copied != 0L && timestamp != copied) {
        return true
      }
    }
    return false
  }
}
