/*
 * One-method callback whose boxed Boolean carries the result; ActivityCallback implements it and
 * dispatches by kind.
 */
package app.callback;

/**
 * Result of a permission request handled by PermissionCallback: FALSE when every permission was
 * granted, TRUE after a denial.
 */
public interface BooleanCallback {
    void onResult(Boolean denied);
}
