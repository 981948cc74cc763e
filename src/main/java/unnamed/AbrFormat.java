/*
 * Java handle for a native format object created through abrJNI. State.addFormat reads its public
 * pointer, and finalize frees the native object once through release.
 */
package unnamed;

import com.branovex.abr.gen.abrJNI;

public final class AbrFormat {
  protected transient boolean swigCMemOwn;
  public transient long swigCPtr;

  private AbrFormat(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = true;
    swigCPtr = cPtr;
  }

  @Override
  protected final void finalize() {
    release();
  }

  private synchronized void release() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        abrJNI.delete_Format(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public AbrFormat() {
    this(abrJNI.new_Format(), true);
  }
}
