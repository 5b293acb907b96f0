package unnamed;

/** The kind of feedback FeedbackInputs.feedbackInput asks for; none of its members is called here. */
public interface FeedbackType {
}
