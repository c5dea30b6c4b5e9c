package app.control;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

/**
 * Lays out text with word wrapping into a limited height and draws it.
 */
public final class TextPaginator {

    /**
    * The maximum number of lines kept.
    */
    private static final int DEFAULT_LINE_LIMIT = 256;

    /**
    * The starting positions of the lines of text.
    */
    public final int[] lineStarts;

    /**
    * The ending positions of the lines of text.
    */
    public final int[] lineEnds;

    /**
    * The number of lines found.
    */
    public int count;

    /**
    * The total measured height.
    */
    public int height;

    /**
    * Metrics of the Paint currently in use.
    */
    public final Paint.FontMetricsInt metrics;

    /**
    * Used to measure the text.
    */
    public final Paint paint;

    /**
    * Pre-allocated Rect to avoid allocating during use.
    */
    public final Rect bounds = new Rect();

    /**
    * The text we're measuring.
    */
    public String text = null;

    /**
    * Whether the last line was truncated.
    */
    public boolean truncated = false;

    /**
    * Creates a new text layout based on the given paint.
    *
    * @param paint
    * The paint to use.
    */

    public TextPaginator( Paint paint) {
        // The metrics are a snapshot. Changing the paint's text size afterwards puts line heights
        // out of step with measured widths.
        this.metrics = paint.getFontMetricsInt();
        this.paint = paint;
        this.lineStarts = new int[DEFAULT_LINE_LIMIT];
        this.lineEnds = new int[DEFAULT_LINE_LIMIT];
        this.count = 0;
        this.height = 0;
    }

    /**
    * Draws the result of the last layout operation to the given canvas at the
    * given position.
    *
    * @param canvas
    * The canvas to draw on. Must not be null.
    * @param x
    * The x position to draw at.
    * @param y
    * The y position to draw at.
    */
    public void drawLines(Canvas canvas, int x, int y) {
        // Height 0 means the last layout kept no line.
        if (height == 0) {
            return;
        }

        // Ascent is negative, so this moves y from the line top to the baseline. Adding descent
        // and leading afterwards reaches the next line's top.
        int baseline = -metrics.ascent;
        int lineHeight = metrics.descent + metrics.leading;
        int lastLine = count - 1;
        for (int i = 0; i < count; i++) {
            String line;
            if (truncated && i == lastLine) {
                // Lines of three characters or fewer are drawn without the ellipsis.
                if (lineEnds[i] - lineStarts[i] > 3) {
                    line = text.substring(lineStarts[i], lineEnds[i] - 3) + "...";
                } else {
                    line = text.substring(lineStarts[i], lineEnds[i]);
                }
            } else {
                line = text.substring(lineStarts[i], lineEnds[i]);
            }
            y += baseline;
            canvas.drawText(line, x, y, paint);
            y += lineHeight;
        }

    }

    /**
    * Lay out some text with word-wrapping.
    *
    * @param aText
    * The text to lay out.
    * @param wrap
    * The wrap width in pixels.
    * @param maxheight
    * The maximum height available.
    * @return The height in pixels required by the text.
    */
    public int layoutText(String aText, int wrap,
                           int maxheight) {
        count = 0;
        height = 0;
        text = aText;
        truncated = false;

        // Acquire information about the widths of characters
        int aCharacterWidth = 1;
        // The width of "i" stands for the narrowest glyph, so the first guess overshoots and is
        // shrunk below. For example, wrap 300 with a 6 px "i" guesses 50 characters. If the paint
        // gives "i" zero width, the division throws.
        paint.getTextBounds("i", 0, 1, bounds);
        aCharacterWidth = bounds.width();
        int numberOfCharsPerLine = wrap / aCharacterWidth;
        int strLength = aText.length();

        int lastEnd = 0;

        int lineHeight = -metrics.ascent + metrics.descent;

        if (strLength < 1) {
            return 0;
        }

        int nextEnd = Math.min(numberOfCharsPerLine, strLength);
        int nextBegin;
        int nextOverflowIndex;
        int fastBreakIndex;
        int slowBreakIndex;
        while (true) {
            // Strip whitespace at the beginning of the line
            while (lastEnd < strLength) {
                char ch = aText.charAt(lastEnd);
                if (ch != '\n' && ch != '\r' && ch != '\t' && ch != ' ') {
                    break;
                }
                lastEnd++;
            }

            // Set the starting position of the line
            nextBegin = lastEnd;
            // One past nextEnd makes the loop run at least once. After that it continues only
            // while nextEnd keeps shrinking, which guarantees it ends.
            nextOverflowIndex = nextEnd + 1;

            // Perform line-wrapping
            while (nextEnd < nextOverflowIndex && nextEnd > nextBegin) {
                fastBreakIndex = aText.indexOf("\n", nextBegin);

                paint.getTextBounds(aText, nextBegin, nextEnd, bounds);

                // The line holds no line break and fits the wrap width.
                if ((fastBreakIndex < nextBegin || fastBreakIndex >= nextEnd) && bounds.width() <= wrap) {
                    break;
                }

                int lastIndex = nextEnd - 1;
                if (fastBreakIndex < nextBegin || fastBreakIndex > lastIndex) {
                    // No line break: fall back to the last space or hyphen
                    slowBreakIndex = aText.lastIndexOf(" ", lastIndex);
                    int punctuation = aText.lastIndexOf("-", lastIndex);
                    // A space wins unless a hyphen comes after it.
                    if (slowBreakIndex > nextBegin && (punctuation < nextBegin || slowBreakIndex > punctuation)) {
                        fastBreakIndex = slowBreakIndex;
                    } else if (punctuation > nextBegin) {
                        fastBreakIndex = punctuation;
                    }
                }

                nextOverflowIndex = nextEnd;
                if (fastBreakIndex >= nextBegin && fastBreakIndex <= lastIndex) {
                    char ch = aText.charAt(lastIndex);
                    if (ch != '\n' && ch != ' ') {
                        fastBreakIndex++;
                    }
                    nextEnd = fastBreakIndex;
                } else {
                    // With no break point, one character is dropped and the line is measured
                    // again.
                    nextEnd = lastIndex;
                }
            }

            // Break outer while loop.
            if (nextBegin >= nextEnd) {
                break;
            }

            // The cursor to trim.
            boolean trimCursor = nextEnd < strLength ? aText.charAt(nextEnd - 1) == '\n' || aText.charAt(nextEnd - 1) == ' ' : false;

            // Don't allow the height or the line limit to be exceeded
            if ((height + lineHeight + (height > 0 ? metrics.leading : 0)) <= maxheight && count < DEFAULT_LINE_LIMIT) {
                // Add the newly acquired size to the existing size
                lineStarts[count] = nextBegin;
                lineEnds[count] = nextEnd - (trimCursor ? 1 : 0);
                count++;
                if (height > 0) {
                    // Leading is added only between lines, so the returned height has none after
                    // the last line.
                    height += metrics.leading;
                }
                height += lineHeight;

                if (nextEnd >= strLength) {
                    break;
                }

                lastEnd = nextEnd;
                // The next line's guess is the whole remaining text, which the inner loop then
                // shrinks.
                nextEnd = strLength;
            } else {
                // Reached the height or the 256-line limit. The rest of the text is dropped, and
                // drawLines adds an ellipsis to the last kept line. With ascent -20, descent 5 and
                // leading 2, lines are 25 px, so maxheight 60 keeps two lines at height 52.
                truncated = true;
                break;
            }
        }

        return height;
    }

}
