/*
 * Declares a Releasable that lists supported UUIDs and reports a duration.
 */
package unnamed;

import java.util.List;
import java.util.UUID;

interface UuidListProvider extends Releasable {

    List<UUID> getSupportedUuids();

    long getDurationUs();

    void release();
}
