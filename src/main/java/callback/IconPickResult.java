package callback;

/**
 * Receives the glyph picked for a page; failed is true when the glyph is locked for this user.
 * IconPickCallback is this same callback under the name the picker and its adapter use.
 */
public interface IconPickResult {
    void onIconResult(String icon, boolean failed);
}
