package runtime;

/**
 * Replaces kotlin.jvm.internal.DefaultConstructorMarker under the renamed name the weather model's
 * Hour takes in its default-arguments constructor: a type that only marks that constructor.
 */
public final class ConstructorMarker {
    private ConstructorMarker() {
    }
}
