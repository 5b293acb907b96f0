// Stand-in for the messenger SDK's post screen and the parts of its injector it reads: the post
// tracker and the store of conversations seen.
package io.intercom.android.sdk.post

import android.app.Activity
import java.util.Collections
import javax.inject.Provider
import unnamed.AppContainer

class IntercomPostActivity : Activity() {
    val injector = Injector
    val conversationId: String? get() = intent?.getStringExtra(PARCEL_CONVERSATION_ID)

    object Injector {
        private val tracker = PostTracker()
        val conversationStore = ConversationStore()

        fun postTracker() = tracker

        /** The messenger's config and metrics, from the app's container. */
        val appConfigProvider get() = Provider { AppContainer.instance.configProvider }

        fun metricTracker() = AppContainer.instance.metrics
    }

    class PostTracker {
        @Volatile var trackedConversation: String? = null

        fun setConversationId(id: String) {
            trackedConversation = id
        }
    }

    class ConversationStore {
        private val seen = SeenConversations()

        fun seenConversations() = seen
    }

    class SeenConversations {
        val ids: MutableSet<String> = Collections.synchronizedSet(LinkedHashSet())

        fun markSeen(id: String) {
            ids.add(id)
        }
    }

    companion object {
        const val PARCEL_CONVERSATION_ID = "parcel_conversation_id"
    }
}
