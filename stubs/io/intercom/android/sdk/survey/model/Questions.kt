// Stand-ins for the messenger SDK's survey questions as the ticket form reads them: `a` is a
// question's id and `b` (minified, as the SDK ships it) the choice question, answered with one of
// its options' labels. Nothing here says more of them.
package io.intercom.android.sdk.survey.model

open class SurveyQuestion(@JvmField val a: String)

class b(id: String) : SurveyQuestion(id)
