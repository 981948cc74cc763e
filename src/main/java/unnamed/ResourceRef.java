/*
 * Immutable holder for an int kind and three strings: label, value and unit.
 */
package unnamed;

public final class ResourceRef {
    private final int kind;
    private final String label, value, unit;

    public ResourceRef(final int kind, final String label, final String value, final String unit) {
        this.kind = kind; this.label = label; this.value = value; this.unit = unit;
    }
}
