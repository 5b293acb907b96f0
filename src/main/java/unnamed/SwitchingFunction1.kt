/*
 * Turns one bound receiver plus an integer kind into a single-argument function, so that many
 * different callbacks share one class. Each call to invoke casts the argument and the stored
 * receiver to the types its kind expects, then either forwards to the receiver, launches coroutine
 * work through CoroutineLauncher, or does the work inline. Any kind not matched by an explicit
 * branch falls through to the replay event packing branch. The receiver and kind are fixed at
 * construction, and a mismatch between them and the argument fails with a ClassCastException at
 * the first cast.
 */
package unnamed

import android.util.Log
import androidx.compose.ui.graphics.Canvas
import androidx.lifecycle.viewModelScope
import com.amplitude.android.sessionreplay.SessionReplayInternal
import expo.modules.kotlin.jni.JavaCallback
import java.nio.charset.Charset
import java.nio.charset.StandardCharsets
import java.util.zip.Deflater
import kotlinx.coroutines.CoroutineStart
import org.json.JSONObject

/**
 * The kind value alone picks the branch in invoke; the other constructor arguments only go to
 * BoundReference.
 */
class SwitchingFunction1(arity: Int, receiver: Any?, owner: Class<*>, name: String, signature: String, flags: Int, val kind: Int) : BoundReference(arity, flags, owner, receiver, name, signature), Function1<Any?, Any?> {
    /**
     * The result is Unit for most kinds. Kinds 4, 7, 8, 15, 16, 17, 22 and 23 return whatever the
     * receiver call produces. Kind 28 returns whether the key was handled, and the default branch
     * returns a JSON string.
     */
    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            0 -> {
                val event = p1 as ReplayEvent
                val receiver = this.receiver as BaseViewManager
                // A single event is wrapped in a one-element list because onEvents takes a list.
                val list = listOf(event)
                val onResult = receiver.onEvents as Function1<Any?, Any?>
                onResult.invoke(list)
                Unit
            }
            1 -> {
                val booleanValue = p1 as Boolean
                val receiver = this.receiver as PressableNode
                val interactions = receiver.keyPressInteractions
                if (booleanValue) {
                    receiver.onFocusGained()
                } else {
                    // Pending presses are cancelled only when an interaction source exists, but
                    // the map, pressInteraction and focus state are reset in both cases.
                    if (receiver.interactionSource != null) {
                        val values = interactions.values
                        val metadata = interactions.metadata
                        // size is the index of the last group scanned. For example, 3 metadata
                        // words give size 1, so groups 0 and 1 are visited.
                        val size = metadata.size - 2
                        if (size >= 0) {
                            // Walks the control bytes of the hash table and cancels every occupied slot's press
                            var i = 0
                            while (true) {
                                var slot = metadata[i]
                                // A group that fails this mask test is skipped without reading any
                                // of its values.
                                if ((slot.inv() shl 7 and slot and -0x7f7f7f7f7f7f7f80L) != -9187201950435737472L) {
                                    // This gives 8 while i is below size. At i == size, (0).inv()
                                    // ushr 31 is 1, so the final group scans only 7 slots.
                                    val groupSize = 8 - ((i - size).inv() ushr 31)
                                    for (slotInGroup in 0 until groupSize) {
                                        // Slots are read from the low byte upward, and a control
                                        // byte below 128 marks a slot that holds a press.
                                        if ((slot and 0xffL) < 128L) {
                                            // Slot n of group i sits at values index i*8+n. For
                                            // example, group 1, slot 2 reads values[10].
                                            val press = values[(i shl 3) + slotInGroup] as PressEvent
                                            CoroutineLauncher.launch(receiver.coroutineScope, null, null,
                                                    CancelPressTask(receiver, press, null, 0), 3)
                                        }
                                        slot = slot shr 8
                                    }
                                    // Only the final, shorter group leaves the loop here. Full
                                    // groups continue to the i == size check.
                                    if (groupSize != 8) {
                                        break
                                    }
                                }
                                if (i == size) {
                                    break
                                }
                                i++
                            }
                        }
                        val pressInteraction = receiver.pressInteraction
                        if (pressInteraction != null) {
                            CoroutineLauncher.launch(receiver.coroutineScope, null, null, CancelPressTask(receiver, pressInteraction, null, 1), 3)
                        }
                    }
                    // The map is cleared only after every stored press has had a cancel task
                    // launched for it.
                    interactions.clear()
                    receiver.pressInteraction = null
                    receiver.onFocusLost()
                }
                Unit
            }
            2 -> {
                val canvas = p1 as Canvas
                val receiver = this.receiver as CanvasLayer
                CanvasLayer.draw(receiver, canvas)
                Unit
            }
            3 -> {
                val canvas = p1 as Canvas
                val receiver = this.receiver as CanvasLayer
                CanvasLayer.draw(receiver, canvas)
                Unit
            }
            4 -> {
                val text = p1 as String
                this.receiver as TextMapper
                TextMapper.map(text)
            }
            5 -> {
                val answerItem = p1 as AnswerItem
                val receiver = this.receiver as AnswerViewModel
                receiver.submit(answerItem)
                Unit
            }
            6 -> {
                val answerItem = p1 as AnswerItem
                val receiver = this.receiver as AnswerViewModel
                // The task runs on viewModelScope using the view model's workContext, so it is
                // cancelled together with the view model.
                val scope = receiver.viewModelScope
                val coroutineContext = receiver.workContext
                val task = ReceiverTask(receiver, answerItem, null, 7)
                CoroutineLauncher.launch(scope, coroutineContext, null, task, 2)
                Unit
            }
            7 -> {
                val search = p1 as Query
                val receiver = this.receiver as QueryResolver
                receiver.resolve(search)
            }
            8 -> {
                val match = p1 as QuerySource
                val receiver = this.receiver as QueryResolver
                BoundQuery(receiver, match)
            }
            9 -> {
                val elements = p1 as List<Effect>
                val receiver = this.receiver as EffectDispatcher
                // Effects are handled in list order. State effects are applied at once, async
                // effects are launched, and any other effect type is ignored.
                for (effect in elements) {
                    if (effect is StateEffect) {
                        receiver.apply(effect.value)
                        continue
                    }
                    if (effect is AsyncEffect) {
                        // With CoroutineStart.UNDISPATCHED, the effect task starts running in the
                        // current thread before this loop continues.
                        CoroutineLauncher.launch(receiver.scope, null, CoroutineStart.UNDISPATCHED, EffectTask(effect, null, 23), 1)
                    }
                }
                Unit
            }
            10 -> {
                val event = p1 as SurveyEvent
                val receiver = this.receiver as SurveyViewModel
                val value = receiver.uiState.value
                // Events that arrive while the UI state is not a SurveyState are dropped, and no
                // task is launched.
                val surveyState = if (value is SurveyState) value else null
                if (surveyState != null) {
                    val task = SurveyTask(surveyState, receiver, event, null)
                    CoroutineLauncher.launch(receiver.viewModelScope, receiver.dispatcher, null, task, 2)
                }
                Unit
            }
            11 -> {
                p1 as Set<*>
                val receiver = this.receiver as ListenerRegistry
                val reentrantLock = receiver.lock
                reentrantLock.lock()
                // The listeners are copied into a list while the lock is held, so the iteration
                // that follows runs without holding the lock.
                val collection = try {
                    receiver.listeners.values.toList()
                } finally {
                    reentrantLock.unlock()
                }
                val iterator = collection.iterator()
                if (iterator.hasNext()) {
                    iterator.next() as Listener
                    throw NullPointerException()
                }
                Unit
            }
            12 -> {
                val events = p1 as List<Nothing>
                val receiver = this.receiver as SessionReplayInternal
                receiver.storeEventsForSessionInBackgroundQueue(events)
                Unit
            }
            13 -> {
                val error = p1 as Throwable
                val receiver = this.receiver as AbstractJob
                receiver.failWith(error)
                Unit
            }
            14 -> {
                val text = p1 as String
                val receiver = this.receiver as KeyboardStateAction
                val workContext = receiver.workContext
                val task = TextTask(receiver, text, null, 21)
                // The receiver itself serves as the coroutine scope, and workContext supplies the
                // context.
                CoroutineLauncher.launch(receiver, workContext, null, task, 2)
                Unit
            }
            15 -> {
                val input = p1 as ConvertInput
                val receiver2 = this.receiver as Converter
                receiver2.convert(input)
            }
            16 -> {
                val query = p1 as Query
                val receiver = this.receiver as QueryHandler
                receiver.resolvePrimary(query)
            }
            17 -> {
                val query = p1 as Query
                val receiver = this.receiver as QueryHandler
                receiver.resolveSecondary(query)
            }
            18 -> {
                val event = p1 as ReplayEvent
                val receiver = this.receiver as WebViewManager
                val events = listOf(event)
                val onResult = receiver.onEvents as Function1<Any?, Any?>
                onResult.invoke(events)
                Unit
            }
            19 -> {
                val number = p1 as Number
                val intValue = number.toInt()
                val receiver = this.receiver as PageViewModel
                val state = receiver.state
                // This compare-and-set loop retries until no concurrent update slips in between
                // the read and the write, so the new page index is never lost.
                while (true) {
                    val old = state.value
                    if (state.compareAndSet(old, PageUiState.copyWith(old as PageUiState, null, intValue, false, 509))) break
                }
                Unit
            }
            20 -> {
                val obj = p1
                val receiver = this.receiver as JavaCallback
                receiver.invoke(obj)
                Unit
            }
            21 -> {
                val receiver = this.receiver as PendingResult
                receiver.resolve(p1)
                Unit
            }
            22 -> {
                val input = p1 as MapInput
                val receiver2 = this.receiver as BoundMapper
                receiver2.mapper.apply(receiver2.source, input)
            }
            23 -> {
                val input = p1 as MapInput
                val receiver2 = this.receiver as BoundMapper
                receiver2.mapper.apply(receiver2.source, input)
            }
            24 -> {
                val commands = p1 as MutableList<Command>
                this.receiver as CommandPruner
                // Moves priority commands to the front, keeping their order
                val priorityCommands = ArrayList<Command>()
                for (element in commands) {
                    if (element is PriorityCommand) {
                        priorityCommands.add(element)
                    }
                }
                // removeAll removes every element equal to a collected priority command, not only
                // the first match.
                commands.removeAll(priorityCommands)
                for (element in priorityCommands.reversed()) {
                    commands.add(0, element)
                }
                // Index of the last barrier command, or -1
                val listIterator = commands.listIterator(commands.size)
                var nextIndex = -1
                while (listIterator.hasPrevious()) {
                    if (listIterator.previous() is BarrierCommand) {
                        // After previous(), nextIndex() is the index of the element just returned,
                        // which is the barrier itself.
                        nextIndex = listIterator.nextIndex()
                        break
                    }
                }
                // A barrier already at index 0 has nothing before it, so nothing is dropped.
                if (nextIndex > 0) {
                    val barrier = commands[nextIndex] as BarrierCommand
                    // Each removeAt(0) shifts the list left, so after nextIndex removals the
                    // barrier sits at index 0.
                    for (i in 0 until nextIndex) {
                        val remove = commands.removeAt(0)
                        val job = when (remove) {
                            is KeyedCommand -> remove.job
                            is BarrierCommand -> remove.job
                            else -> null
                        }
                        if (job != null) {
                            // The dropped command's job is handed to a CompletionCallback
                            // registered on the barrier's job.
                            barrier.job.invokeOnCompletion(CompletionCallback(job, 2))
                        }
                        if (remove is RequestCommand) {
                            // Dropped request commands have their request completed with null, so
                            // any waiter on them is released.
                            remove.request.complete(null)
                        }
                    }
                }
                // Collects the indices of commands superseded by a later one
                val prunedIndices = LinkedHashSet<Int>()
                val iterator = commands.iterator()
                var index = 0
                while (iterator.hasNext()) {
                    // Only commands after the current one can supersede it, and the first such
                    // command found is used.
                    val nextPosition = index + 1
                    val command = iterator.next()
                    var pruner: Int? = null
                    if (command is RequestCommand) {
                        val key = command.request.key
                        // A request's key set is its dependencies plus its own key. A later keyed
                        // command supersedes the request if its key falls anywhere in that set.
                        val keys = (command.dependencies + KeyRef(key)).toSet()
                        for (laterIndex in nextPosition until commands.size) {
                            val later = commands[laterIndex]
                            val contains = if (later is KeyedCommand) {
                                keys.contains(KeyRef(later.key))
                            } else if (later is RequestCommand) {
                                val laterKey = later.request.key
                                val laterKeys = (later.dependencies + KeyRef(laterKey)).toSet()
                                // A later request supersedes this one when their own keys match or
                                // when their full key sets are equal.
                                key == laterKey || keys == laterKeys
                            } else {
                                false
                            }
                            if (contains) {
                                pruner = laterIndex
                                break
                            }
                        }
                    } else if (command is KeyedCommand) {
                        for (laterIndex in nextPosition until commands.size) {
                            val later = commands[laterIndex]
                            // Two keyed commands conflict only when their keys are equal.
                            if (later is KeyedCommand && later.key == command.key) {
                                pruner = laterIndex
                                break
                            }
                        }
                    }
                    if (pruner != null) {
                        // A later command counts as a pruner even if it is itself pruned further
                        // on.
                        val later = commands[pruner]
                        Log.d("CXCP", "$command is pruned by $later")
                        prunedIndices.add(index)
                        if (command is KeyedCommand && later is KeyedCommand) {
                            // When both commands are keyed, a CompletionCallback carrying the
                            // pruned command is registered on the surviving command's job.
                            later.job.invokeOnCompletion(CompletionCallback(command, 3))
                        }
                    }
                    index = nextPosition
                }
                val removed = ArrayList<Command>()
                // Indices are removed in ascending order, and the number already removed is
                // subtracted to offset the shift. For example, {1, 3} removes index 1 and then
                // index 2.
                for (number in prunedIndices.sorted()) {
                    removed.add(commands.removeAt(number - removed.size))
                }
                for (command in removed) {
                    if (command is RequestCommand) {
                        // Pruned requests are completed with null only after every removal is
                        // done.
                        command.request.complete(null)
                    }
                }
                Unit
            }
            25 -> {
                val events = p1 as List<Nothing>
                val receiver = this.receiver as SessionReplayInternal
                receiver.storeEventsForSessionInBackgroundQueue(events)
                Unit
            }
            26 -> {
                val result = p1 as ClipboardTimestampResult
                val number = result.timestamp
                val receiver2 = this.receiver as ClipboardNode
                val clipboard = NodeLocals.currentValueOf(receiver2, ClipboardKeys.service) as ClipboardService?
                if (clipboard != null) {
                    val callback = ClipboardCallback(receiver2, number)
                    val task = ClipboardTask(receiver2, number, clipboard, callback, null)
                    CoroutineLauncher.launch(receiver2.coroutineScope, null, null, task, 3)
                }
                Unit
            }
            27 -> {
                // The function is appended to the receiver's callbacks and is not invoked here.
                val function = p1 as Function1<Any?, Any?>
                val receiver2 = this.receiver as CallbackHolder
                val callbacks = receiver2.callbacks
                callbacks.add(function)
                Unit
            }
            28 -> {
                val keyEvent = (p1 as KeyInput).nativeEvent
                val receiver = this.receiver as ContentRequest
                val pendingState = receiver.pendingState
                val enabled1 = receiver.enabled
                // handled starts true but is overwritten on every path below.
                var handled = true
                // A typed character is committed as text; other key downs go through the key command table
                val codePoint = if (KeyTyping.isTypedEvent(keyEvent)) receiver.scheduler.codePointOf(keyEvent) else null
                val commitText = if (codePoint != null) {
                    CommitText(StringBuilder().appendCodePoint(codePoint).toString(), 1)
                } else null
                if (commitText != null) {
                    // When the receiver is not enabled, typed text is reported as unhandled
                    // instead of being rendered.
                    if (enabled1) {
                        receiver.render(listOf(commitText))
                        pendingState.pending = null
                    } else {
                        handled = false
                    }
                } else if (KeyEventTypes.typeOf(keyEvent) == 2) {
                    val command = receiver.dispatcher.commandFor(keyEvent)
                    // Commands that do not edit text run even when the receiver is disabled.
                    if (command != null && (!command.editsText || enabled1)) {
                        val flag = ResultFlag(0)
                        // The flag starts true, and the action may clear it to report that it did
                        // not handle the key.
                        flag.value = true
                        val action = KeyCommandAction(command, receiver, flag, 14)
                        val cache = receiver.cache
                        // The action edits a session built from the cached state rather than the
                        // cache itself.
                        val session = EditSession(cache, receiver.source, receiver.context.snapshot(), pendingState)
                        action.invoke(session)
                        val sameSelection = SelectionRanges.same(session.selection, cache.selection)
                        val text = session.text
                        // onResult is called only if the action changed the text or the selection.
                        if (!sameSelection || text != cache.text) {
                            receiver.onResult.invoke(EditState.copyOf(cache, text, session.selection, 4))
                        }
                        val renderer = receiver.renderer
                        // The renderer is marked invalidated whenever a command runs, even if
                        // nothing changed.
                        if (renderer != null) {
                            renderer.invalidated = true
                        }
                        handled = flag.value
                    } else {
                        handled = false
                    }
                } else {
                    handled = false
                }
                handled
            }
            else -> {
                // Serializes the event with a format version, deflates it and wraps the bytes as a JSON string
                val event = p1 as ReplayEvent
                val receiver = this.receiver as RREventPacker
                val gson = receiver.gson
                val json = gson.toJson(event)
                val jsonObject = JSONObject(json)
                jsonObject.put("v", "v1")
                val jsonText = jsonObject.toString()
                val utf8 = Charset.forName("UTF-8")
                val bytes = jsonText.toByteArray(utf8)
                // The output buffer is four times the input size, and a single deflate call fills
                // it. compressedSize is how many bytes that call wrote.
                val buffer = ByteArray(bytes.size * 4)
                val deflater = Deflater()
                deflater.setInput(bytes)
                deflater.finish()
                val compressedSize = deflater.deflate(buffer)
                // end() frees the deflater's native resources, and no further deflate calls follow
                // it.
                deflater.end()
                val compressed = buffer.copyOfRange(0, compressedSize)
                val latin1 = StandardCharsets.ISO_8859_1
                // ISO_8859_1 maps each byte to exactly one character, so the compressed bytes
                // survive as a string. toJson then returns that string as a quoted JSON literal.
                gson.toJson(String(compressed, latin1))
            }
        }
    }
}
