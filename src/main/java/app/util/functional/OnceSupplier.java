/*
 * Single-use memoizing supplier: the delegate is assigned through the public field, called on the
 * first get, then dropped so it can be garbage collected.
 */
package app.util.functional;

import java.util.Objects;

public final class OnceSupplier implements Supplier {
    public volatile Supplier delegate;
    public volatile boolean initialized;
    public Object value;

    @Override // app.util.functional.Supplier
    public Object get() {
        if (!this.initialized) {
            synchronized (this) {
                if (!this.initialized) {
                    // Throws NullPointerException if get runs before a delegate is assigned.
                    Object obj = ((Supplier) Objects.requireNonNull(this.delegate)).get();
                    this.value = obj;
                    this.initialized = true;
                    // toString also uses the cleared delegate to tell that a value is cached, so a
                    // fresh instance with no delegate is described as having returned null.
                    this.delegate = null;
                    return obj;
                }
            }
        }
        return this.value;
    }

    public String toString() {
        Object description;
        Object obj = this.delegate;
        if (obj == null) {
            String valueText = String.valueOf(this.value);
            description = new StringBuilder(valueText.length() + 25).append("<supplier that returned ").append(valueText).append(">").toString();
        } else {
            description = obj;
        }
        String descriptionText = String.valueOf(description);
        return new StringBuilder(descriptionText.length() + 19).append("Suppliers.memoize(").append(descriptionText).append(")").toString();
    }
}
