/*
 * Supplier that calls its delegate once, on the first get, and returns the cached result
 * afterwards, using double-checked locking on the instance.
 */
package app.util.functional;

import java.io.Serializable;

public final class MemoizingSupplier implements Supplier, Serializable {
    public final Supplier delegate;
    /**
     * Transient, so a deserialized copy starts uninitialized and calls the delegate again.
     */
    public transient volatile boolean initialized;
    public transient Object value;

    public MemoizingSupplier(Supplier supplier) {
        this.delegate = supplier;
    }

    @Override // app.util.functional.Supplier
    public Object get() {
        // The volatile flag is written after the value, so a thread that sees it true also sees
        // the value without locking. If the delegate throws, the flag stays false and the next
        // call tries again; a null result is cached like any other.
        if (!this.initialized) {
            synchronized (this) {
                if (!this.initialized) {
                    Object obj = this.delegate.get();
                    this.value = obj;
                    this.initialized = true;
                    return obj;
                }
            }
        }
        return this.value;
    }

    public String toString() {
        Object description;
        if (this.initialized) {
            String valueText = String.valueOf(this.value);
            // Capacity 25 covers the 24-character prefix and ">", and 19 below covers
            // "Suppliers.memoize(" and ")".
            description = new StringBuilder(valueText.length() + 25).append("<supplier that returned ").append(valueText).append(">").toString();
        } else {
            description = this.delegate;
        }
        String descriptionText = String.valueOf(description);
        return new StringBuilder(descriptionText.length() + 19).append("Suppliers.memoize(").append(descriptionText).append(")").toString();
    }
}
