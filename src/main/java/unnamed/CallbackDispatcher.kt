/*
 * Packs many small callbacks into one Function1 class, choosing the body by the integer kind given
 * at construction. Each instance captures two values, unnamed and argument, and each call supplies
 * a third, p1; the chosen branch casts all three to the types it expects. Most branches do their
 * work and return Unit, while a few return a value such as a Boolean, a handle, a list or null.
 * The caller must pair each kind with captured values of the matching types, because a mismatch
 * fails with a ClassCastException when invoked rather than when built.
 */
package unnamed

import android.content.Context
import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.view.MotionEvent
import androidx.compose.ui.graphics.Canvas
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner

import androidx.camera.core.UseCase
import androidx.camera.core.impl.CameraInfoInternal
import androidx.camera.core.internal.StreamSpecsCalculatorImpl

import com.facebook.react.bridge.ReactContext
import com.facebook.react.uimanager.events.EventDispatcher
import com.swmansion.rnscreens.ScreenFragment

import expo.modules.ui.RNHostView
import expo.modules.ui.ShapeProps
import expo.modules.ui.SyncSwitchProps
import expo.modules.ui.state.ObservableState

import java.util.concurrent.CancellationException

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

import org.asyncstorage.shared_storage.database.StorageDatabase

/**
 * Function wrapper that runs one of several callbacks, chosen by [kind],
 * over the captured [unnamed] and [argument] values.
 */
class CallbackDispatcher(
    val kind: Int,
    val unnamed: Any?,
    val argument: Any?
) : Function1<Any?, Any?> {

    /**
     * Selects kind 18 and swaps the order, storing node as unnamed and placeable as argument to
     * match the casts in that branch.
     */
    constructor(placeable: Placeable, node: Node) : this(18, node, placeable)

    /**
     * Every kind outside 0 to 28 falls through to the last branch, which sends a screen config
     * event.
     */
    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            0 -> {
                val params = unnamed as BorderParams
                val placeable = argument as Placeable
                val scope = p1 as DrawScope
                // A filled params object places via placeRelative; otherwise it uses place with a
                // z-index of 0f. Both convert radiusX and radiusY to pixels.
                if (params.filled) {
                    DrawScope.placeRelative(scope, placeable, scope.toPx(params.radiusX), scope.toPx(params.radiusY))
                } else {
                    scope.place(placeable, scope.toPx(params.radiusX), scope.toPx(params.radiusY), 0f)
                }
                Unit
            }
            1 -> {
                val node = unnamed as Function2<Any?, Any?, Any?>
                val state = argument as TaggedHolder
                node.invoke(
                    (p1 as EventData).data,
                    state.layoutInfo
                )
                Unit
            }
            2 -> {
                val stateHolder = unnamed as ScrollCallbacks
                val element = argument as ArrayList<Any?>
                val callable = p1 as DrawScope
                val listener = PlacementBlock(5, element)
                callable.placeAll(listener)
                stateHolder.value
                Unit
            }
            3 -> {
                val holder = unnamed as TouchState
                val touchHandler = argument as TouchHandler
                val event = p1 as MotionEvent
                // An actionMasked of 0 is ACTION_DOWN. Only at the start of a gesture does the
                // filter's Boolean decide whether the gesture dispatches. Later events still run
                // the filter but leave the state as it is.
                if (event.actionMasked == 0) {
                    holder.dispatchState = if ((touchHandler.getFilter() as TouchFilter).invoke(event) as Boolean) {
                        TouchDispatchState.Dispatching
                    } else {
                        TouchDispatchState.NotDispatching
                    }
                } else {
                    (touchHandler.getFilter() as TouchFilter).invoke(event)
                }
                Unit
            }
            4 -> {
                val self = unnamed as Attacher
                val state = argument as Owner
                self.attach(state)
                // Attaches first and then returns a Deferred of kind 7 built from the same
                // attacher and owner.
                Deferred(7, self, state)
            }
            5 -> {
                val result = unnamed as CoroutineScope
                val closeable = argument as Dispatcher2
                val evt = p1 as Int
                // The event integer and the Dispatcher2 are wrapped in a DispatchBlock and
                // launched in the captured scope. The invoke call returns without waiting for that
                // block.
                CoroutineLauncher.launch(
                    result,
                    null,
                    null,
                    (DispatchBlock(closeable, evt, null, 4)),
                    3
                )
                Unit
            }
            6 -> {
                val inner = unnamed as Lifecycler
                val id = argument as ScrollCallbacks
                // The Lifecycler is enabled before its observer is registered. The returned
                // Remover is built from the same lifecycle, observer and Lifecycler.
                inner.setEnabled(true)
                val destructor = LifecycleObserver(inner, 3)
                val cleanup = (id.value as LifecycleOwner).lifecycle
                cleanup.addObserver(destructor)
                (Remover(cleanup, destructor, inner, 5))
            }
            7 -> {
                val host = unnamed as SurveyStore
                val send = argument as Function1<Any?, Any?>
                val survey = p1 as Survey
                host.submit(survey)
                // The state is read after submit but before any advance, so send gets the a of
                // that earlier state. When the state is j or c, advance is skipped.
                val value = host.state
                if (value !is io.intercom.android.sdk.survey.model.j &&
                    value !is io.intercom.android.sdk.survey.model.c
                ) {
                    host.advance()
                }
                send.invoke(value.a)
                Unit
            }
            8 -> {
                val replies = unnamed as ArrayList<Any?>
                val onReply = argument as Function1<Any?, Any?>
                val event = p1 as QuickReply
                (replies.find { (it as Reply).id == event.id } as Reply?)?.let { onReply.invoke(it) }
                Unit
            }
            9 -> {
                val self = unnamed as ItemSpacing
                RNHostView.m(
                    self,
                    argument as RNHostView,
                    (p1 as UxPoint)
                )
            }
            10 -> {
                val self = unnamed as Emitter
                val meta = argument as Callback?
                self.emit(p1)
                meta?.onValue((p1))
                Unit
            }
            11 -> {
                val self = unnamed as Channel
                var cause = argument as Throwable?
                var suppressed = p1 as Throwable?
                synchronized(self.lock) {
                    // Nothing is suppressed unless both throwables are present. A
                    // CancellationException is never attached to cause. The close cause and the
                    // shut-down state are set under the same lock, so readers holding the lock see
                    // both or neither.
                    if (cause == null || suppressed == null) {
                        suppressed = null
                    } else {
                        if (suppressed is CancellationException) {
                            suppressed = null
                        }
                        suppressed?.let { cause?.let { target -> ThrowableFormatter.addSuppressed(target, it) } }
                    }
                    self.closeCause = cause
                    self.state.update(null, ServiceState.ShutDown)
                }
                Unit
            }
            12 -> {
                val self = unnamed as ValueTracker
                val eventInfoHolder = argument as Key
                val phase = p1 as Double
                // A repeated key overwrites its earlier value. refresh runs after every write, so
                // it always sees the newest phase.
                self.values[eventInfoHolder] = phase
                self.refresh()
                Unit
            }
            13 -> {
                val self = unnamed as FragmentStack
                val screen = argument as Screen
                val fragment = p1 as Fragment
                // True when the fragment is neither current nor listed in screen.fragments, or when
                // its activity state is INACTIVE. The ScreenFragment cast runs only when the first
                // clause is false.
                return (fragment != self.current && !screen.fragments.contains(fragment)) ||
                        (fragment as ScreenFragment).screen.activityState == ActivityState.INACTIVE
            }
            14 -> {
                val self = unnamed as String?
                val color = argument as Function0<Any?>
                val paint = p1 as Canvas
                // The weight is always 1, and a description is set only when the captured string
                // is non-null. A click runs a ToggleSettingAction of kind 7 over the captured
                // function.
                Painter.setWeight(paint, 1f)
                self?.let { Painter.setDescription(paint, it) }
                Painter.setOnClick(paint, ToggleSettingAction(7, color))
                Unit
            }
            15 -> {
                val self = unnamed as Indicator
                val snapshot = argument as Layout
                val pointer = p1 as Pointer
                // A reversed pointer gives a sign of -1f and otherwise 1f. Orientation picks which
                // copy of the delta is passed to scale along with that sign.
                val sign = pointer.reversed.let { if (it) -1f else 1f }
                self.dispatch(
                    1,
                    ClipboardTimestampResult.scale(
                        sign,
                        if (snapshot.orientation == Orientation.Horizontal) {
                            ClipboardTimestampResult.copy(pointer.delta, 1, 0f)
                        } else {
                            ClipboardTimestampResult.copy(pointer.delta, 2, 0f)
                        }
                    )
                )
                Unit
            }
            16 -> {
                val first = unnamed as Source
                val second = argument as Source
                // Destructuring takes the list's first two elements, so a list shorter than two
                // throws. Both items get the same PAIR_A marker and their own new state.
                val (firstItem, secondItem) = p1 as List<*>
                AnimatedPair(
                    CollectionItemState(firstItem, LazyItemsUtils.PAIR_A, null, 12),
                    CollectionItemState(secondItem, LazyItemsUtils.PAIR_A, null, 12),
                    first,
                    second,
                    StateFactory.newState(),
                    StateFactory.newState()
                )
            }
            17 -> {
                val model = unnamed as ShapeModel
                val shape = argument as ShapeProps
                val drawer = p1 as Drawer
                // When the color can't be converted, or converts to null, the shape falls back to
                // ColorValue.DEFAULT.
                val shapeBackground = ColorConverter.convert(shape.color)?.value ?: ColorValue.DEFAULT
                Drawer.drawShape(drawer, model, shapeBackground, 0f, null, null, 60)
                Unit
            }
            18 -> {
                val placeable = argument as Placeable
                val node = unnamed as Node
                val scope = p1 as DrawScope
                // Places at offset (0, 0), using the node's own layer.
                DrawScope.placeWithLayer(scope, placeable, 0, 0, node.layer, 4)
                Unit
            }
            19 -> {
                val node = unnamed as Slider
                val state = argument as Function1<Any?, Any?>
                node.update(p1 as Float, state)
                Unit
            }
            20 -> {
                val self = unnamed as ToolbarHost
                val screen = argument as String
                val icon = p1 as MenuItem
                // MenuEmpty reads the cached icon for this screen, which may be null. MenuAdd
                // stores its drawable in a new map assigned to icons and uses it. Any other item
                // ends the call with null before the menu is touched.
                val result: Drawable? = when (icon) {
                    MenuEmpty -> self.icons[screen] as Drawable?
                    is MenuAdd -> {
                        val value = icon.drawable
                        self.icons = self.icons + (screen to value)
                        value
                    }
                    else -> {
                        ErrorHandler.noBranchMatched()
                        return null
                    }
                }
                val oldToolbarMenu = self.toolbarMenu
                val items = oldToolbarMenu.items
                val newItems = ToolbarMenu.replaceIcon(items, screen, result)

                // The identity checks skip the write and the refresh when replaceIcon or withItems
                // hand back the same object. refreshMenu is also skipped while suppressRefresh is
                // set.
                if (newItems !== items) {
                    val newToolbarMenu = ToolbarMenu.withItems(oldToolbarMenu, newItems)
                    if (newToolbarMenu !== oldToolbarMenu) {
                        self.toolbarMenu = newToolbarMenu
                        if (!self.suppressRefresh) {
                            self.refreshMenu()
                        }
                    }
                }
                Unit
            }
            21 -> {
                val state = unnamed as List<Any?>
                val scope = argument as Collector
                val cause = p1 as Throwable?
                if (cause == null) {
                    for (element in state) {
                        (element as Listener2).resume(Unit)
                    }
                } else {
                    for (element in state) {
                        (element as Listener2).resumeWithError(cause)
                    }
                }
                // The waiters are resumed outside the lock, and only the removal of the same list
                // from scope.waiters happens under scope.lock.
                synchronized(scope.lock) {
                    scope.waiters.removeAll(state)
                }
                Unit
            }
            22 -> {
                val writer = unnamed as Writer
                val rows = argument as List<Any?>
                val connection = p1 as Connection
                // Passes the whole row list and the connection to the writer's adapter in one
                // insert call.
                writer.adapter.insert(connection, rows)
                Unit
            }
            23 -> {
                val writer = unnamed as Writer2
                val rows = argument as ArrayList<Any?>
                val connection = p1 as Connection
                writer.adapter.insert(connection, rows)
                Unit
            }
            24 -> {
                val self = unnamed as String
                val value = argument as List<Any?>
                val conn = p1 as Connection
                // The captured string is the SQL text. Its parameters are bound as text in list
                // order, starting at index 1 because SQLite bind indices are 1-based.
                val statement = conn.prepare(self)
                var index = 1
                try {
                    for (v in value as List<String>) {
                        statement.bindText(index++, v)
                    }
                    val keyIndex = CursorUtils.columnIndex(statement, "key")
                    val valueIndex = CursorUtils.columnIndex(statement, "value")
                    val list = ArrayList<KeyValue>()
                    while (statement.step()) {
                        val value1 = statement.getText(keyIndex)
                        // A NULL value column becomes a null value, while the key column is always
                        // read as text.
                        val value2 = if (statement.isNull(valueIndex)) null else statement.getText(valueIndex)
                        list.add(KeyValue(value1, value2))
                    }
                    list
                } finally {
                    // The statement is closed whether the loop finishes or throws, so an error
                    // during binding or stepping still releases it.
                    statement.close()
                }
            }
            25 -> {
                val self = unnamed as String
                val database = argument as Context
                val cache = DatabaseCache.instances
                var entry = cache[self]
                if (entry == null) {
                    // The folder is the parent of the path the context reports for "temp", with
                    // any trailing slash removed.
                    val parentFile = database.getDatabasePath("temp").parentFile!!
                    val folderPath = parentFile.absolutePath.removeSuffix("/")

                    val dbName = DatabaseName(self, folderPath)

                    // The writer dispatcher allows only one task at a time, so transactions on
                    // this database run one after another.
                    val writer = Dispatchers.IO.limitedParallelism(1, self + "-writer")

                    var poolSize = 2
                    try {
                        val system = Resources.getSystem()
                        val identifier = system.getIdentifier("db_connection_pool_size", "integer", "android")
                        if (identifier != 0) {
                            // The reader pool size comes from the platform resource, with a floor
                            // of 2. For example, a system value of 4 gives 4, a value of 1 gives
                            // 2, and a missing resource leaves 2.
                            poolSize = Math.max(2, system.getInteger(identifier))
                        }
                    } catch (e: Exception) {
                        // Keep the default pool size when the system value can't be read
                    }
                    val reader = Dispatchers.IO.limitedParallelism(poolSize, self + "-reader")

                    val path = dbName.folderPath().removeSuffix("/") + "/" + dbName.name
                    if (path.isBlank()) {
                        Errors.illegalArgument("Cannot build a database with empty name. If you are trying to create an in memory database, use Room.inMemoryDatabaseBuilder().")
                        return null
                    }
                    if (path == ":memory:") {
                        Errors.illegalArgument("Cannot build a database with the special name ':memory:'. If you are trying to create an in memory database, use Room.inMemoryDatabaseBuilder().")
                        return null
                    }

                    val builder = DatabaseBuilder(StorageDatabase::class, path, database)
                    builder.driver = SqliteDriver(10)
                    builder.queryContext = ContextUtils.wrap(reader)
                    builder.transactionContext = ContextUtils.wrap(writer)
                    builder.journalMode = JournalMode.WRITE_AHEAD_LOGGING
                    val db = builder.build() as StorageDatabase

                    val holder = DatabaseHolder(db, dbName)
                    // If another caller cached a database for this name first, putIfAbsent returns
                    // that entry. The one just built is then closed and the cached one is used, so
                    // each name maps to one database.
                    entry = cache.putIfAbsent(self, holder)?.also { db.close() } ?: holder
                }
                StorageHandle(entry as DatabaseHolder, self)
            }
            26 -> {
                return StreamSpecsCalculatorImpl.a(
                    unnamed as Map<*, *>,
                    argument as CameraInfoInternal,
                    p1 as UseCase
                )
            }
            27 -> {
                val callback = unnamed as ((List<Any?>, ArrayList<Any?>) -> Unit)?
                val arg = argument as Arg
                val params = p1 as List<Any?>
                if (callback != null) {
                    // Runs only when a callback was captured. It receives the call's params and
                    // the items of the argument's source, which must be an ArgImpl.
                    callback.invoke(params, (arg as ArgImpl).source.items)
                }
                Unit
            }
            28 -> {
                val state = unnamed as ObservableState
                val props = argument as SyncSwitchProps
                val checked = p1 as Boolean
                // The local state is set before the optional synchronous change value, so both end
                // up holding the same checked value.
                state.value = checked
                props.onCheckedChangeSync?.value = checked
                Unit
            }
            else -> {
                val toolbarConfiguration = unnamed as ScreenEventSink
                val color = argument as String
                val screenView = p1 as ScreenView
                // The event carries the surface id taken from the emitter's React context, the
                // emitter's view tag, and the captured configuration and color string.
                val eventDispatcher = screenView.eventEmitter
                (eventDispatcher.dispatcher as EventDispatcher).dispatchEvent(
                    ScreenConfigEvent(
                        ReactContextUtils.surfaceId(eventDispatcher.context as ReactContext),
                        eventDispatcher.viewTag,
                        toolbarConfiguration,
                        color
                    )
                )
                Unit
            }
        }
    }
}
