package callback;

/**
 * The icon-pick callback (IconPickResult) as the page-icon picker and its adapter hold it.
 */
public interface IconPickCallback extends IconPickResult {
}
