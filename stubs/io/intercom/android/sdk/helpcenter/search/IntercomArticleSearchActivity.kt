// Stand-in for the messenger SDK's help-center search screen; the app only starts it.
package io.intercom.android.sdk.helpcenter.search

import android.app.Activity

class IntercomArticleSearchActivity : Activity()
