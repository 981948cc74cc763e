/*
 * Owning handle over a native engine. create configures it from a name string and a
 * Configuration2; evaluate and abortDownload then read a State and a BandwidthMeter and return a
 * long computed natively. Each call passes both the raw pointers and the Java objects to abrJNI.
 */
package unnamed;

import com.branovex.abr.gen.abrJNI;

public final class CommonAbr {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  private CommonAbr(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = true;
    swigCPtr = cPtr;
  }

  @Override
  protected void finalize() {
    release();
  }

  private synchronized void release() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        abrJNI.delete_CommonAbr(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public CommonAbr() {
    this(abrJNI.new_CommonAbr(), true);
  }

  public final boolean create(String internalAbr, Configuration2 cfg) {
    // A null configuration is sent as pointer 0 through getCPtr.
    return abrJNI.CommonAbr_create(swigCPtr, this, internalAbr, Configuration2.getCPtr(cfg), cfg);
  }

  public final long abortDownload(State state, BandwidthMeter bandwidth, long positionMs, long totalMs, long qualityPixels) {
    // A null state or meter is sent as pointer 0 through getCPtr, the same as in evaluate.
    return abrJNI.CommonAbr_abortDownload(swigCPtr, this, State.getCPtr(state), state, BandwidthMeter.getCPtr(bandwidth), bandwidth, positionMs, totalMs, qualityPixels);
  }

  public final long evaluate(State state, BandwidthMeter bandwidth) {
    return abrJNI.CommonAbr_evaluate(swigCPtr, this, State.getCPtr(state), state, BandwidthMeter.getCPtr(bandwidth), bandwidth);
  }

}
