/*
 * Supplies the DrmConfig to use, on request.
 */
package unnamed;

public interface DrmConfigProvider {
    DrmConfig getDrmConfig();
}
