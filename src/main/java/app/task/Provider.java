/*
 * Single-method supplier interface whose get takes no arguments and returns an Object.
 */
package app.task;

public interface Provider  {
    Object get();
}
