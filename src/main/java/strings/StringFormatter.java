/*
 * Static helpers; the result includes whatever the caller's builder already held, and the builder
 * keeps the appended text.
 */
package strings;

/**
 * String building steps shared by the views that format numbers into text.
 */
public final class StringFormatter {
    private StringFormatter() {
    }

    // Appends the value and its suffix to the builder and returns its whole text: "80%".
    public static String appendWithSuffix(StringBuilder builder, int value, char suffix) {
        return builder.append(value).append(suffix).toString();
    }
}
