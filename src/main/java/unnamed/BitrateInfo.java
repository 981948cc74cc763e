/*
 * Owning Java handle for a native bitrate record returned by the bandwidth meters; the native
 * record is deleted when the handle is finalized.
 */
package unnamed;

import com.branovex.abr.gen.abrJNI;

public final class BitrateInfo {
  protected transient boolean swigCMemOwn;
  public transient long swigCPtr;

  protected BitrateInfo(long cPtr, boolean cMemoryOwn) {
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
        abrJNI.delete_BitrateInfo(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public final boolean isDefault() {
    // Reads the isDefault field directly from the native record on each call.
    return abrJNI.BitrateInfo_isDefault_get(swigCPtr, this);
  }
}
