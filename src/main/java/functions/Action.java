/*
 * Single-method interface, usable as a lambda or a method reference.
 */
package functions;

/**
 * The app's one no-arg callback: the follow-up an ad flow, the splash or a settings page runs when
 * it is done.
 */
public interface Action {
    void run();
}
