/*
 * Optional whose value is always reported as present; equality and hashing delegate to that value.
 */
package app.util.functional;

public final class PresentOptional extends Optional {
    public final Object value;

    public PresentOptional(Object obj) {
        this.value = obj;
    }

    @Override // app.util.functional.Optional
    public boolean isPresent() {
        return true;
    }

    @Override // app.util.functional.Optional
    public Object get() {
        return this.value;
    }

    public boolean equals(Object obj) {
        if (obj instanceof PresentOptional) {
            // Equal only to another PresentOptional with an equal value; a null value makes equals
            // and hashCode throw.
            return this.value.equals(((PresentOptional) obj).value);
        }
        return false;
    }

    public int hashCode() {
        return this.value.hashCode() + 1502476572;
    }

    public String toString() {
        String valueText = String.valueOf(this.value);
        // Capacity 13 covers the 12-character prefix and the closing parenthesis.
        return new StringBuilder(valueText.length() + 13).append("Optional.of(").append(valueText).append(")").toString();
    }
}
