/*
 * Describes a text part that writes itself into the given builder and returns a StringBuilder,
 * which allows chained appends.
 */
package unnamed;

public interface StringBuilderAppender extends TextPart {
    StringBuilder appendTo(StringBuilder builder);
}
