/*
 * Marker interface narrowing javax.inject Provider; implementations hand out values through get.
 */
package unnamed;

import javax.inject.Provider;

public interface Factory<T> extends Provider<T> {
}
