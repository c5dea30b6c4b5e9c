/*
 * A callback that delivers a chosen glyph name together with a failure flag.
 */
package callback;

/**
 * Receives the glyph picked for a page; failed is true when the glyph is locked for this user.
 */
public interface IconPickCallback {
    void onIconResult(String icon, boolean failed);
}
