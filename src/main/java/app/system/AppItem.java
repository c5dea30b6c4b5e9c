/*
 * Immutable holder for a list entry's title, summary, detail text and icon; the constructor takes
 * the three texts in that order and the drawable last.
 */
package app.system;

import android.graphics.drawable.Drawable;

public final class AppItem {
    public final Drawable icon;
    public final String summary;
    public final String title;
    public final String detail;

    public AppItem(String str, String str2, String str3, Drawable drawable) {
        this.title = str;
        this.summary = str2;
        this.detail = str3;
        this.icon = drawable;
    }
}
