/*
 * Callback that receives a DrmConfig when one is delivered.
 */
package unnamed;

interface DrmConfigListener {
    void onDrmConfig(DrmConfig drmConfig);
}
