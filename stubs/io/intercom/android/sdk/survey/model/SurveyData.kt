// Stand-in for the messenger SDK's SurveyData model.
package io.intercom.android.sdk.survey.model

data class SurveyData(val id: String = "", val steps: List<Map<String, Any?>> = emptyList()) {
    companion object {
        @JvmField val NULL = SurveyData()
    }

    class Step {
        class Question {
            class NumericRatingQuestionModel {
                sealed class RatingOption {
                    class EmojiRatingOption(val value: Int) : RatingOption()
                }
            }
        }
    }
}
