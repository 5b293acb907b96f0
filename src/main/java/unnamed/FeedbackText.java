package unnamed;

/** The text of FeedbackInputs.feedbackInput; none of its members is called here. */
public interface FeedbackText {
}
