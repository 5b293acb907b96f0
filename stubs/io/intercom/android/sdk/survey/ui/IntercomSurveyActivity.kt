// Stand-in for the messenger SDK's survey screen; the app only finishes it.
package io.intercom.android.sdk.survey.ui

import android.app.Activity

class IntercomSurveyActivity : Activity()
