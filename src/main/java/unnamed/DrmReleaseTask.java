/*
 * Runnable that releases the wrapped DrmSession, and with it its MediaDrm, when run.
 */
package unnamed;

public final class DrmReleaseTask implements Runnable {
  public DrmReleaseTask(DrmSession drmSession) {
    this.drmSession = drmSession;
  }

  @Override
  public void run() {
    drmSession.release();
  }

  final DrmSession drmSession;
}
