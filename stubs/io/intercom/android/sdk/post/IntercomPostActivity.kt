// Stand-in for the messenger SDK's post screen and the parts of its injector it reads: the post
// tracker and the store of conversations seen.
package io.intercom.android.sdk.post

import android.app.Activity
import java.util.Collections

class IntercomPostActivity : Activity() {
    val injector = Injector

    object Injector {
        private val tracker = PostTracker()
        val conversationStore = ConversationStore()

        fun postTracker() = tracker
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
}
