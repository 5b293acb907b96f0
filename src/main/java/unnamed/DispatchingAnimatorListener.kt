/*
 * One animator listener serves many unrelated animations. Each callback switches on kind, casts
 * target to the type that kind expects and runs that kind's end, start, repeat or cancel work. Any
 * kind without a case for a callback falls through to the empty AnimatorListenerAdapter method.
 * Most kinds act only at the end. Kinds 1 and 15 also act at start, kind 12 acts only on repeat,
 * and kinds 0 and 15 act on cancel.
 */
package unnamed

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.appcompat.widget.ActionBarOverlayLayout
import com.google.android.material.behavior.HideBottomViewOnScrollBehavior
import com.google.android.material.behavior.HideViewOnScrollBehavior
import com.google.android.material.sidesheet.SideSheetBehavior
import finance.clapp.app.R
import io.intercom.android.sdk.activities.IntercomNoteActivity
import io.intercom.android.sdk.activities.IntercomSheetActivity
import io.intercom.android.sdk.models.Conversation
import io.intercom.android.sdk.models.DeliveryOption
import io.intercom.android.sdk.models.MessageStyle
import io.intercom.android.sdk.views.IntercomToolbar
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * Each case throws ClassCastException if target is not the type its kind expects, so kind and
 * target must be built as a matching pair.
 */
class DispatchingAnimatorListener(val `target`: Any, val kind: Int) : AnimatorListenerAdapter() {
    public override fun onAnimationEnd(animator: Animator) {
        when (kind) {
            0 -> {
                // Clears the running top animator and the fling flag so the layout no longer
                // treats an animation as in progress.
                val bar = `target` as ActionBarOverlayLayout
                bar.mCurrentActionBarTopAnimator = null
                bar.mAnimatingForFling = false
            }
            1 -> {
                val that = `target` as ListenableAnimation
                // Callbacks are notified from a copy, so a callback that adds or removes callbacks
                // during the loop changes that.callbacks without disturbing this pass.
                val copy = ArrayList<AnimationCallback>(that.callbacks)
                for (i in 0 until copy.size) {
                    copy[i].onAnimationEnd(that)
                }
            }
            10 -> (`target` as IntercomSheetActivity).let {
                // Finishing and then passing 0, 0 to overridePendingTransition drops the window
                // exit animation for this close.
                it.finish()
                it.overridePendingTransition(0, 0)
            }
            9 -> (`target` as IntercomNoteActivity).apply {
                // The card starts at 90% size and fully transparent, then grows and fades to full
                // size and opacity over 200 ms.
                noteCard.scaleX = 0.9f
                noteCard.scaleY = 0.9f
                noteCard.alpha = 0.0f
                noteCard.visibility = View.VISIBLE
                noteCard
                    .animate()
                    .scaleX(1.0f)
                    .scaleY(1.0f)
                    .alpha(1.0f)
                    .setDuration(200)
                    .start()
                // The composer is revealed only when replies are enabled and the last part came
                // from an admin.
                if (repliesEnabled && conversation.lastPart.isAdmin) {
                    composerLayout.visibility = View.VISIBLE
                    val editText:
                        EditText = findViewById(
                        R.id.composer_input_view
                    )
                    // Inside apply, this is the activity, so the activity itself handles taps on
                    // the note touch target.
                    findViewById<View>(R.id.note_touch_target).setOnClickListener(this)
                    val textColor = resources.getColor(R.color.intercom_accessibility_grey)
                    editText.setTextColor(textColor)
                    editText.setHintTextColor(textColor)
                    editText.visibility = View.VISIBLE
                }
            }
            11 -> (`target` as IntercomToolbar).titleView.setText(
                null
            )
            7 -> {
                // Kind 7 finishes dismissing a notification preview: it tells the server, drops
                // the conversation from UI state, removes the view and restacks the rest, then
                // records a dismissal metric.
                val preview = `target` as NotificationPreview
                val manager = preview.manager
                val metricTracker = manager.metricTracker
                val inflater = manager.inflater
                val bottomPaddingService = manager.bottomPaddingService
                val activeNotifications = manager.activeNotifications
                // A null current activity makes the !! throw, which is caught as well, so
                // parentView is null and only the metric below is recorded.
                val parentView: ViewGroup? = try {
                    bottomPaddingService.rootView(bottomPaddingService.currentActivity()!!)
                } catch (e: Exception) {
                    // Without a root view there is nothing to remove the preview from
                    null
                }
                val conversation:
                    Conversation = preview.conversation
                if (parentView != null) {
                    val api = bottomPaddingService.apiProvider.get() as ConversationsApi
                    // Posts the user params and this one conversation id as a UTF-8 JSON body;
                    // enqueue sends it asynchronously and the reply goes to api.callback.
                    val conversationIds = arrayOf(conversation.id)
                    val params = HashMap<String, Any?>()
                    params["user"] = api.userIdentity.userParams()
                    params["conversation_ids"] = conversationIds
                    api.addCommonParams(params)
                    val service = api.service
                    val json = JsonUtils.toJson(params)
                    val mediaType = "application/json; charset=utf-8".toMediaType()
                    service.dismissConversations(json.toRequestBody(mediaType)).enqueue(api.callback)

                    val viewModel = bottomPaddingService.viewModel
                    val dismissedId = conversation.lastPart.id
                    val mutableUiState = viewModel.mutableUiState
                    // Compare-and-set loop: the new state is rebuilt from the latest value and
                    // retried if another writer changed it meanwhile. With dismissedIds {a} and
                    // dismissed part id b, every conversation whose last part id is a or b is
                    // dropped.
                    while (true) {
                        val current = mutableUiState.value
                        val dismissedIds = current.dismissedIds + dismissedId
                        val remaining = ArrayList<Conversation>()
                        for (item in current.conversations) {
                            if (dismissedIds.none { it == item.lastPart.id }) {
                                remaining.add(item)
                            }
                        }
                        if (mutableUiState.compareAndSet(
                                current,
                                current.copy(conversations = remaining, dismissedIds = dismissedIds)
                            )
                        ) {
                            break
                        }
                    }

                    // The view is detached and the conversation removed from activeNotifications
                    // by id and from manager.toDismiss before the loop below walks what remains.
                    parentView.removeView(preview.view)
                    activeNotifications.remove(conversation.id)
                    manager.toDismiss.remove(conversation)
                    // Move the remaining previews one step forward in the stack
                    for (other in activeNotifications.values) {
                        // Each preview's stackIndex drops by one. At 0 or below it gets front
                        // styling and becomes its own touch listener, at 1 it gets front styling
                        // only, at 2 it is rebound and animated in, and deeper previews are left
                        // as they are.
                        val index = other.stackIndex - 1
                        other.stackIndex = index
                        if (index <= 0) {
                            other.applyFrontStyle(parentView.context)
                            other.view.setOnTouchListener(other)
                        } else if (index == 1) {
                            other.applyFrontStyle(parentView.context)
                        } else if (index == 2) {
                            other.bind(parentView, inflater, false, other.compact)
                            val context = parentView.context
                            val previewHeight = context.resources
                                .getDimension(R.dimen.intercom_notification_preview_height).toInt()
                            val offset = NotificationPreview.stackOffset(context, other.stackIndex, other.compact)
                            // With anchorY 1000, preview height 80 and offset 20, targetY is 900;
                            // if 8 dp is 24 px the view slides from 924 to 900 while scaleX goes
                            // from 0.85 to 0.9.
                            val targetY = other.anchorY - (previewHeight + offset)
                            val startY = Dimensions.dpToPx(8.0f, context) + targetY
                            val holders = arrayOf(
                                PropertyValuesHolder.ofFloat(View.Y, startY.toFloat(), targetY.toFloat()),
                                PropertyValuesHolder.ofFloat(View.ALPHA, other.view.alpha, 1.0f),
                                PropertyValuesHolder.ofFloat(View.SCALE_X, 0.85f, 1.0f - other.stackIndex * 0.05f)
                            )
                            ObjectAnimator.ofPropertyValuesHolder(other.view, *holders).setDuration(200L).start()
                        }
                    }
                    // Queued previews are offered the parent after the restack; showing is cleared
                    // only if no active previews remain after that call.
                    manager.displayQueued(inflater, parentView)
                    if (activeNotifications.isEmpty()) {
                        manager.showing = false
                    }
                }
                val part = conversation.lastPart
                val partId = part.id
                // A chat-style part with full delivery uses trackChatDismissed, an initial message
                // logs a "message" dismissal with message_id, and anything else logs a "reply"
                // dismissal with comment_id.
                if (MessageStyle.CHAT == part.messageStyle && DeliveryOption.FULL === part.deliveryOption) {
                    metricTracker.trackChatDismissed(conversation.id, partId)
                } else if (part.isInitialMessage) {
                    val conversationId = conversation.id
                    val metric = metricTracker.startMetric("dismissed", "message", "in_app", "from_snippet")
                    metric.a(conversationId, "conversation_id")
                    metric.a(partId, "message_id")
                    metricTracker.track(metric)
                } else {
                    val conversationId = conversation.id
                    val metric = metricTracker.startMetric("dismissed", "reply", "in_app", "from_snippet")
                    metric.a(conversationId, "conversation_id")
                    metric.a(partId, "comment_id")
                    metricTracker.track(metric)
                }
            }
            14 -> {
                // The item's view is removed only while it still has a parent, which is cast to
                // ViewGroup.
                val view = (`target` as RemovalAnimation).item.view
                if (view.parent != null) {
                    (view.parent as ViewGroup).removeView(view)
                }
            }
            13 -> (`target` as SlideController).run {
                // Puts the view back at zero translation and zero slide offset.
                view.translationY = 0.0f
                setSlideOffset(0.0f)
            }
            17 -> {
                (`target` as SequencedAnimation).onSequenceEnd()
                // Removing this listener after onSequenceEnd keeps it from firing again if the
                // same animator is run later.
                animator.removeListener(this)
            }
            2 -> (`target` as LauncherAnimation).run {
                // At the end, records a launcher click metric and starts the launch intent from
                // the view's context.
                val context = view.context
                val metricTracker = AppContainer.get().metrics()
                metricTracker.track(metricTracker.startMetric("clicked", "launcher", "messenger", "no_context"))
                context.startActivity(LaunchIntents.create(context, LaunchScreen.DEFAULT, 12))
            }
            3 -> (`target` as RestartableAnimation).run {
                // Resetting and restarting the same animator makes the animation loop each time it
                // ends.
                reset()
                animator.start()
            }
            4 -> (`target` as Activity).let {
                it.finish()
                it.overridePendingTransition(0, 0)
            }
            8 -> (`target` as AnimationEndAction).run {
                endAction.run()
            }
            // Kinds 5 and 6 drop the finished animator reference from their scroll behaviour.
            5 -> {
                (`target` as HideBottomViewOnScrollBehavior).currentAnimator = null
            }
            6 -> {
                (`target` as HideViewOnScrollBehavior).currentAnimator = null
            }
            16 -> {
                val that = `target` as SideSheetBehavior
                // The hidden state is set before the relayout is requested, so the next layout
                // pass runs with STATE_HIDDEN.
                that.setStateInternal(SideSheetBehavior.STATE_HIDDEN)
                // Either viewRef or the view it holds may be null; the relayout is then skipped.
                if (that.viewRef != null && that.viewRef.get() != null) {
                    (that
                        .viewRef
                        .get() as View)
                        .requestLayout()
                }
            }
            15 -> {
                val that = `target` as ProgressAnimation
                // Clearing running and invalidating the host makes the next draw show the stopped
                // progress animation.
                that.running = false
                that.host().invalidate()
            }
            else -> super.onAnimationEnd(animator)
        }
    }

    /**
     * Kind 1 notifies a copy of the callbacks, as at the end, and kind 15 sets running before
     * calling onStarted.
     */
    public override fun onAnimationStart(animator: Animator) {
        when (kind) {
            1 -> {
                val that = `target` as ListenableAnimation
                val copy = ArrayList<AnimationCallback>(that.callbacks)
                for (i in 0 until copy.size) {
                    copy[i].onAnimationStart(that)
                }
            }
            15 -> {
                val that = `target` as ProgressAnimation
                that.running = true
                that.onStarted()
            }
            else -> super.onAnimationStart(animator)
        }
    }

    public override fun onAnimationRepeat(animator: Animator) {
        when (kind) {
            12 -> {
                super.onAnimationRepeat(animator)
                val that = `target` as FrameCycleAnimation
                // Moves to the next frame and wraps to 0 after the last. With 3 frames, index 2
                // becomes 0, and frameChanged records that the frame moved.
                that.frameIndex = (that.frameIndex + 1) % that.spec.frames.size
                that.frameChanged = true
            }
            else -> super.onAnimationRepeat(animator)
        }
    }

    /**
     * Animator.cancel() also calls onAnimationEnd afterwards, so kind 15 has its host invalidated
     * there, and kind 0 resets its fields a second time.
     */
    public override fun onAnimationCancel(animator: Animator) {
        when (kind) {
            15 -> {
                (`target` as ProgressAnimation).running = false
            }
            0 -> {
                val bar = `target` as ActionBarOverlayLayout
                bar.mCurrentActionBarTopAnimator = null
                bar.mAnimatingForFling = false
            }
            else -> super.onAnimationCancel(animator)
        }
    }
}
