/*
 * Java handle over a native bandwidth meter. Samples go in through push, and an estimate comes out
 * as a long from getEstimateBps or as a BitrateInfo.
 */
package unnamed;

import com.branovex.abr.gen.abrJNI;

public class BandwidthMeter {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected BandwidthMeter(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * Null maps to pointer 0, so callers can pass an absent meter to JNI.
   */
  protected static long getCPtr(BandwidthMeter obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @Override
  protected void finalize() {
    release();
  }

  /**
   * Deletes the native object only while this handle owns it, then zeroes the pointer so repeated
   * calls, including the one from finalize, do nothing.
   */
  public synchronized void release() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        abrJNI.delete_BandwidthMeter(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void push(long bytes, long durationMs, boolean isCached) {
    abrJNI.BandwidthMeter_push(swigCPtr, this, bytes, durationMs, isCached);
  }

  public long getEstimateBps() {
    return abrJNI.BandwidthMeter_getEstimateBps(swigCPtr, this);
  }

  public BitrateInfo getEstimateBitrateInfo() {
    // The returned BitrateInfo takes ownership of the new native pointer.
    return new BitrateInfo(abrJNI.BandwidthMeter_getEstimateBitrateInfo(swigCPtr, this), true);
  }

}
