/*
 * Owning handle over a native string key/value configuration. It is filled with put and passed by
 * pointer to CommonAbr.create and to the DefaultBandwidthMeter constructor.
 */
package unnamed;

import com.branovex.abr.gen.abrJNI;

public final class Configuration2 {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  private Configuration2(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = true;
    swigCPtr = cPtr;
  }

  /**
   * Null becomes pointer 0, so a missing configuration reaches native code as 0 rather than
   * throwing in Java.
   */
  protected static long getCPtr(Configuration2 obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @Override
  protected final void finalize() {
    release();
  }

  private synchronized void release() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        abrJNI.delete_Configuration(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public Configuration2() {
    this(abrJNI.new_Configuration(), true);
  }

  public final void put(String key, String value) {
    abrJNI.Configuration_put(swigCPtr, this, key, value);
  }
}
