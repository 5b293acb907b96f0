// Stand-in for the messenger SDK's article screen: the arguments it was opened with and its view
// model, which the SDK's injector hands it.
package io.intercom.android.sdk.helpcenter.articles

import android.app.Activity

class IntercomArticleActivity : Activity() {
    lateinit var viewModelLazy: Lazy<Any>

    fun getArgs() = ArticleActivityArguments(intent?.getStringExtra(ARTICLE_ID).orEmpty())

    class ArticleActivityArguments(val articleId: String)

    companion object {
        const val ARTICLE_ID = "parcel_article_id"
    }
}
