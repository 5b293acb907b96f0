package unnamed;

/** An input's state, taken by SessionViews.sessionContent and FeedbackInputs.feedbackInput; none of its members is called here. */
public interface InputState {
}
