/*
 * Declares the static native functions behind the adaptive-bitrate wrapper classes BandwidthMeter,
 * DefaultBandwidthMeter, BitrateInfo, CommonAbr, Configuration2, AbrFormat and State. Each native
 * object is reached through a long handle: the new_* functions return one and the matching
 * delete_* function takes it back. Calls on an existing object pass that handle first and the Java
 * wrapper object right after it. The State, AbrFormat and Configuration2 calls fill in inputs.
 * CommonAbr_evaluate and CommonAbr_abortDownload then take a State handle and a BandwidthMeter
 * handle together.
 */
package com.branovex.abr.gen;

import unnamed.BandwidthMeter;
import unnamed.BitrateInfo;
import unnamed.CommonAbr;
import unnamed.Configuration2;
import unnamed.DefaultBandwidthMeter;
import unnamed.AbrFormat;
import unnamed.State;

public class abrJNI {
  /**
   * Returns a handle, not an object; the Java side reads it only through the BitrateInfo_*_get
   * calls and hands it to delete_BitrateInfo.
   */
  public final static native long DefaultBandwidthMeter_getEstimateBitrateInfo(long jarg1, DefaultBandwidthMeter jarg1_);
  public final static native long DefaultBandwidthMeter_getEstimateBps(long jarg1, DefaultBandwidthMeter jarg1_);
  /**
   * Same shape as BandwidthMeter_push: the meter handle and wrapper, two longs and a flag, with no
   * result.
   */
  public final static native void DefaultBandwidthMeter_push(long jarg1, DefaultBandwidthMeter jarg1_, long jarg2, long jarg3, boolean jarg4);
  /**
   * Turns a DefaultBandwidthMeter handle into a handle that the BandwidthMeter_* calls and the
   * meter parameter of CommonAbr accept.
   */
  public final static native long DefaultBandwidthMeter_SWIGUpcast(long jarg1);
  public final static native void delete_DefaultBandwidthMeter(long jarg1);
  /**
   * The new meter is built from an existing Configuration2, passed as its handle plus wrapper, so
   * that configuration has to be created and filled first.
   */
  public final static native long new_DefaultBandwidthMeter(long jarg1, Configuration2 jarg1_);
  public final static native long BandwidthMeter_getEstimateBitrateInfo(long jarg1, BandwidthMeter jarg1_);
  public final static native long BandwidthMeter_getEstimateBps(long jarg1, BandwidthMeter jarg1_);
  public final static native void BandwidthMeter_push(long jarg1, BandwidthMeter jarg1_, long jarg2, long jarg3, boolean jarg4);
  public final static native void delete_BandwidthMeter(long jarg1);
  public final static native void delete_BitrateInfo(long jarg1);
  public final static native long BitrateInfo_bitrate_get(long jarg1, BitrateInfo jarg1_);
  public final static native boolean BitrateInfo_isDefault_get(long jarg1, BitrateInfo jarg1_);
  /**
   * Takes a CommonAbr handle from new_CommonAbr, a string and a Configuration2 handle, and reports
   * success as a boolean.
   */
  public final static native boolean CommonAbr_create(long jarg1, CommonAbr jarg1_, String jarg2, long jarg3, Configuration2 jarg3_);
  /**
   * Both the State and the BandwidthMeter go in as handle-plus-wrapper pairs, and the result comes
   * back as a long.
   */
  public final static native long CommonAbr_evaluate(long jarg1, CommonAbr jarg1_, long jarg2, State jarg2_, long jarg3, BandwidthMeter jarg3_);
  /**
   * Takes the same state and meter pairs as CommonAbr_evaluate, plus three further long values.
   */
  public final static native long CommonAbr_abortDownload(long jarg1, CommonAbr jarg1_, long jarg2, State jarg2_, long jarg3, BandwidthMeter jarg3_, long jarg4, long jarg5, long jarg6);
  public final static native void delete_CommonAbr(long jarg1);
  public final static native long new_CommonAbr();
  public final static native void delete_Configuration(long jarg1);
  /**
   * Adds one string key and value to a configuration, before that configuration is passed to
   * new_DefaultBandwidthMeter or CommonAbr_create.
   */
  public final static native void Configuration_put(long jarg1, Configuration2 jarg1_, String jarg2, String jarg3);
  public final static native long new_Configuration();
  /**
   * AbrFormat fields can only be set from Java; a filled format reaches a State through
   * State_addFormat.
   */
  public final static native void Format_width_set(long jarg1, AbrFormat jarg1_, long jarg2);
  public final static native void Format_height_set(long jarg1, AbrFormat jarg1_, long jarg2);
  public final static native void Format_bitrate_set(long jarg1, AbrFormat jarg1_, long jarg2);
  public final static native void delete_Format(long jarg1);
  public final static native long new_Format();
  public final static native void State_nowMs_set(long jarg1, State jarg1_, long jarg2);
  public final static native void State_playheadMs_set(long jarg1, State jarg1_, long jarg2);
  public final static native void State_maxBufferSizeMs_set(long jarg1, State jarg1_, long jarg2);
  public final static native void State_currentBufferSizeMs_set(long jarg1, State jarg1_, long jarg2);
  public final static native long State_currentBufferSizeMs_get(long jarg1, State jarg1_);
  public final static native void State_lastBufferSizeMs_set(long jarg1, State jarg1_, long jarg2);
  public final static native void State_playbackSpeed_set(long jarg1, State jarg1_, double jarg2);
  public final static native void State_seekRangeEndMs_set(long jarg1, State jarg1_, long jarg2);
  public final static native void State_chunkLengthMs_set(long jarg1, State jarg1_, long jarg2);
  public final static native void State_isPlaying_set(long jarg1, State jarg1_, boolean jarg2);
  /**
   * Takes the State handle and wrapper followed by the AbrFormat handle and wrapper.
   */
  public final static native void State_addFormat(long jarg1, State jarg1_, long jarg2, AbrFormat jarg2_);
  public final static native void State_currentBitrateIdx_set(long jarg1, State jarg1_, int jarg2);
  public final static native int State_currentBitrateIdx_get(long jarg1, State jarg1_);
  public final static native void State_previousBitrateIdx_set(long jarg1, State jarg1_, int jarg2);
  public final static native void State_qualitySwitchCount_set(long jarg1, State jarg1_, int jarg2);
  public final static native int State_qualitySwitchCount_get(long jarg1, State jarg1_);
  public final static native void State_downloadTimeFactor_set(long jarg1, State jarg1_, double jarg2);
  public final static native void State_abortedDownloadCount_set(long jarg1, State jarg1_, int jarg2);
  public final static native void State_evaluationCounter_set(long jarg1, State jarg1_, long jarg2);
  public final static native void State_lastSegmentDownloadMs_set(long jarg1, State jarg1_, long jarg2);
  public final static native void State_safeBufferSizeMs_set(long jarg1, State jarg1_, long jarg2);
  public final static native void State_isSeeking_set(long jarg1, State jarg1_, boolean jarg2);
  /**
   * One of the few State fields with a getter, alongside currentBufferSizeMs, currentBitrateIdx
   * and qualitySwitchCount.
   */
  public final static native String State_triggerReason_get(long jarg1, State jarg1_);
  public final static native long new_State();
  public final static native void delete_State(long jarg1);
}
