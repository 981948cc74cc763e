/*
 * Owning handle over a native playback state record that CommonAbr reads in evaluate and
 * abortDownload. Each setter and getter reads or writes one native field through abrJNI on every
 * call, so no values are cached on the Java side. addFormat passes an AbrFormat by pointer.
 */
package unnamed;

import com.branovex.abr.gen.abrJNI;

public final class State {
  /**
   * Zero after release; getCPtr returns it for CommonAbr calls.
   */
  public transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  private State(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = true;
    swigCPtr = cPtr;
  }

  /**
   * Null maps to 0, so CommonAbr can pass an absent state to native code.
   */
  protected static long getCPtr(State obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @Override
  protected final void finalize() {
    release();
  }

  /**
   * Deletes only while owned, then zeroes the pointer so a second call does nothing.
   */
  private synchronized void release() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        abrJNI.delete_State(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public final void setNowMs(long nowMs) {
    abrJNI.State_nowMs_set(swigCPtr, this, nowMs);
  }

  public final void setSeeking(boolean seeking) {
    abrJNI.State_isSeeking_set(swigCPtr, this, seeking);
  }

  public final void setPlaybackSpeed(double speed) {
    abrJNI.State_playbackSpeed_set(swigCPtr, this, speed);
  }

  public final void setMaxBufferSizeMs(long min) {
    abrJNI.State_maxBufferSizeMs_set(swigCPtr, this, min);
  }

  public final void setSeekRangeEndMs(long ms) {
    abrJNI.State_seekRangeEndMs_set(swigCPtr, this, ms);
  }

  /**
   * Only the quality switch count, current buffer size and current bitrate index have setters with
   * matching getters. The trigger reason can only be read, and every other field can only be
   * written from Java.
   */
  public final void setQualitySwitchCount(int qualitySwitchCount) {
    abrJNI.State_qualitySwitchCount_set(swigCPtr, this, qualitySwitchCount);
  }

  public final int getQualitySwitchCount() {
    return abrJNI.State_qualitySwitchCount_get(swigCPtr, this);
  }

  public final void setCurrentBufferSizeMs(long currentBufferSizeMs) {
    abrJNI.State_currentBufferSizeMs_set(swigCPtr, this, currentBufferSizeMs);
  }

  public final long getCurrentBufferSizeMs() {
    return abrJNI.State_currentBufferSizeMs_get(swigCPtr, this);
  }

  public final void setLastBufferSizeMs(long lastBufferSizeMs) {
    abrJNI.State_lastBufferSizeMs_set(swigCPtr, this, lastBufferSizeMs);
  }

  public final void setLastSegmentDownloadMs(long lastSegmentDownloadMs) {
    abrJNI.State_lastSegmentDownloadMs_set(swigCPtr, this, lastSegmentDownloadMs);
  }

  public final void setSafeBufferSizeMs(long safeBufferSizeMs) {
    abrJNI.State_safeBufferSizeMs_set(swigCPtr, this, safeBufferSizeMs);
  }

  public final void setCurrentBitrateIdx(int currentBitrateIdx) {
    abrJNI.State_currentBitrateIdx_set(swigCPtr, this, currentBitrateIdx);
  }

  public final int getCurrentBitrateIdx() {
    return abrJNI.State_currentBitrateIdx_get(swigCPtr, this);
  }

  public final void setPreviousBitrateIdx(int previousBitrateIdx) {
    abrJNI.State_previousBitrateIdx_set(swigCPtr, this, previousBitrateIdx);
  }

  public final String getTriggerReason() {
    return abrJNI.State_triggerReason_get(swigCPtr, this);
  }

  public final void setChunkLengthMs(long chunkLengthMs) {
    abrJNI.State_chunkLengthMs_set(swigCPtr, this, chunkLengthMs);
  }

  public final void setPlayheadMs(long playheadMs) {
    abrJNI.State_playheadMs_set(swigCPtr, this, playheadMs);
  }

  public final void setDownloadTimeFactor(double downloadTimeFactor) {
    abrJNI.State_downloadTimeFactor_set(swigCPtr, this, downloadTimeFactor);
  }

  public final void addFormat(AbrFormat f) {
    // A null format is sent as pointer 0, and the Java object is passed alongside its raw pointer.
    abrJNI.State_addFormat(swigCPtr, this, f == null ? 0L : f.swigCPtr, f);
  }

  public State() {
    // Creates a fresh native record owned by this handle.
    this(abrJNI.new_State(), true);
  }
}
