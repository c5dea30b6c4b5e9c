/*
 * Supplier that always returns the object it was built with; two instances are equal when their
 * values are equal.
 */
package app.util.functional;

import java.io.Serializable;
import java.util.Arrays;

import common.ObjectUtil;

public final class InstanceSupplier implements Supplier, Serializable {
    public final Object value;

    public InstanceSupplier(Object obj) {
        this.value = obj;
    }

    @Override // app.util.functional.Supplier
    public Object get() {
        return this.value;
    }

    public boolean equals(Object obj) {
        if (obj instanceof InstanceSupplier) {
            return ObjectUtil.equal(this.value, ((InstanceSupplier) obj).value);
        }
        return false;
    }

    public int hashCode() {
        // Hashing a one-element array gives 31 plus the value's hash, or 31 for a null value.
        return Arrays.hashCode(new Object[]{this.value});
    }

    public String toString() {
        String valueText = String.valueOf(this.value);
        // Capacity 22 covers the 21 characters of the prefix plus the closing parenthesis.
        return new StringBuilder(valueText.length() + 22).append("Suppliers.ofInstance(").append(valueText).append(")").toString();
    }
}
