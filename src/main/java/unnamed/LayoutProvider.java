/*
 * Single-method source for a Layout instance.
 */
package unnamed;

public interface LayoutProvider {
    Layout getLayout();
}
