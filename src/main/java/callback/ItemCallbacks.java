package callback;

/**
 * The item actions' side of the page-icon picker: the picked glyph comes back as onIconResult.
 */
public interface ItemCallbacks extends IconPickCallback {
}
