/*
 * Subclass handle whose native object is also reachable through an upcast base pointer held by
 * BandwidthMeter. push and both estimates call the derived native functions.
 */
package unnamed;

import com.branovex.abr.gen.abrJNI;

public class DefaultBandwidthMeter extends BandwidthMeter {
  /**
   * Separate from the base class's private pointer, which holds the upcast address passed to
   * super.
   */
  private transient long swigCPtr;

  private DefaultBandwidthMeter(long cPtr, boolean cMemoryOwn) {
    super(abrJNI.DefaultBandwidthMeter_SWIGUpcast(cPtr), true);
    swigCPtr = cPtr;
  }

  @Override
  protected void finalize() {
    release();
  }

  @Override
  public final synchronized void release() {
    // Deletes through the derived pointer first and clears swigCMemOwn, so the following
    // super.release only zeroes the base pointer instead of deleting the same object a second
    // time.
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        abrJNI.delete_DefaultBandwidthMeter(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.release();
  }

  public DefaultBandwidthMeter(Configuration2 sessionConfig) {
    this(abrJNI.new_DefaultBandwidthMeter(Configuration2.getCPtr(sessionConfig), sessionConfig), true);
  }

  @Override
  public final void push(long bytes, long durationMs, boolean isCached) {
    abrJNI.DefaultBandwidthMeter_push(swigCPtr, this, bytes, durationMs, isCached);
  }

  @Override
  public final long getEstimateBps() {
    return abrJNI.DefaultBandwidthMeter_getEstimateBps(swigCPtr, this);
  }

  @Override
  public final BitrateInfo getEstimateBitrateInfo() {
    return new BitrateInfo(abrJNI.DefaultBandwidthMeter_getEstimateBitrateInfo(swigCPtr, this), true);
  }
}
