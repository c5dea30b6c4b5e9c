/*
 * Value object pairing a drawable resource id with a string resource id; equality, hashing and the
 * text form are all based on both ids.
 */
package app.system;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import strings.StringFormatter;

/**
 * Titelleiste für die Einstellungen
 */
public final class ItemTitle {

    public ItemTitle(@DrawableRes int image, @StringRes int text) {
        this.image = image;
        this.text = text;
    }

    /**
     * Bildressource
     */
    @DrawableRes
    public final int image;

    /**
     * Textressource
     */
    @StringRes
    public final int text;

    @Override
    public boolean equals(@Nullable Object other) {
        if (this == other) return true;
        if (!(other instanceof ItemTitle)) return false;
        ItemTitle that = (ItemTitle) other;
        // Two titles are equal only when both ids match.
        return this.image == that.image && this.text == that.text;
    }

    @Override
    public int hashCode() {
        // Standard 31-multiplier combination, e.g. image 2 and text 3 give 2 * 31 + 3 = 65.
        int result = this.image;
        result = result * 31 + this.text;
        return result;
    }

    @NonNull
    @Override
    public String toString() {
        return StringFormatter.appendWithSuffix(new StringBuilder("ItemTitle(image=").append(this.image).append(", text="), this.text, ')');
    }
}
