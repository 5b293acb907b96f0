/*
 * Serves many callback and adapter interfaces from one class: kind picks the role, and value holds
 * the object that role works on. Each constructor sets kind and value together, and each method
 * casts value to the type its role needs, so calling a method that belongs to another role throws
 * ClassCastException. The roles cover menu hover and selection, content-info access, image-loading
 * state, keyframe lists, service connection results, API call adaptation and responses, fragment
 * activity results, an initializer registry, and Custom Tabs package lookup. Most methods read or
 * update the state of the object stored in value.
 */
package unnamed

import android.content.ClipData
import android.content.Intent
import android.content.pm.ResolveInfo
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.SystemClock
import android.util.Log
import android.view.ContentInfo
import android.view.MenuItem
import android.view.View
import android.webkit.WebView
import android.widget.EditText

import androidx.appcompat.widget.ActionMenuView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

import coil.compose.AsyncImagePainter

import expo.modules.kotlin.views.ComposeFunctionHolder

import io.intercom.android.sdk.activities.IntercomSheetActivity
import io.intercom.android.sdk.models.Sheet

import java.io.UnsupportedEncodingException
import java.lang.reflect.Type
import java.net.URLEncoder
import java.nio.charset.Charset
import java.util.Arrays
import java.util.Objects
import java.util.concurrent.CopyOnWriteArrayList

import kotlin.reflect.typeOf
import androidx.lifecycle.Lifecycle

class MultiHolder : MenuBuilderCallback, ContentInfoAccess, ImageLoadTarget, AnimatableKeyframes,
  ConnectionProgressCallbacks, MenuItemHoverCallback, ResponseCallAdapter, AnalyticsEventSink,
  TaskEventListener, EventConsumer, DependencyProvider, ActivityResultHandler, ResponseCallback {
  companion object {
    @JvmField @Volatile var instance: MultiHolder? = null

    // Always throws a NullPointerException.
    @JvmStatic
    fun create(spec: BuildSpec?): BuiltConfig {
      ConfigBuilder(22)
      spec!!
      HashMap<Any?, Any?>()
      throw NullPointerException()
    }
  }

  @JvmField val kind: Int
  @JvmField var value: Any? = null

  /**
   * The default value depends on kind: 1 gets an OwnedState that points back to this holder, 16 a
   * bare Any, 25 the LinkedHashMap used by addInitializer and build, and 29 leaves value null.
   * Every other kind gets a CopyOnWriteArrayList.
   */
  constructor(kind: Int) {
    this.kind = kind
    when (kind) {
      1 -> value = OwnedState(this)
      16 -> value = Any()
      25 -> value = LinkedHashMap<Any?, Any?>()
      29 -> {}
      else -> value = CopyOnWriteArrayList<Any?>()
    }
  }

  constructor(value: Any?, kind: Int) { this.kind = kind; this.value = value }
  /**
   * Throws at construction if the client is null, so the casts in onResultReceived never see a
   * null value.
   */
  constructor(value: ServiceClient) { this.kind = 7; this.value = Objects.requireNonNull(value) }
  constructor(value: LoaderSource) { this.kind = 24; this.value = value }
  /**
   * Wraps the target in CallbackAdapter mode 8. adapt uses the same adapter class with mode 9.
   */
  constructor(value: CallbackTarget) { this.kind = 11; this.value = CallbackAdapter(value, 8) }
  constructor(value: EditText) { this.kind = 19; this.value = EditTextHelper(value) }
  constructor(value: ContentInfo) { this.kind = 13; this.value = value }

  /**
   * Needs value to be a ComposeViewDefinitionBuilder. For each argument type it first looks in the
   * shared cache, keyed by class and a false nullability flag. On a miss it builds a typed
   * converter. The property is registered with two arguments, the holder and then a String, and
   * the returned reference carries only the name.
   */
  fun registerComposeFunction(property: NamedProperty): Any {
    val builder = value as ComposeViewDefinitionBuilder
    val name = property.name
    val cache = ArgumentTypeCache.cache
    // Type descriptor for ComposeFunctionHolder<ComposeFunctionProps>
    val holderType = cache[Pair(ComposeFunctionHolder::class, false)] as ArgumentType?
      ?: ArgumentType(
        null,
        runCatching {
          // runCatching turns any exception while building the converter into null, so the lazy
          // typeOf descriptor is used instead.
          TypedConverter(
            KTypeProvider.create(
              TypeReferences.typeOf(
                ComposeFunctionHolder::class.java,
                false,
                Arrays.asList(TypeReferences.simple(ComposeFunctionProps::class.java, false, null))
              )
            ),
            ConverterLambdas.composeHolder
          )
        }.getOrNull() ?: TypeFactory.lazyOf(typeOf<ComposeFunctionHolder<ComposeFunctionProps>>())
      )
    // Type descriptor for String
    val stringType = cache[Pair(String::class, false)] as ArgumentType?
      ?: ArgumentType(
        null,
        runCatching {
          TypedConverter(KTypeProvider.create(TypeReferences.typeOf(String::class.java, false, null)), StringConverter)
        }.getOrNull() ?: TypeFactory.lazyOf(typeOf<String>())
      )
    builder.registerProp(name, arrayOf(holderType, stringType))
    return PropReference(property.name)
  }

  suspend fun runUntilAborted(source: Lifecycle) {
    try {
      // The block is given this holder as its owner. The catch below uses that owner to tell this
      // holder's abort apart from any other.
      ScopeRunner.run(ScopedBlock(this, source, null, 13))
    } catch (e: AbortCollectionException) {
      // Only the abort raised for this owner is swallowed.
      if (e.owner !== this) throw e
    }
  }

  /**
   * Schedules a prefetch for every item in one grid line and returns one handle per item, in item
   * order. For example, a line of 3 items gives 3 handles. A null layout gives an empty list.
   */
  fun scheduleLinePrefetch(lineIndex: Int): ArrayList<Any?> {
    val handles = ArrayList<Any?>()
    val state = value as GridState
    val snapshot = SnapshotScope.current()
    val observer = snapshot?.readObserver()
    // The layout is read with a non-observable snapshot made current. The finally block restores
    // the previous snapshot and observer even if a cast throws.
    val previous = SnapshotScope.makeCurrentNonObservable(snapshot)
    try {
      // When useCachedLayout is set, the cached layout is used instead of the live layout state.
      val layout = if (state.useCachedLayout) state.cachedLayout else state.layoutState.value as GridLayoutInfo?
      if (layout != null) {
        // One counter, starting at 1, is shared by all of this line's callbacks.
        val counter = IntBox(0)
        counter.value = 1
        val items = layout.lineItems.invoke(lineIndex) as List<*>
        val size = items.size
        for (index in 0 until size) {
          val item = items[index] as Pair<*, *>
          val scheduler = state.prefetchScheduler
          val itemIndex = (item.first as Number).toInt()
          val constraints = (item.second as PackedConstraints).value
          val config = GridState.DEFAULT_CONFIG
          // Each item pair holds an item index and packed constraints.
          handles.add(scheduler.schedule(itemIndex, constraints, false, PrefetchCallback(null, counter, items, lineIndex, layout)))
        }
      }
    } finally {
      SnapshotScope.restoreNonObservable(snapshot, previous, observer)
    }
    return handles
  }

  /**
   * Enqueues the call without blocking and hands back the future straight away. The mode-9 adapter
   * passes the outcome into that future.
   */
  override fun adapt(call: ApiCall): Any {
    val queued = call as QueuedCall
    val future = CancellableCallFuture(queued)
    queued.enqueue(CallbackAdapter(future, 9))
    return future
  }

  override fun toString(): String = when (kind) {
    // Only kind 13 holds a ContentInfo, so only that kind gets the wrapped text.
    13 -> "ContentInfoCompat{" + value as ContentInfo + "}"
    else -> super.toString()
  }

  override fun consume(x: Any?) {
    val assignments = x as TaskEvent?
    val expectation = (value as EventHandler)
  }

  override fun getContentInfo(): ContentInfo = value as ContentInfo
  override fun getSource2(): Int = (value as ContentInfo).source
  override fun getClip2(): ClipData = (value as ContentInfo).clip
  override fun getFlags2(): Int = (value as ContentInfo).flags

  override fun onPrepareLoad(placeholder: Drawable) { }

  /**
   * A null placeholder still moves the painter into Loading, just without a placeholder painter.
   */
  override fun onLoadingStarted(placeholder: Drawable?) {
    val ctx = value as AsyncImagePainter
    ctx.updateState(AsyncImagePainter.State.Loading(if (placeholder != null) ctx.toPainter(placeholder) else null))
  }

  override fun onLoadFailed(error: Drawable) { }

  override fun get(): Any? {
    val dependency = (value as ComponentModule).dependency as ProvidedDependency?
    NullChecks.checkNotNull(dependency)
    return dependency
  }

  /**
   * On success it asks for the remote service with the client's required scopes. On failure it
   * tells the failure listener, and does nothing if no listener is set.
   */
  override fun onResultReceived(result: ConnectionOutcome) {
    val drawable = result.isSuccess()
    val ctx = value as ServiceClient
    if (drawable) {
      ctx.requestRemoteService(null, ctx.requiredScopes())
      return
    }

    val draw = ctx.failureListener
    if (draw != null) draw.onConnectionFailed(result)
  }

  override fun cancelPendingCallbacks(powerManager: MenuModel, root: MenuItem) {
    val item = value as CascadingMenu
    // Removes only the messages posted with this menu as the token.
    item.handler.removeCallbacksAndMessages(powerManager)
  }

  /**
   * Clears every pending hover action, then finds the hovered menu among the shown menus. If the
   * menu is not shown, nothing is posted. For shown menus [A, B, C], hovering B gives the next
   * menu C, and hovering C gives null.
   */
  override fun postDelayedAction(powerManager: MenuModel, send: MenuItemModel) {
    val device = value as CascadingMenu
    device.handler.removeCallbacksAndMessages(null)

    var eventItem: ShownMenu? = null
    val holders = device.shownMenus
    val count = holders.size
    var index = -1

    for (i in 0 until count) {
      val target = holders[i] as ShownMenu
      if (powerManager === target.menu) {
        index = i
        break
      }
    }

    if (index == -1) return
    if ((index + 1) < holders.size) eventItem = holders[index + 1] as ShownMenu

    val wake: Long = 200L
    val atTime: Long = SystemClock.uptimeMillis() + wake
    val message = HoverRunnable(this, eventItem, send, powerManager, 0)
    // The menu is used as the token so that cancelPendingCallbacks can remove this action before
    // its 200 ms delay runs out.
    device.handler.postAtTime(message, powerManager, atTime)
  }

  override fun dismissMenu(menu: MenuModel) {
    val actionMenuView = value as ActionMenuView
    actionMenuView.mMenuBuilderCallback?.dismissMenu(menu)
  }

  /**
   * The toolbar's menu host helper gets the first chance to handle the item, then the toolbar's
   * own click listener. The result is false when the ActionMenuView has no listener or when
   * neither of them handles the item.
   */
  override fun onMenuItemSelected(measureSpec: MenuModel, root: MenuItem): Boolean {
    val onClick = (value as ActionMenuView).mOnMenuItemClickListener
    if (onClick != null) {
      val toolbar = (onClick as ToolbarMenuListener).toolbar as Toolbar
      val result = toolbar.mMenuHostHelper.onMenuItemSelected(root)
      val logCallback = if (!result) (toolbar.mOnMenuItemClickListener?.onMenuItemClick(root) ?: false) else true
      if (logCallback) return true
    }
    return false
  }

  override fun onActivityResult(result: Any?) {
    val activityResult = result as ActivityResultData?
    val manager = value as FragmentManager
    // pollLast takes the most recently launched request, so results are matched in last-in,
    // first-out order. The record is removed even when no fragment is found for it.
    val request = manager.mLaunchedFragments.pollLast() as LaunchedFragmentRecord?
    if (request == null) { Log.w("FragmentManager", "No Activities were started for result for $this"); return }

    val who = request.who
    val requestCode = request.requestCode
    val fragment: Fragment? = manager.mFragmentStore.findFragmentByWho(who)
    if (fragment == null) {
      Log.w("FragmentManager", "Activity result delivered for unknown Fragment " + who)
      return
    }

    val container = fragment
    // A null activity result with a known fragment throws NullPointerException here.
    container.onActivityResult(requestCode, activityResult!!.resultCode, activityResult.data)
  }

  /**
   * Hides the loading view and shows the error view.
   */
  override fun onFailure(call: ApiCall, e: Throwable) {
    val activity = value as IntercomSheetActivity
    activity.loadingView.visibility = View.GONE
    activity.errorView.visibility = View.VISIBLE
  }

  override fun onResponse(call: ApiCall, response: ApiResponse) {
    // A successful status alone is not enough: a null body also goes to the error path at the end.
    if (response.raw.isSuccessful() && response.body != null) {
      (value as IntercomSheetActivity).errorView.visibility = View.GONE
      val builder = response.body as Sheet.Builder
      val sheet = Sheet(builder)
      val sheetView = (value as IntercomSheetActivity).sheetWebView
      val content = sheet.content
      val registry = sheetView.pendingCallbacks as CallbackRegistry
      // Clears the callbacks that are still waiting before the new sheet content is posted.
      synchronized(registry) {
        synchronized(registry) {
          registry.entries.clear()
        }
      }
      // The content is sent as a URL-encoded form field. UTF-8 is a standard Java charset, and the
      // catch only turns a failure into null, which skips the post.
      val postData = try {
        "intercom_data=" + URLEncoder.encode(content, "UTF-8")
      } catch (e: UnsupportedEncodingException) {
        null
      }
      if (postData != null) {
        (sheetView.webView as WebView).postUrl(sheetView.url as String, postData.toByteArray(Charset.defaultCharset()))
      }
      val activity = value as IntercomSheetActivity
      val tracker = activity.metricTracker
      val conversationId = activity.conversationId
      val url = activity.sheetUrl
      val fromHomeScreen = activity.fromHomeScreen
      // The last field depends on whether the sheet was opened from the home screen.
      val metric = tracker.event("viewed", "messenger_sheet", "messenger", if (fromHomeScreen) "home_screen" else "conversation")
      metric.a(url, "url")
      metric.a(conversationId, "conversation_id")
      tracker.track(metric)
      return
    }
    val activity = value as IntercomSheetActivity
    activity.loadingView.visibility = View.GONE
    activity.errorView.visibility = View.VISIBLE
  }

  override fun getList(): List<*> = value as ArrayList<*>

  override fun createIterator(): BaseAnimation {
    val list = value as ArrayList<AnimationKeyframe>
    // A non-static first keyframe gives a KeyframeAnimation, and anything else gives a constant
    // animation. An empty list throws IndexOutOfBoundsException here.
    if (!list[0].isStatic()) {
      val large = KeyframeAnimation(list)
      return large
    }
    val index = 1
    val sequence = ConstantAnimation(list, index)
    return sequence
  }

  fun build(): InitializerFactory =
    InitializerFactory(*(value as LinkedHashMap<ModelClassRef, InitializerEntry>).values.toTypedArray())

  fun addInitializer(clazz: ModelClassRef, grammar: Function1<*, *>) {
    val map = value as LinkedHashMap<ModelClassRef, InitializerEntry>
    if (!map.containsKey(clazz)) {
      map[clazz] = InitializerEntry(clazz, grammar)
      return
    }
    // On a duplicate class, the first registration is kept and an illegal-argument failure is
    // raised.
    Failures.illegalArgument("A `initializer` with the same `clazz` has already been added: ", 46, clazz.qualifiedName())
  }

  override fun responseType(): Type = value as Type

  override fun onSuccess(result: Any?) {
    val js = result as TaskEvent?
    value as EventHandler
  }

  override fun onReject(result: Any?) {
    val js = result as TaskEvent?
    value as EventHandler
  }

  override fun logEvent(key: Bundle) {
    val bundle = key as Bundle
    ((value as AnalyticsConnector) as AnalyticsConnectorImpl).logEvent("clx", "_ae", bundle)
  }

  override fun isSingleItem(): Boolean {
    val list = value as ArrayList<AnimationKeyframe>
    // True only for exactly one static keyframe, the same case in which createIterator returns a
    // constant animation.
    return list.size == 1 && list[0].isStatic()
  }

  @Throws(PackageManagerUnavailableException::class)
  fun findBrowserPackages(): ArrayList<String> {
    // Lists the packages of every activity that can view a fixed web URL. The LinkedHashSet drops
    // duplicates and keeps the order in which packages are first seen.
    val browser = TabsIntentBuilder().build().intent as Intent
    browser.data = Uri.parse("https://expo.dev")

    // A missing package manager throws the declared exception.
    val manager = (value as ContextProvider).getContext().packageManager ?: throw PackageManagerUnavailableException()
    val packages = manager.queryIntentActivities(browser, 0)

    val set = LinkedHashSet<String>()
    for (pkg in packages) {
      val origin = pkg as ResolveInfo
      val name: String = origin.activityInfo.packageName
      set.add(name)
    }
    return ArrayList<String>(set)
  }

  @Throws(PackageManagerUnavailableException::class)
  fun resolveCustomTabsPackage(results: ArrayList<String>?): String? {
    var list: ArrayList<String> = results ?: findBrowserPackages()
    val manager = (value as ContextProvider).getContext().packageManager
    // The default handler for plain http links is put first in the list, even if it also appears
    // later.
    val browser = manager.resolveActivity(Intent("android.intent.action.VIEW", Uri.parse("http://")), 0)
    if (browser != null) {
      // The default browser is tried first.
      val origin = browser.activityInfo.packageName
      val withDefault = ArrayList<String>(list.size + 1)
      withDefault.add(origin)
      withDefault.addAll(list)
      list = withDefault
    }
    val service = Intent("android.support.customtabs.action.CustomTabsService")
    for (next in list) {
      val code = next
      service.setPackage(code)
      if (manager.resolveService(service, 0) != null) return code
    }
    // On API 30 and later, the warning is logged before returning null.
    if (Build.VERSION.SDK_INT >= 30) Log.w("CustomTabsClient", "Unable to find any Custom Tabs packages, you may need to add a <queries> element to your manifest. See the docs for CustomTabsClient#getPackageName.")
    return null
  }
}
