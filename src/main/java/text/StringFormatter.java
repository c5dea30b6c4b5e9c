package text;

/**
 * strings.StringFormatter under the name ItemEnable.toString calls it.
 */
public final class StringFormatter {
    private StringFormatter() {
    }

    public static String appendValue(StringBuilder builder, int value, char suffix) {
        return strings.StringFormatter.appendWithSuffix(builder, value, suffix);
    }
}
