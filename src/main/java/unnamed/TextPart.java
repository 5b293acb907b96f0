package unnamed;

/** A part of a text; StringBuilderAppender appends one. */
public interface TextPart {
}
