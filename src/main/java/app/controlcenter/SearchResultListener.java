/*
 * Callback contract through which ViewSearch hands each new query to its consumer.
 */
package app.controlcenter;

/**
 * Receives the search bar's text, lower-cased, each time it changes.
 */
public interface SearchResultListener {
    void onSearch(String query);
}
