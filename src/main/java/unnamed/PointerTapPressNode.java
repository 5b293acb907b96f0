/*
 * Turns pointer and key input into click and long-press callbacks through three paths, each with
 * its own fields. handleChanges tracks a batch of pointer changes with firstDownChange,
 * pendingPressJob and the up/press flags; cancelPendingTap(true) resets those.
 * onPointerEvent_H0pRuoY tracks participant events with downEvent, pendingDownJob and the tap
 * flags; cancelPendingTap(false) resets those. Both pointer paths record the down in the Main pass
 * and click on an all-release event unless a long press or a quick repeat came between, and both
 * cancel in the Final pass when another handler consumed a change. Keys run one press job per key
 * in activeJobs.
 */
package unnamed;

import android.view.KeyEvent;

import androidx.collection.MutableLongObjectMap;
import androidx.collection.ScatterMapKt;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.Job;

public final class PointerTapPressNode extends ClickableNodeBase {
    /**
     * The constructor sets this true; while it is true, a long press on the participant path also
     * performs haptic feedback.
     */
    public boolean hasLongPressCallback;
    public ParticipantInfo downEvent;
    public Function0 onLongPress;
    public final MutableLongObjectMap activeJobs;
    public final MutableLongObjectMap activeKeyJobs;
    /**
     * Stays -1 until a participant-path release is handled; it then holds that release's uptime,
     * which the next down is compared against.
     */
    public long downTime;
    public Job pendingDownJob;
    public Job pendingTapJob;
    public boolean tapStarted;
    public boolean tapCancelPending;
    public boolean pressStarted;
    public Job pendingPressJob;
    public Job pendingLongPressJob;
    public PointerChange firstDownChange;
    /**
     * Plays the same role for the change-batch path and is set in handleMainUp.
     */
    public long lastPressTime;
    public boolean upCancelled;
    public boolean pressCancelled;
    public boolean doubleTapCheck;

    public  PointerTapPressNode(InteractionEmitter interactionSource, Function0 onClick, Function0 onLongPress, boolean enabled) {
        super(interactionSource, null, enabled, true, null, null, onClick);
        this.onLongPress = onLongPress;
        this.hasLongPressCallback = true;
        int defaultCapacity = ScatterMapKt.DefaultScatterCapacity;
        // Both maps are keyed by the long from KeyEvents.keyOf and start with capacity 6.
        this.activeJobs = new MutableLongObjectMap(6);
        this.activeKeyJobs = new MutableLongObjectMap(6);
        this.downTime = -1L;
        this.lastPressTime = -1L;
    }

    @Override
    public final void cancelKeyInput() {
        this.cancelAllJobs();
    }

    @Override
    public final boolean handleKeyDown(KeyEvent keyEvent) {
        long key = KeyEvents.keyOf(keyEvent);
        boolean started;

        // The null check keeps a single job per key, so repeated downs of a held key do not launch
        // a second press task.
        if(this.onLongPress != null && this.activeJobs.get(key) == null) {
            PressTask onPressTask = new PressTask(this, null, 2);

            // Returns true only when a new job was launched. Without onLongPress it returns false,
            // and the key-up still clicks.
            this.activeJobs.put(key, CoroutineLauncher.launch(this.getCoroutineScope(), null, null, onPressTask, 3));
            started = true;
        }
        else {
            started = false;
        }
        KeyPressState keyJob = (KeyPressState) activeKeyJobs.get(key);

        return started;
    }

    @Override
    public final void handleKeyUp(KeyEvent keyEvent) {
        long key = KeyEvents.keyOf(keyEvent);
        MutableLongObjectMap activeJobs = this.activeJobs;
        boolean longPressDone = false;
        // A job still active on release means the press task has not finished, so it is cancelled
        // and a click follows. A finished job means the long press ran, so the click is skipped. A
        // key-up with no recorded job also clicks.
        if(activeJobs.get(key) != null) {
            Job job = (Job)this.activeJobs.get(key);

            if(job != null) {
                if(job.isActive()) {
                    job.cancel(null);
                }
                else {
                    longPressDone = true;
                }
            }

            this.activeJobs.remove(key);
        }

        if(!longPressDone) {
            this.invokeClick();
        }

    }

    /**
     * true resets the change-batch path and false the participant path; resetInteraction gets the
     * same flag. Pending jobs are cancelled before their fields are nulled.
     */
    public final void cancelPendingTap(boolean resetAll) {
        if(resetAll) {
            this.firstDownChange = null;
            Job pressJob = this.pendingPressJob;
            if(pressJob != null) {
                pressJob.cancel(null);
            }
            this.pendingPressJob = null;
            Job longPressJob = this.pendingLongPressJob;
            if(longPressJob != null) {
                longPressJob.cancel(null);
            }
            this.pendingLongPressJob = null;
            this.upCancelled = false;
            this.pressCancelled = false;
            this.lastPressTime = -1L;
            this.doubleTapCheck = false;
        }
        else {
            this.downEvent = null;
            Job downJob = this.pendingDownJob;
            if(downJob != null) {
                downJob.cancel(null);
            }
            this.pendingDownJob = null;
            Job tapJob = this.pendingTapJob;
            if(tapJob != null) {
                tapJob.cancel(null);
            }
            this.pendingTapJob = null;
            this.tapStarted = false;
            this.pressStarted = false;
            this.downTime = -1L;
            this.tapCancelPending = false;
        }
        this.resetInteraction(resetAll);
    }

    public final void handleMainUp(long startTime, PointerChange position) {
        // doubleTapCheck marks a down that came within 40 of the previous release. Its release
        // neither releases the press nor clicks; it only resets state.
        if(this.enabled && !this.doubleTapCheck) {
            this.releasePress(position.position, true);
            this.lastPressTime = startTime;
            if(!this.pressCancelled && !this.upCancelled) {
                this.invokeClick();
            }
        }
        // This cleanup runs whether or not a click happened. It leaves pendingLongPressJob and
        // lastPressTime in place for the next down's repeat check.
        this.firstDownChange = null;
        this.doubleTapCheck = false;
        this.upCancelled = false;
        Job pressJob = this.pendingPressJob;
        if(pressJob != null) {
            pressJob.cancel(null);
        }
        this.pendingPressJob = null;
        this.pressCancelled = false;
    }

    public final void handleTapUp(long eventTime, ParticipantInfo event) {
        // Works like handleMainUp for the participant path: pressStarted (long press fired) or
        // tapStarted (quick repeat) suppresses the click.
        if(this.enabled && !this.tapCancelPending) {
            this.releasePress(event.position, false);
            this.downTime = eventTime;
            if(!this.pressStarted && !this.tapStarted) {
                this.invokeClick();
            }
        }

        this.downEvent = null;
        this.tapCancelPending = false;
        this.tapStarted = false;
        Job downJob = this.pendingDownJob;
        if(downJob != null) {
            downJob.cancel(null);
        }
        this.pendingDownJob = null;
        this.pressStarted = false;
    }

    // Visits the occupied slots of both job maps, then clears them
    public final void cancelAllJobs() {
        MutableLongObjectMap activeJobs = this.activeJobs;
        Object[] jobValues = activeJobs.values;
        long[] jobMetadata = activeJobs.metadata;
        // metadata holds one long per group of eight one-byte slot markers. A byte below 128 marks
        // an occupied slot whose value is at group*8+slot.
        int lastGroup = jobMetadata.length - 2;
        if(lastGroup >= 0) {
            int group = 0;
            while(true) {
                long word = jobMetadata[group];
                // Per byte, the expression gives 0x80 for markers with the high bit set and the
                // low bit clear (empty or deleted) and 0 for occupied ones. The constant equals
                // 0x8080808080808080, so groups with no occupied slot are skipped.
                if((~word << 7 & word & 0x8080808080808080L) != -9187201950435737472L) {
                    // Every group before the last scans 8 slots and the last scans 7. With
                    // lastGroup 2, group 0 gives ~(-2)>>>31 = 0, so 8; group 2 gives ~0>>>31 = 1,
                    // so 7. A short group ends the walk.
                    int slots = 8 - (~(group - lastGroup) >>> 31);
                    for(int slot = 0; slot < slots; slot++) {
                        if((word & 0xFFL) < 128L) {
                            ((Job)jobValues[(group << 3) + slot]).cancel(null);
                        }
                        word >>= 8;
                    }

                    if(slots != 8) {
                        break;
                    }
                }
                if(group == lastGroup) {
                    break;
                }
                ++group;
            }
        }

        // Clearing after the cancels leaves the map empty, so the next key-down launches a fresh
        // job.
        activeJobs.clear();

        MutableLongObjectMap activeKeyJobs = this.activeKeyJobs;

        Object[] keyValues = activeKeyJobs.values;
        long[] keyMetadata = activeKeyJobs.metadata;
        // activeKeyJobs is walked with the same group scan before it is cleared.
        int lastKeyGroup = keyMetadata.length - 2;
        if(lastKeyGroup >= 0) {
            int group = 0;
            while(true) {
                long word = keyMetadata[group];
                if((~word << 7 & word & 0x8080808080808080L) != -9187201950435737472L) {
                    int slots = 8 - (~(group - lastKeyGroup) >>> 31);
                    for(int slot = 0; slot < slots; slot++) {
                        if((word & 0xFFL) < 128L) {
                            ((KeyPressState)keyValues[(group << 3) + slot]).getClass();
                            throw null;
                        }
                        word >>= 8;
                    }

                    if(slots != 8) {
                        break;
                    }
                }
                if(group == lastKeyGroup) {
                    break;
                }
                ++group;
            }
        }

        activeKeyJobs.clear();
    }

    @Override
    public final void handleChanges(ChangeList pointerEventsList, Phase pass) {
        this.prepareInput();
        // The pointer handler is delegated once, and only while enabled.
        if(this.enabled && this.pointerNode == null) {
            this.pointerNode = this.delegate(new PointerInputHandler(this));
        }

        // Only the Main pass records downs and handles releases; the Final pass only checks for
        // changes consumed elsewhere.
        if(pass == Phase.Main) {
            if(this.firstDownChange == null) {
                ArrayList changes = ((PointerChangeBatch) pointerEventsList).changes;
                int count = changes.size();
                for(int index = 0; index < count; index++) {
                    PointerChange candidate = (PointerChange)changes.get(index);
                    if(ChangeChecks.isDown(candidate)) {
                        // Once any change in the batch is a down, the batch's first change is
                        // consumed and kept as firstDownChange, even when disabled.
                        PointerChange change = (PointerChange)((PointerChangeBatch) pointerEventsList).changes.get(0);
                        change.consumed = true;
                        this.firstDownChange = change;
                        if (this.enabled) {
                            Job longPressJob = this.pendingLongPressJob;
                            if(longPressJob != null && longPressJob.isActive()) {
                                ((ViewConfig) NodeLocals.currentValueOf(this, Locals.VIEW_CONFIG)).getClass();
                                if(change.uptime - this.lastPressTime < 40L) {
                                    this.doubleTapCheck = true;
                                    return;
                                }
                                // A later down cancels the earlier job instead, and upCancelled
                                // suppresses this gesture's click.
                                this.upCancelled = true;
                                Job previousJob = this.pendingLongPressJob;
                                if (previousJob != null) {
                                    previousJob.cancel(null);
                                }

                                this.pendingLongPressJob = null;
                            }

                            this.pressCancelled = false;
                            this.startPress(change);
                            if (this.onLongPress != null) {
                                PressTask pressTask = new PressTask(this, null, 1);

                                // The press task runs only when there is a long-press callback;
                                // handleMainUp cancels it on release.
                                this.pendingPressJob = CoroutineLauncher.launch(this.getCoroutineScope(), null, null, pressTask, 3);
                            }
                        }
                        return;
                    }
                }
                return;
            }
            // While pressCancelled is set, any batch with a change that is not a release is
            // consumed whole. An all-release batch ends the gesture through handleMainUp, which
            // then skips the click.
            if(this.pressCancelled) {
                ArrayList changes = ((PointerChangeBatch) pointerEventsList).changes;
                int count = changes.size();

                for(int index = 0; index < count; index++) {
                    PointerChange change = (PointerChange)changes.get(index);
                    if(!change.previousPressed || change.pressed) {
                        ArrayList all = ((PointerChangeBatch) pointerEventsList).changes;
                        int allCount = all.size();
                        for(int other = 0; other < allCount; ++other) {
                            ((PointerChange)all.get(other)).consumed = true;
                        }
                        return;
                    }
                }

                PointerChange upChange = (PointerChange)((PointerChangeBatch) pointerEventsList).changes.get(0);
                upChange.consumed = true;
                long upTime = upChange.uptime;

                this.handleMainUp(upTime, this.firstDownChange);
                return;
            }

            ArrayList changes = ((PointerChangeBatch) pointerEventsList).changes;
            int count = changes.size();
            for(int index = 0; index < count; index++) {
                PointerChange change = (PointerChange)changes.get(index);
                // Unconsumed releases are skipped. The first change that is not one triggers the
                // check below over the whole batch, and the method returns either way.
                if(!change.consumed && change.previousPressed && !change.pressed) {
                    continue;
                }

                float touchSlop = ((ViewConfig) NodeLocals.currentValueOf(this, Locals.VIEW_CONFIG)).touchSlop();
                ArrayList all = ((PointerChangeBatch) pointerEventsList).changes;
                int allCount = all.size();
                for(int other = 0; other < allCount; other++) {
                    PointerChange moved = (PointerChange)all.get(other);
                    // A change that is consumed, or that has moved farther than touchSlop from the
                    // first down's position, cancels the gesture, so no click follows.
                    boolean outsideSlop = Math.abs(ClipboardTimestampResult.distance(ClipboardTimestampResult.minus(moved.position, this.firstDownChange.position))) > touchSlop;
                    if(moved.consumed || outsideSlop) {
                        this.cancelPendingTap(true);
                        return;
                    }
                }
                return;
            }

            // Reached only when every change is an unconsumed release; the first change is
            // consumed and its uptime is passed on.
            PointerChange upChange = (PointerChange)((PointerChangeBatch) pointerEventsList).changes.get(0);
            upChange.consumed = true;
            long upTime = upChange.uptime;

            this.handleMainUp(upTime, this.firstDownChange);
        }
        else if(pass == Phase.Final && this.firstDownChange != null && !this.pressCancelled) {
            ArrayList changes = ((PointerChangeBatch) pointerEventsList).changes;
            int index = 0;
            int size = changes.size();

            while(index < size) {
                PointerChange indexedChange = (PointerChange)changes.get(index);
                // firstDownChange is excluded because this node consumed it itself in the Main
                // pass.
                if(indexedChange.consumed && indexedChange != this.firstDownChange) {
                    this.cancelPendingTap(true);
                    return;
                }

                ++index;
            }

        }

    }

    @Override
    public final void cancelChangeInput() {
        this.cancelPendingTap(true);
    }

    @Override
    public final void onCancelPointerInput() {
        InteractionEmitter source = this.interactionSource;
        if(source != null) {
            // PressCancel is emitted only when both a source and a current press exist; after
            // that, only the participant path's state is reset.
            Press press = this.pressInteraction;
            if(press != null) {
                source.emit(new PressCancel(press));
            }
        }
        this.pressInteraction = null;
        this.cancelPendingTap(false);
    }

    @Override
    public final void onPointerEvent_H0pRuoY(ParticipantList pointerEvent, Phase pass, long bounds) {
        super.onPointerEvent_H0pRuoY(pointerEvent, pass, bounds);
        if(pass == Phase.Main) {
            if(this.downEvent != null) {
                // isLongPressEvent is true when the event type is 2. The first such event before
                // pressStarted, while enabled and with a callback, cancels pendingDownJob and
                // calls onLongPress once. It then sets pressStarted, so neither it nor the
                // release's click happens again.
                boolean isLongPressEvent = pointerEvent.type == 2;
                List changes = pointerEvent.changes;

                if(isLongPressEvent && !this.pressStarted && this.enabled && this.onLongPress != null) {
                    Job downJob = this.pendingDownJob;
                    if(downJob != null) {
                        downJob.cancel(null);
                    }
                    this.pendingDownJob = null;
                    Function0 longPress = this.onLongPress;
                    if(longPress != null) {
                        longPress.invoke();
                    }
                    if (this.hasLongPressCallback) {
                        ((VibrationHaptics)(Haptics) NodeLocals.currentValueOf(this, Locals.HAPTICS)).perform(0);
                    }
                    this.pressStarted = true;
                }

                // After a long press, events holding any non-release change are consumed whole; an
                // all-release event ends the gesture through handleTapUp.
                if(this.pressStarted) {
                    int count = changes.size();
                    for(int index = 0; index < count; ++index) {
                        if(!ChangeTests.isUpIgnoringConsumed((ParticipantInfo)changes.get(index))) {
                            int allCount = changes.size();
                            for(int other = 0; other < allCount; ++other) {
                                ((ParticipantInfo)changes.get(other)).consume();
                            }
                            return;
                        }
                    }
                    ParticipantInfo upEvent = (ParticipantInfo)changes.get(0);
                    upEvent.consume();
                    long upTime = upEvent.uptime;

                    this.handleTapUp(upTime, this.downEvent);
                    return;
                }

                int count = changes.size();
                for(int index = 0; index < count; ++index) {
                    if(!ChangeTests.isUp((ParticipantInfo)changes.get(index))) {
                        // Leaving the area defined by bounds and extendedBounds, or a change
                        // consumed by another handler, cancels the tap.
                        long extendedBounds = this.extendedBounds(bounds);
                        int allCount = changes.size();
                        for(int other = 0; other < allCount; ++other) {
                            ParticipantInfo change = (ParticipantInfo)changes.get(other);
                            if(change.isConsumed() || ChangeTests.isOutOfBounds(change, bounds, extendedBounds)) {
                                this.cancelPendingTap(false);
                                return;
                            }
                        }
                        return;
                    }
                }
                ParticipantInfo upEvent = (ParticipantInfo)changes.get(0);
                upEvent.consume();
                long upTime = upEvent.uptime;

                this.handleTapUp(upTime, this.downEvent);
                return;
            }

            if(EventTests.isDownEvent(pointerEvent, true)) {
                // downEvent is recorded even when disabled, so the release still passes through
                // handleTapUp, which then skips the click.
                ParticipantInfo downChange = (ParticipantInfo)pointerEvent.changes.get(0);
                downChange.consume();
                this.downEvent = downChange;
                if(this.enabled) {
                    Job tapJob = this.pendingTapJob;
                    if(tapJob != null && tapJob.isActive()) {
                        ((ViewConfig) NodeLocals.currentValueOf(this, Locals.VIEW_CONFIG)).getClass();
                        // This is the same repeat check as the batch path: a down less than 40
                        // after the last release sets tapCancelPending, and that gesture's release
                        // does not click.
                        if(downChange.uptime - this.downTime < 40L) {
                            this.tapCancelPending = true;
                            return;
                        }

                        this.tapStarted = true;
                        Job previousJob = this.pendingTapJob;
                        if(previousJob != null) {
                            previousJob.cancel(null);
                        }
                        this.pendingTapJob = null;
                    }

                    this.pressStarted = false;
                    this.handleTapPress(downChange);
                    if(this.onLongPress != null) {
                        PressTask pressTask = new PressTask(this, null, 0);

                        // The press task is launched only with a long-press callback; release or
                        // cancel stops it through pendingDownJob.
                        this.pendingDownJob = CoroutineLauncher.launch(this.getCoroutineScope(), null, null, pressTask, 3);
                    }
                }
            }
        }
        else if(pass == Phase.Final && this.downEvent != null && !this.pressStarted) {
            // This check is skipped after a long press: once pressStarted is set, consumption by
            // others no longer cancels.
            List changes = pointerEvent.changes;
            int count = changes.size();
            for(int index = 0; index < count; ++index) {
                ParticipantInfo change = (ParticipantInfo)changes.get(index);
                if(change.isConsumed() && change != this.downEvent) {
                    this.cancelPendingTap(false);
                    break;
                }
            }
        }
    }

    @Override
    public final void onReset() {
        super.onReset();
        // Only the key jobs are cancelled here; pointer state is reset through cancelPendingTap.
        this.cancelAllJobs();
    }

    @Override
    public final void fillSemantics(SemanticsReceiver semantics) {
        // A long-click accessibility action is exposed only when onLongPress is set.
        if(this.onLongPress != null) {
            ThunkRunner handler = new ThunkRunner(this, 0);
            PropertyReference[] props = SemanticsSetters.delegatedProperties;

            semantics.set(SemanticsKeys.LONG_CLICK, new AccessibilityAction(null, handler));
        }
    }
}
