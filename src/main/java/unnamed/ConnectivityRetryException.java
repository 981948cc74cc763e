/*
 * Marks that connectivity came back after a wait, so the failed operation should be retried.
 */
package unnamed;

import java.io.IOException;

public final class ConnectivityRetryException extends IOException {
}
