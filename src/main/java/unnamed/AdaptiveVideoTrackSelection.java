/*
 * Chooses which video format of a track group to play. The choice is delegated to one of four
 * interchangeable algorithms, picked by the configured method, while a manual format, a kept
 * initial choice and excluded (blacklisted) tracks are honoured. The constructor seeds
 * currentSelection, and evaluateQueueSize and updateSelection refresh it through the algorithm;
 * the initialized flag lets updateSelection reuse a selection that evaluateQueueSize has just
 * made. Each result is logged and reported to the player's listeners. The C-ABR variant drives a
 * native algorithm through a shared State and can cancel an in-flight load from its bandwidth
 * listener, handing the abort target to the next evaluate through pendingAbortFormat. Context2
 * supplies settings from a live player or from defaults, and Factory carries one bandwidth meter
 * across the selections it creates.
 */
package unnamed;

import com.google.android.exoplayer2.source.TrackGroup;
import com.google.android.exoplayer2.trackselection.ExoTrackSelection;
import com.google.android.exoplayer2.trackselection.TrackSelectionUtil;
import com.google.android.exoplayer2.upstream.BandwidthMeter;
import com.google.android.exoplayer2.upstream.Loader;

import com.google.android.exoplayer2.Format;

import com.google.android.exoplayer2.util.Util;

import android.os.SystemClock;

import com.branovex.abr.gen.abrJNI;
import com.branovex.android.PlayerSDK;

import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

final class AdaptiveVideoTrackSelection extends BaseTrackSelection {
   /**
    * The algorithm is fixed for the lifetime of the selection. currentSelection is never mutated,
    * only replaced by a new Selection, so index, reason, description and bitrate change together.
    */
   final Algorithm algorithm; final Context2 context; Selection currentSelection;
   /**
    * Set only by evaluateQueueSize after it evaluates, and cleared on each of its early returns.
    * While it is true, updateSelection skips its own evaluation and keeps the selection just made.
    */
   private boolean initialized;

   private AdaptiveVideoTrackSelection(TrackGroup trackGroup, int[] tracks, Context2 context, BandwidthMeter bandwidthMeter) {
      super(trackGroup, tracks);
      // Index -1 marks that nothing is selected yet, so the check below falls through to an
      // algorithm evaluation unless a manual format matched.
      this.currentSelection = new Selection(-1, 0, "", -1L);
      this.initialized = false;
      this.context = context;
      AbrConfiguration settings = context.getSettings();
      // Method 2 cycles through the tracks, 3 alternates between the two ends and 4 uses the
      // native C-ABR library; any other value gets the bandwidth-based algorithm.
      switch (settings.method) {
         case 2:
            this.algorithm = new IteratingAlgorithm(this);
            break;
         case 3:
            this.algorithm = new FlipAlgorithm(this);
            break;
         case 4:
            this.algorithm = new CabrAlgorithm(this, bandwidthMeter);
            break;
         default:
            this.algorithm = new BandwidthAlgorithm(this, bandwidthMeter);
      }

      // The manual format is looked up by exact match. If nothing matches, getManualFormatIndex
      // returns -1 and the next check discards this reason-2 selection.
      if (settings.manualSelection != null) {
         this.currentSelection = new Selection(this.getManualFormatIndex(settings), 2, "", -1L);
      }

      if (this.currentSelection.index < 0) {
         // Long.MIN_VALUE fills the slot that other callers use for the current time. No queue
         // exists yet, so C-ABR cannot derive a chunk length here.
         this.currentSelection = this.algorithm.evaluate(0L, 0L, Long.MIN_VALUE, null);
      }

      // Reason 2 is what updateSelection and evaluateQueueSize test before leaving the choice
      // alone, so re-tagging the first evaluated index with it pins that index.
      if (settings.keepInitialSelection) {
         this.currentSelection = new Selection(this.currentSelection.index, 2, "Keep-Initial", this.currentSelection.bitrate);
      }

   }

   @Override
   public final int getSelectedIndex() {
      return this.currentSelection.index;
   }

   @Override
   public final int getSelectionReason() {
      return this.currentSelection.reason;
   }

   @Override
   public final Object getSelectionData() {
      return null;
   }

   @Override
   public final void updateSelection(long playbackPositionUs, long bufferedDurationUs, long chunkDuration, MediaChunk[] queue) {
      AbrConfiguration settings = this.context.getSettings();
      // The pinned path runs only while the reason is 2 and a manual format or keep-initial is
      // still configured. If those settings are cleared later, the else branch resumes adaptive
      // evaluation even though the reason is 2.
      if (this.currentSelection.reason == 2 && (settings.manualSelection != null || settings.keepInitialSelection)) {
         logSelection(bufferedDurationUs);
         PlayerContext player = this.context.player;
         if (player != null) {
            // The reported estimate is read from the player's forwarding meter rather than from
            // the pinned Selection.
            long bitrateEstimate = this.context.player.forwardingPlayer.getBitrateEstimate();
            player.getListeners().notifySelection(player, this.currentSelection.index, 2, "Manual Selection", bufferedDurationUs, bitrateEstimate);
         }

      } else {
         long nowMs = SystemClock.elapsedRealtime();
         if (!this.initialized) {
            // nowMs goes into the parameter slot named chunkDuration; C-ABR stores it as the
            // State's current time.
            this.currentSelection = this.algorithm.evaluate(playbackPositionUs, bufferedDurationUs, nowMs, queue);
         }

         // The same current time is passed to every isBlacklisted check below.
         long exclusionDurationMs = nowMs;
         if (this.isBlacklisted(this.currentSelection.index, exclusionDurationMs)) {
            int i;
            // First steps down from the chosen index to the nearest index that is not excluded.
            // For example, current index 3 with 3 and 2 excluded stops at 1.
            for(i = this.currentSelection.index; i >= 0 && this.isBlacklisted(i, exclusionDurationMs); --i) {
               ;
            }

            // The upward scan from the current index runs only when every index at or below it is
            // excluded.
            if (i < 0) {
               for(i = this.currentSelection.index; i < this.length() && this.isBlacklisted(i, exclusionDurationMs); ++i) {
                  ;
               }
            }

            Selection currentSelection = this.currentSelection;
            StringBuilder desc = new StringBuilder();
            desc.append("Current selection blacklisted switch from ").append(this.currentSelection.index).append(" to ").append(i);
            // The replacement keeps the algorithm's reason and bitrate, changes only the index and
            // records the switch in the description.
            this.currentSelection = new Selection(i, currentSelection.reason, desc.toString(), currentSelection.bitrate);
         }

         this.logSelection(bufferedDurationUs);
         PlayerContext player = this.context.player;
         if (player != null) {
            // A negative bitrate marks an initial choice made before any measurement, so listeners
            // get maxInitialBitrate instead.
            player.getListeners().notifySelection(player, this.currentSelection.index, this.currentSelection.reason, this.currentSelection.description, bufferedDurationUs, this.currentSelection.bitrate < 0L ? settings.maxInitialBitrate : this.currentSelection.bitrate);
         }

      }
   }

   @Override
   public final int evaluateQueueSize(long playbackPositionUs, List<? extends com.google.android.exoplayer2.source.chunk.MediaChunk> queue) {
      // Each early return keeps the whole queue and clears initialized, so the following
      // updateSelection evaluates on its own. A pinned selection never discards buffered chunks.
      if (queue.isEmpty()) {
         this.initialized = false;
         return queue.size();
      } else if (this.currentSelection.reason == 2) {
         this.initialized = false;
         return queue.size();
      } else {
         AbrConfiguration settings = this.context.getSettings();
         float playbackSpeed = this.context.getPlaybackSpeed();
         int queueSize = queue.size();
         // Buffered media ahead of the playhead is measured to the end of the last queued chunk
         // and converted to media time. For example, a last chunk ending at 30 s with the playhead
         // at 12 s, at speed 1.0, gives 18 s.
         long queueDurationUs = queue.get(queueSize - 1).endTimeUs - playbackPositionUs;
         queueDurationUs = Util.getMediaDurationForPlayoutDuration(queueDurationUs, playbackSpeed);
         // With less buffered media than the retention minimum, nothing is discarded.
         if (queueDurationUs < settings.minDurationToRetainAfterDiscardUs) {
            this.initialized = false;
            return queueSize;
         } else {
            // This evaluation replaces the current selection and sets initialized, so the next
            // updateSelection reuses it.
            this.currentSelection = this.algorithm.evaluate(playbackPositionUs, queueDurationUs, SystemClock.elapsedRealtime(), null);
            this.initialized = true;
            int effectiveIdx = this.currentSelection.index;
            Format effectiveFormat = this.formats[effectiveIdx];
            if (this.currentSelection.reason == 2) {
               return queueSize;
            } else {
               // Scans chunks in queue order and returns the index of the first one that may be
               // dropped; the returned size keeps only the chunks before it. For example, with a
               // 10 s minimum and chunks starting 4, 8 and 12 s ahead, only the third can qualify.
               for(int i = 0; i < queueSize; ++i) {
                  com.google.android.exoplayer2.source.chunk.MediaChunk lc = queue.get(i);
                  Format format = lc.trackFormat;
                  long durationUs = lc.startTimeUs - playbackPositionUs;
                  durationUs = Util.getMediaDurationForPlayoutDuration(durationUs, playbackSpeed);
                  // A chunk qualifies only when it starts at least the retention minimum ahead,
                  // has a lower bitrate than the new format, has known dimensions below 1280x720
                  // (-1 means unknown) and is shorter than the new format. Higher-quality chunks
                  // and chunks of unknown size are kept.
                  if (durationUs >= settings.minDurationToRetainAfterDiscardUs && format.bitrate < effectiveFormat.bitrate && format.height != -1 && format.height < 720 && format.width != -1 && format.width < 1280 && format.height < effectiveFormat.height) {
                     return i;
                  }
               }

               return queueSize;
            }
         }
      }
   }

   @Override
   public final void enable() {
      super.enable();
      // Lets the algorithm register its bandwidth meter with the player's forwarding meter after
      // the base state is enabled.
      this.algorithm.onEnable();
   }

   @Override
   public final void disable() {
      super.disable();
      // Lets the algorithm detach its meter from the player's forwarding meter.
      this.algorithm.onDisable();
   }

   /**
    * Returns the first track index whose format matches the manual format, or -1 with a warning
    * when none does.
    */
   private int getManualFormatIndex(AbrConfiguration settings) {
      if (settings.manualSelection == null) {
         return -1;
      } else {
         int index = 0;

         for(int n = this.length; index < n; ++index) {
             Format format = this.formats[index];
            if (isSameFormat(settings.manualSelection, format)) {
               return index;
            }
         }

         StringBuilder msg = new StringBuilder();
         msg.append("No format matches manual format selection: ").append(formatDescription(settings.manualSelection));
         SubtitleLog.warn("VideoTrackSelection", msg.toString());
         return -1;
      }
   }

   private void logSelection(long bufferedDurationUs) {
      AbrConfiguration settings = this.context.getSettings();
      DefaultLoadControl stats = this.context.getStats();
      StringBuilder msg = new StringBuilder();
      // The placeholders, in order: switch reason and description, buffer info, bandwidth info,
      // bitrate, the quality increase and decrease durations, selected index and track count, and
      // the selected format.
      msg.append("Track selection [T: %s (%s)] [BT: %s] [BM: %s] [BE: %s] [SB: %s/%s] [I: %d/%d] [F: %s]");
      SubtitleLog.info("VideoTrackSelection", TextFormat.format(Locale.ENGLISH, msg.toString(), Constants.describeSwitchReason(this.currentSelection.reason), this.currentSelection.description, formatBufferInfo(bufferedDurationUs, stats), formatBandwidthInfo(stats), formatBitrate(this.currentSelection.bitrate, settings), TextFormat.formatDuration(settings.minDurationForQualityIncreaseUs, TimeUnit.MICROSECONDS), TextFormat.formatDuration(settings.maxDurationForQualityDecreaseUs, TimeUnit.MICROSECONDS), this.currentSelection.index, this.tracks.length, formatDescription(this.getSelectedFormat())));
   }

   /**
    * Requires exact equality on these five fields only. A format that differs in other fields
    * still matches, while one with a slightly different frame rate does not.
    */
   static boolean isSameFormat(Format a, Format b) {
      return a.width == b.width && a.height == b.height && a.bitrate == b.bitrate && Util.areEqual(a.codecs, b.codecs) && a.frameRate == b.frameRate;
   }

   private static String formatBufferInfo(long bufferedDurationUs, DefaultLoadControl stats) {
      String append;
      // Without load-control stats only the current buffered duration is shown; with stats, the
      // low and high water marks are appended.
      if (stats != null) {
         append = "C:%s|Min:%s|Max:%s";
         return String.format(append, TextFormat.formatDuration(bufferedDurationUs, TimeUnit.MICROSECONDS), TextFormat.formatDuration(stats.lowWaterMarkUs, TimeUnit.MICROSECONDS), TextFormat.formatDuration(stats.highWaterMarkUs, TimeUnit.MICROSECONDS));
      } else {
         append = "C:%s";
         return String.format(append, TextFormat.formatDuration(bufferedDurationUs, TimeUnit.MICROSECONDS));
      }
   }

   private static String formatBandwidthInfo(DefaultLoadControl stats) {
      String used = null;
      if (stats != null && stats.allocator != null) {
         int total = stats.targetBufferBytes;
         // Share of the target buffer that is currently allocated. For example, 6 MB allocated of
         // a 12 MB target gives 50.00%. The division is done in double, so a zero target yields
         // Infinity or NaN rather than an exception.
         double percent = (double)stats.allocator.getTotalBytesAllocated() / (double)total * 100.0D;
         String fmt = "%.2f%% C:%s|T:%s";
         used = TextFormat.format(Locale.ENGLISH, fmt, percent, TextFormat.formatBytes(stats.allocator.getTotalBytesAllocated()), TextFormat.formatBytes(total));
      }

      // Missing stats or allocator, or a null formatted result, give an empty string.
      return used != null ? used : "";
   }

   private static String formatDescription(Format format) {
      // A null format is printed as Format{null} so the log line still forms.
      if (format == null) {
         return "Format{null}";
      } else {
         String fmt = "%dx%d @ %s %s %.2f fps";
         String ret = TextFormat.format(Locale.ENGLISH, fmt, format.width, format.height, TextFormat.formatBitrate(format.bitrate), format.codecs, format.frameRate);
         return ret != null ? ret : "";
      }
   }

   private static String formatBitrate(long bitrate, AbrConfiguration settings) {
      String ret;
      // A negative bitrate means there is no measurement yet, so the configured initial bitrate is
      // shown.
      if (bitrate < 0L) {
         ret = TextFormat.formatBitrate(settings.maxInitialBitrate) + " (Initial)";
      } else {
         // The first printed value is (2 - bandwidthFraction) times the bitrate. For example,
         // fraction 0.75 and 3,000,000 bps give 3,750,000, shown beside the raw bitrate labelled
         // Effective.
         double s = 1.0D - (double)settings.bandwidthFraction + 1.0D;
         s *= (double)bitrate;
         String fmt = "%s (Effective: %s Fraction: %.2f)";
         ret = TextFormat.format(Locale.ENGLISH, fmt, TextFormat.formatBitrate((long)s), TextFormat.formatBitrate(bitrate), settings.bandwidthFraction);
         // A null result from TextFormat.format is shown as UNKNOWN.
         if (ret == null) {
            ret = "UNKNOWN";
         }
      }

      return ret;
   }
   /**
    * On each evaluate and shouldAbort call, feeds a native State, built once with the formats in
    * reverse order, to the native NBA algorithm. Its indices are mapped back through
    * toFormatIndex. shouldAbort, reached from the estimator's sample listener, can stash a target
    * in pendingAbortFormat, and the next evaluate applies it before anything else.
    */
   final class CabrAlgorithm extends Algorithm {
      private final DefaultBandwidthMeter2 estimator;
      /**
       * Length of the last ready queued chunk, in milliseconds despite the name. It persists
       * across calls and is given to the State as its chunk length.
       */
      long bufferDurationSeconds = 0L;
      /**
       * Native index chosen by an accepted abort, or -1 when none is waiting.
       */
      private long pendingAbortFormat = -1L;
      private CommonAbr nbaAlgorithm; private State abrState;
       CabrAlgorithm(AdaptiveVideoTrackSelection owner, BandwidthMeter bandwidthMeter) {
         super(owner);
         this.abrState = new State();

         // the C-ABR library expects the formats ordered from lowest to highest quality
         for(int i = owner.length - 1; i >= 0; --i) {
             Format format = owner.formats[i];
             AbrFormat f = new AbrFormat();
            // Only bitrate, height and width are copied into each native format.
            abrJNI.Format_bitrate_set(f.swigCPtr, f, (long)format.bitrate);
            abrJNI.Format_height_set(f.swigCPtr, f, (long)format.height);
            abrJNI.Format_width_set(f.swigCPtr, f, (long)format.width);
            this.abrState.addFormat(f);
         }

         // An estimator supplied as a DefaultBandwidthMeter2 is reused as is. Otherwise a new one
         // is built whose listener can cancel loads.
         if (bandwidthMeter instanceof DefaultBandwidthMeter2) {
            this.estimator = (DefaultBandwidthMeter2)bandwidthMeter;
         } else {
            DefaultBandwidthMeter2.Builder builder = new DefaultBandwidthMeter2.Builder();
            // Builder fields are filled from settings under differing names. The remaining builder
            // fields keep their defaults and are passed to the configuration and constructor
            // below.
            builder.minSampleTimeMs = AdaptiveVideoTrackSelection.this.context.getSettings().maxInitialBitrate;
            builder.weightScale = AdaptiveVideoTrackSelection.this.context.getSettings().bandwidthFraction;
            builder.maxBufferMs = AdaptiveVideoTrackSelection.this.context.getSettings().percentileWeight;
            builder.clock = AdaptiveVideoTrackSelection.this.context.player;
            builder.listener = new DefaultBandwidthMeter2.BandwidthSampleListener() {
               @Override
               public final void onBandwidthSample(long downloadTimeMs, long downloadSpeed, long nowMs) {
                   AbrConfiguration config = AdaptiveVideoTrackSelection.this.context.getSettings();
                  // No abort is attempted while a manual format pins the selection.
                  if (AdaptiveVideoTrackSelection.this.currentSelection.reason == 2 && config != null && config.manualSelection != null) {
                     return;
                  }

                  // Values are passed by position: shouldAbort receives the sample time, speed and
                  // download time in its three parameters. A true answer cancels the current load
                  // of the media source's loader, if there is one.
                  if (AdaptiveVideoTrackSelection.this.algorithm.shouldAbort(nowMs, downloadSpeed, downloadTimeMs) && AdaptiveVideoTrackSelection.this.context.source != null) {
                      Loader loader = AdaptiveVideoTrackSelection.this.context.source.getLoader();
                     if (loader != null) {
                        loader.cancelLoading();
                     }
                  }

               }
            };
            // The estimator settings are handed over as strings keyed by name.
            Configuration2 cfg = new Configuration2();
            cfg.put("percentileWeight", String.valueOf(builder.maxBufferMs));
            cfg.put("percentile", String.valueOf(builder.bandwidthFraction));
            cfg.put("alpha", String.valueOf(builder.bufferedTimeFraction));
            cfg.put("minSampledBytes", String.valueOf(builder.minSampleBytes));
            cfg.put("defaultBitrateEstimate", String.valueOf(builder.minSampleTimeMs));
            cfg.put("estimateFraction", String.valueOf(builder.weightScale));
            this.estimator = new DefaultBandwidthMeter2(cfg, builder.minBufferBytes, builder.minBufferMs, builder.listener, builder.clock, (byte) 0);
         }

         this.nbaAlgorithm = new CommonAbr();
         Configuration2 cfg = new Configuration2();
         AbrConfiguration settings = AdaptiveVideoTrackSelection.this.context.getSettings();
         cfg.put("minDurationQualityIncreaseMs", String.valueOf(TimeUtil.toMillis(settings.minDurationForQualityIncreaseUs)));
         cfg.put("maxDurationQualityDecreaseMs", String.valueOf(TimeUtil.toMillis(settings.maxDurationForQualityDecreaseUs)));
         // Fixed tuning values sit beside the configured ones. All keys and values are strings for
         // the native library to interpret.
         cfg.put("abortedDownloadPenalty", "0.2");
         cfg.put("abortedDownloadRecovery", "0.05");
         cfg.put("bufferDegradationPenalty", String.valueOf(settings.degradationPenalty));
         cfg.put("bufferDegradationRecovery", String.valueOf(settings.degradationRecovery));
         cfg.put("bufferDegradationSampleSize", String.valueOf(settings.minDegradationSamples));
         cfg.put("bufferDegregationSlope", "-0.05");
         cfg.put("bandwidthFractionWhenBelowMinDuration", "1.0");
         cfg.put("permitMultipleAborts", "false");
         // On failure nbaAlgorithm becomes null, which makes evaluate return index 0 and
         // shouldAbort keep the current index.
         if (!this.nbaAlgorithm.create("NBA", cfg)) {
            SubtitleLog.error("VideoTrackSelection", "Can't create common NBA algorithm, the ABR will not work");
            this.nbaAlgorithm = null;
         }

      }

      @Override
      final BandwidthMeter getBandwidthMeter() {
         return this.estimator;
      }

      @Override
      public final Selection evaluate(long playbackPositionUs, long bufferedDurationUs, long chunkDuration, MediaChunk[] queue) {
         if (this.nbaAlgorithm == null) {
            return new Selection(0, 0, "No C-ABR library loaded", -1L);
         } else {
            BitrateInfo info = this.estimator.getEstimateBitrateInfo();
            // While the estimator still reports its default, a configured initial selection
            // decides. It also sets the native current index, so later switches are counted from
            // it.
            if (info.isDefault()) {
               synchronized(this) {
                  int initialManualIndex = AdaptiveVideoTrackSelection.this.context.getSettings().initialTrackSelection;
                  // -1000 picks the lowest quality: native index 0, format index length-1.
                  if (initialManualIndex == -1000) {
                     this.abrState.setCurrentBitrateIdx(0);
                     return new Selection(AdaptiveVideoTrackSelection.this.tracks.length - 1, 1, "Manual initial Lowest Quality", -1L);
                  }

                  // -2000 picks the highest quality: native index length-1, format index 0.
                  if (initialManualIndex == -2000) {
                     this.abrState.setCurrentBitrateIdx(AdaptiveVideoTrackSelection.this.tracks.length - 1);
                     return new Selection(0, 1, "Manual initial Highest Quality", -1L);
                  }

                  // Negative values other than -1000 and -2000 fall through to the normal
                  // evaluation below.
                  if (initialManualIndex >= 0) {
                     if (initialManualIndex < AdaptiveVideoTrackSelection.this.tracks.length) {
                        // Converts to native order. For example, 4 tracks and initial index 1 give
                        // native index 2.
                        int internalIndex = AdaptiveVideoTrackSelection.this.tracks.length - 1 - initialManualIndex;
                        this.abrState.setCurrentBitrateIdx(internalIndex);
                     } else {
                        // For an out-of-range index the native index becomes 0 and the returned
                        // format index is toFormatIndex(0), the last one, while the description
                        // keeps the requested index.
                        SubtitleLog.warn("VideoTrackSelection", "Can not translate initial track selection " + initialManualIndex + " to valid format. Using index 0 for internal selection");
                        this.abrState.setCurrentBitrateIdx(0);
                        return new Selection(this.toFormatIndex(0), 1, "Manual initial Index " + initialManualIndex, -1L);
                     }

                     return new Selection(initialManualIndex, 1, "Manual initial Index " + initialManualIndex, -1L);
                  }
               }
            }

            long estimate = abrJNI.BitrateInfo_bitrate_get(info.swigCPtr, info);
            synchronized(this) {
               // An accepted abort is applied before any native evaluation. The switch is counted
               // if the index changes, the previous and current indices advance, the pending value
               // is cleared, and reason 10100 is reported.
               if (this.pendingAbortFormat >= 0L) {
                  long newIndex = this.pendingAbortFormat;
                  if (newIndex != this.abrState.getCurrentBitrateIdx()) {
                     this.abrState.setQualitySwitchCount(this.abrState.getQualitySwitchCount() + 1);
                  }

                  this.abrState.setPreviousBitrateIdx(this.abrState.getCurrentBitrateIdx());
                  this.abrState.setCurrentBitrateIdx((int)newIndex);
                  this.pendingAbortFormat = -1L;
                  return new Selection(this.toFormatIndex(newIndex), 10100, "C-ABR " + this.abrState.getTriggerReason(), estimate);
               }
            }

            // The chunk length comes from the first ready chunk with non-negative times. If there
            // is no such chunk, the previous value stays.
            if (queue != null) {
               for (MediaChunk mc : queue) {
                  if (mc != null && mc.isReady()) {
                     long chunkStartTimeUs = mc.getStartTimeUs();
                     long chunkEndTimeUs = mc.getEndTimeUs();
                     if (chunkStartTimeUs >= 0L && chunkEndTimeUs >= 0L) {
                        // Microseconds are divided by 1000, so a 4,000,000 µs chunk gives 4000.
                        this.bufferDurationSeconds = (chunkEndTimeUs - chunkStartTimeUs) / 1000L;
                        break;
                     }
                  }
               }
            }

            // evaluate and shouldAbort both rewrite abrState and pendingAbortFormat, and the lock
            // on this algorithm keeps their updates from interleaving.
            synchronized(this) {
               PlayerContext ctx = AdaptiveVideoTrackSelection.this.context.player;
               long playheadMs = 0L;
               boolean isSeeking = false;
               boolean isBuffering = false;
               boolean isPlaying = true;
               // Without a player the state is treated as playing, not seeking, with playhead 0.
               if (ctx != null) {
                  isSeeking = ctx.seeking;
                  playheadMs = ctx.getPositionUs() / 1000L;
                  isBuffering = ctx.state == PlayerContext.PlayerState.Buffering;
                  isPlaying = ctx.state == PlayerContext.PlayerState.Pausing || ctx.state == PlayerContext.PlayerState.Playing;
               }

               this.abrState.setSeeking(isSeeking);
               this.abrState.setPlaybackSpeed(AdaptiveVideoTrackSelection.this.context.getPlaybackSpeed());
               this.abrState.setMaxBufferSizeMs(AdaptiveVideoTrackSelection.this.context.getConfig().highMediaTimeMs);
               // The seek range end gets the player's position, while the playhead below gets the
               // position passed in.
               this.abrState.setSeekRangeEndMs(playheadMs);
               this.abrState.setSafeBufferSizeMs(TimeUtil.toMillis(AdaptiveVideoTrackSelection.this.context.getSettings().safeBufferSizeUs));
               this.abrState.setChunkLengthMs(this.bufferDurationSeconds);
               this.abrState.setDownloadTimeFactor(AdaptiveVideoTrackSelection.this.context.getSettings().downloadTimeFactor);
               // The slot named chunkDuration carries the current time from callers, or
               // Long.MIN_VALUE from the constructor.
               this.abrState.setNowMs(chunkDuration);
               this.abrState.setPlayheadMs(TimeUtil.toMillis(playbackPositionUs));
               // The previous current buffer becomes the last buffer before the new value is set,
               // so the State holds both levels.
               this.abrState.setLastBufferSizeMs(this.abrState.getCurrentBufferSizeMs());
               abrJNI.State_isPlaying_set(this.abrState.swigCPtr, this.abrState, isPlaying);
               // While buffering, the buffer is reported as empty regardless of
               // bufferedDurationUs.
               if (isBuffering) {
                  this.abrState.setCurrentBufferSizeMs(0L);
               } else {
                  this.abrState.setCurrentBufferSizeMs(TimeUtil.toMillis(bufferedDurationUs));
               }

               this.abrState.setLastSegmentDownloadMs(this.estimator.totalTransferTimeMs);
               // Returns a native index, counted from the lowest quality.
               long bitrate_ = this.nbaAlgorithm.evaluate(this.abrState, this.estimator);
               if (queue == null) {
                  // A call without a queue resets the native evaluation counter, and every
                  // evaluation clears the aborted-download count.
                  abrJNI.State_evaluationCounter_set(this.abrState.swigCPtr, this.abrState, 0L);
               }

               abrJNI.State_abortedDownloadCount_set(this.abrState.swigCPtr, this.abrState, 0);
               // The switch counter grows only when the index actually changes.
               if (bitrate_ != this.abrState.getCurrentBitrateIdx()) {
                  this.abrState.setQualitySwitchCount(this.abrState.getQualitySwitchCount() + 1);
               }

               this.abrState.setPreviousBitrateIdx(this.abrState.getCurrentBitrateIdx());
               this.abrState.setCurrentBitrateIdx((int)bitrate_);
               // Reason 1 while the estimate is still the default and 3 once it is measured. The
               // bitrate follows the same rule: -1 while it is the default.
               int useSelection = 1;
               if (!info.isDefault()) {
                  useSelection=3;
               }
                     Selection select = new Selection(this.toFormatIndex(bitrate_), useSelection, "C-ABR " + this.abrState.getTriggerReason(), info.isDefault() ? -1L : estimate);
               return select;
            }
         }
      }

      /**
       * Refreshes the State much as evaluate does, but with the wall clock and the player's
       * playhead, then asks the native abortDownload for a target. A differing target with a
       * trigger reason is stored in pendingAbortFormat and reported as true; the caller then
       * cancels the load, and the next evaluate applies the target. A differing target without a
       * trigger reason is only logged, and whenever false is returned any earlier pending target
       * is cleared.
       */
      @Override
      public final boolean shouldAbort(long playbackPositionUs, long bufferedDurationUs, long chunkDuration) {
         PlayerContext ctx = AdaptiveVideoTrackSelection.this.context.player;
         long bufferedMs = 0L;
         if (ctx != null) {
            bufferedMs = AdaptiveVideoTrackSelection.this.context.player.getLocalTimeUs();
            // A negative local time from the player ends the check with no abort.
            if (bufferedMs < 0L) {
               return false;
            }
         }

         synchronized(this) {
            boolean isSeeking = false;
            long playheadMs = 0L;
            if (AdaptiveVideoTrackSelection.this.context.player != null) {
               isSeeking = AdaptiveVideoTrackSelection.this.context.player.seeking;
               playheadMs = AdaptiveVideoTrackSelection.this.context.player.getPositionUs() / 1000L;
            }

            this.abrState.setSeeking(isSeeking);
            this.abrState.setPlaybackSpeed(AdaptiveVideoTrackSelection.this.context.getPlaybackSpeed());
            this.abrState.setMaxBufferSizeMs(AdaptiveVideoTrackSelection.this.context.getConfig().highMediaTimeMs);
            this.abrState.setSeekRangeEndMs(playheadMs);
            this.abrState.setSafeBufferSizeMs(TimeUtil.toMillis(AdaptiveVideoTrackSelection.this.context.getSettings().safeBufferSizeUs));
            this.abrState.setChunkLengthMs(this.bufferDurationSeconds);
            this.abrState.setDownloadTimeFactor(AdaptiveVideoTrackSelection.this.context.getSettings().downloadTimeFactor);
            long nowMs = SystemClock.elapsedRealtime();
            this.abrState.setNowMs(nowMs);
            this.abrState.setLastBufferSizeMs(this.abrState.getCurrentBufferSizeMs());
            // Without a player the current buffer keeps its previous value.
            if (AdaptiveVideoTrackSelection.this.context.player != null) {
               this.abrState.setPlayheadMs(TimeUtil.toMillis(AdaptiveVideoTrackSelection.this.context.player.getPlayheadUs()));
               this.abrState.setCurrentBufferSizeMs(TimeUtil.toMillis(bufferedMs));
            }

            this.abrState.setLastSegmentDownloadMs(this.estimator.totalTransferTimeMs);
            int currentIndex = this.abrState.getCurrentBitrateIdx();
            long targetFormatIndex;
            // Without the native algorithm the target equals the current index, so nothing is
            // aborted.
            if (this.nbaAlgorithm != null) {
               targetFormatIndex = this.nbaAlgorithm.abortDownload(this.abrState, this.estimator, playbackPositionUs, bufferedDurationUs, chunkDuration);
            } else {
               targetFormatIndex = currentIndex;
            }

            String triggerReason = this.abrState.getTriggerReason();
            long currentIndexLong = currentIndex;
            if (targetFormatIndex != currentIndexLong && triggerReason != null) {
               StringBuilder abrReport = new StringBuilder();
               abrReport.append("Abort download with trigger ").append(triggerReason).append(" buffer ").append(this.abrState.getCurrentBufferSizeMs()).append(" local ").append(bufferedMs).append(" Estimate: ").append(TextFormat.formatBitrate(this.estimator.getEstimateBps()));
               SubtitleLog.warn("VideoTrackSelection", abrReport.toString());
               this.pendingAbortFormat = targetFormatIndex;
               return true;
            } else if (targetFormatIndex != currentIndexLong && triggerReason == null) {
               StringBuilder abrReport = new StringBuilder();
               abrReport.append("Ignoring abort request without a trigger reason. The abort wanted to switch from ").append(currentIndex).append(" to ").append(targetFormatIndex);
               SubtitleLog.warn("VideoTrackSelection", abrReport.toString());
            }

            this.pendingAbortFormat = -1L;
         }

         return false;
      }

      /**
       * Routes the player's forwarding meter to this estimator while enabled; onDisable detaches
       * it.
       */
      @Override
      public final void onEnable() {
         if (AdaptiveVideoTrackSelection.this.context.player != null) {
            AdaptiveVideoTrackSelection.this.context.player.forwardingPlayer.setPlayer(this.estimator);
         }

      }

      @Override
      public final void onDisable() {
         if (AdaptiveVideoTrackSelection.this.context.player != null) {
            AdaptiveVideoTrackSelection.this.context.player.forwardingPlayer.setPlayer((BandwidthMeter) null);
         }

      }

      // the C-ABR index counts from lowest quality, the format index from highest quality
      private int toFormatIndex(long cabrIndex) {
         // Out-of-range native indices are clamped: a negative one gives length-1 and one too
         // large gives 0. Others are mirrored; for example, with 5 formats native index 1 becomes
         // format index 3.
         if (cabrIndex < 0L) {
            SubtitleLog.warn("VideoTrackSelection", "Can not translate index " + cabrIndex + " to format. Using highest quality index " + (this.owner.length - 1));
            return this.owner.length - 1;
         } else if (cabrIndex >= (long)this.owner.length) {
            SubtitleLog.warn("VideoTrackSelection", "Can not translate index " + cabrIndex + " to format. Using lowest quality index 0");
            return 0;
         } else {
            return this.owner.length - 1 - (int)cabrIndex;
         }
      }
   }
   /**
    * Picks a format whose bitrate, scaled by playback speed, fits a fraction of the measured
    * bandwidth. Buffer-based hysteresis holds back switches up or down.
    */
   final class BandwidthAlgorithm extends Algorithm {
      private final BandwidthMeter bandwidthMeter;
       BandwidthAlgorithm(AdaptiveVideoTrackSelection owner, BandwidthMeter bandwidthMeter) {
         super(owner);
         // A meter already installed in the player's forwarding meter wins. Otherwise a supplied
         // SimpleBandwidthMeter is used, or else a new one is built.
         if (AdaptiveVideoTrackSelection.this.context.player != null && AdaptiveVideoTrackSelection.this.context.player.forwardingPlayer.player != null) {
            this.bandwidthMeter = AdaptiveVideoTrackSelection.this.context.player.forwardingPlayer.player;
         } else {
            if (bandwidthMeter instanceof SimpleBandwidthMeter) {
               this.bandwidthMeter = bandwidthMeter;
            } else {
               SimpleBandwidthMeter.Builder builder = new SimpleBandwidthMeter.Builder(PlayerSDK.getContext());
               builder.percentileWeight = AdaptiveVideoTrackSelection.this.context.getSettings().percentileWeight;
               long initial = AdaptiveVideoTrackSelection.this.context.getSettings().maxInitialBitrate;

               // Every initial per-network estimate is overwritten with maxInitialBitrate, which
               // is what evaluate compares against to recognise that no real sample has arrived
               // yet.
               for(int i = 0; i < builder.initialEstimates.size(); ++i) {
                  builder.initialEstimates.setValueAt(i, initial);
               }
                this.bandwidthMeter = new SimpleBandwidthMeter(builder.context, builder.initialEstimates, builder.percentileWeight, builder.minSampleBytes, builder.minSampleTimeMs);
            }
         }
      }

      @Override
      final BandwidthMeter getBandwidthMeter() {
         return this.bandwidthMeter;
      }

      @Override
      public final Selection evaluate(long playbackPositionUs, long bufferedDurationUs, long chunkDuration, MediaChunk[] queue) {
         int currentIndex = AdaptiveVideoTrackSelection.this.currentSelection.index;
         AbrConfiguration settings = this.owner.context.getSettings();
         long estimate = this.bandwidthMeter.getBitrateEstimate();
         // An estimate equal to maxInitialBitrate counts as initial, including a measured value
         // that happens to equal it.
         boolean isInitial = estimate == settings.maxInitialBitrate;
         // Otherwise the usable bandwidth is the estimate times bandwidthFraction. For example,
         // 5,000,000 bps at 0.8 gives 4,000,000.
         long maxBandwidth = isInitial? settings.maxInitialBitrate: (long)(estimate * settings.bandwidthFraction);
         if (isInitial) {
            // Initial manual choices: -1000 gives the last index, -2000 gives index 0, and an
            // in-range index gives itself. Anything else falls through to the bandwidth rule.
            if (settings.initialTrackSelection == -1000) {
               return new Selection(this.owner.tracks.length - 1, 1, "Manual initial Lowest Quality", -1L);
            }

            if (settings.initialTrackSelection == -2000) {
               return new Selection(0, 1, "Manual initial Highest Quality", -1L);
            }

            if (settings.initialTrackSelection >= 0 && settings.initialTrackSelection < this.owner.tracks.length) {
               return new Selection(settings.initialTrackSelection, 1, "Manual initial Index " + settings.initialTrackSelection, -1L);
            }
         }

         float playbackSpeed = AdaptiveVideoTrackSelection.this.context.getPlaybackSpeed();
         int bestIndex = 0;

         // first format that fits the bandwidth, the last one if none fits
         for(int i = 0; i < this.owner.length; ++i) {
            bestIndex = i;
            // Bitrate is scaled by playback speed before the comparison. For example, a 3,000,000
            // bps format at speed 1.5 needs 4,500,000 of usable bandwidth.
            if (Math.round(this.owner.formats[i].bitrate * playbackSpeed) <= maxBandwidth) {
               break;
            }
         }

         // Hysteresis against the current index: a higher-bitrate choice waits until the buffer
         // reaches minDurationForQualityIncreaseUs. A lower one is refused while the buffer is at
         // least maxDurationForQualityDecreaseUs. Both cases keep the current index with reason 3.
         if (currentIndex >= 0) {
            Format currentFormat = AdaptiveVideoTrackSelection.this.formats[currentIndex];
            Format selectedFormat = AdaptiveVideoTrackSelection.this.formats[bestIndex];
            if (selectedFormat.bitrate > currentFormat.bitrate && bufferedDurationUs < settings.minDurationForQualityIncreaseUs) {
               return new Selection(currentIndex, 3, "Unchanged because Buffer < Min-Duration-For-Quality-Increase", maxBandwidth);
            }

            if (selectedFormat.bitrate < currentFormat.bitrate && bufferedDurationUs >= settings.maxDurationForQualityDecreaseUs) {
               return new Selection(currentIndex, 3, "Unchanged because Buffer >= Max-Duration-For-Quality-Decrease", maxBandwidth);
            }
         }

          // Reason 1 and bitrate -1 while still on the initial estimate; reason 3 and the usable
          // bandwidth afterwards.
          int useSelection = 1;
         if (!isInitial) {
            useSelection=3;
         }
         return new Selection(bestIndex, useSelection, "Bandwidth Based", isInitial ? -1L : maxBandwidth);
      }

      @Override
      public final boolean shouldAbort(long playbackPositionUs, long bufferedDurationUs, long chunkDuration) {
         return false;
      }

      @Override
      public final void onEnable() {
         // A meter that is itself a ForwardingPlayer is not installed into the forwarding meter,
         // and onDisable does not detach it either.
         if (!(this.bandwidthMeter instanceof ForwardingPlayer) && AdaptiveVideoTrackSelection.this.context.player != null) {
            AdaptiveVideoTrackSelection.this.context.player.forwardingPlayer.setPlayer(this.bandwidthMeter);
         }

      }

      @Override
      public final void onDisable() {
         if (!(this.bandwidthMeter instanceof ForwardingPlayer) && AdaptiveVideoTrackSelection.this.context.player != null) {
            AdaptiveVideoTrackSelection.this.context.player.forwardingPlayer.setPlayer((BandwidthMeter) null);
         }

      }
   }

   /**
    * Strategy base used by the selection. The three long parameters are used by position and carry
    * different values depending on the caller. getBandwidthMeter returns null unless overridden,
    * and Factory stores whatever it returns.
    */
   abstract class Algorithm {
      AdaptiveVideoTrackSelection owner;
       Algorithm(AdaptiveVideoTrackSelection owner) {
         this.owner = owner;
      }

      abstract Selection evaluate(long playbackPositionUs, long bufferedDurationUs, long chunkDuration, MediaChunk[] queue);

      void onEnable() {
      }

      abstract boolean shouldAbort(long playbackPositionUs, long bufferedDurationUs, long chunkDuration);

      void onDisable() {
      }

      BandwidthMeter getBandwidthMeter() {
         return null;
      }
   }

   final class IteratingAlgorithm extends Algorithm {
      /**
       * Starts at -1, so the first evaluate wraps to the last track. Each later call steps down by
       * one and wraps again after 0; with 3 tracks the sequence is 2, 1, 0, 2.
       */
      int iterationIndex = -1;
       IteratingAlgorithm(AdaptiveVideoTrackSelection owner) {
         super(owner);
      }

      @Override
      public final Selection evaluate(long playbackPositionUs, long bufferedDurationUs, long chunkDuration, MediaChunk[] queue) {
         --this.iterationIndex;
         if (this.iterationIndex < 0) {
            this.iterationIndex = this.owner.tracks.length - 1;
         }

         return new Selection(this.iterationIndex, 3, "Iterating", 0L);
      }

      @Override
      public final boolean shouldAbort(long playbackPositionUs, long bufferedDurationUs, long chunkDuration) {
         return false;
      }
   }

   final class FlipAlgorithm extends Algorithm {
      int lastIndex = -1;
       FlipAlgorithm(AdaptiveVideoTrackSelection owner) {
         super(owner);
      }

      @Override
      public final Selection evaluate(long playbackPositionUs, long bufferedDurationUs, long chunkDuration, MediaChunk[] queue) {
         // Alternates between the last index and 0, starting with the last. With a single format
         // both are 0, so it stays at 0.
         this.lastIndex = this.lastIndex != -1 && this.lastIndex != 0 ? 0 : this.owner.length - 1;
         return new Selection(this.lastIndex, 3, "Flip", 0L);
      }

      @Override
      public final boolean shouldAbort(long playbackPositionUs, long bufferedDurationUs, long chunkDuration) {
         return false;
      }
   }
   /**
    * Immutable result of an evaluation. The reasons used here are 0, 1, 2 (pinned), 3 and 10100
    * (C-ABR abort), and a negative bitrate means there is no measured estimate.
    */
   static final class Selection {
      final int index; final int reason; final String description; final long bitrate;
       Selection(int index, int reason, String description, long bitrate) {
         this.index = index;
         this.reason = reason;
         this.description = description;
         this.bitrate = bitrate;
      }
   }
   /**
    * Without a player, the stats, settings and buffer configuration are built once from defaults.
    * With a player those fields stay null and each getter reads the player's current values, so
    * changes made on the player are seen on the next call.
    */
   static final class Context2 {
      final PlayerContext player; final MediaSource source; private final DefaultLoadControl stats; private final AbrConfiguration settings; private final BufferConfiguration config;
       private Context2(PlayerContext player, MediaSource source) {
         this.player = player;
         this.source = source;
         if (player == null) {
            this.stats = new DefaultLoadControl(new BufferConfiguration());
            this.settings = (new AbrConfiguration.Builder()).build();
            BufferConfiguration.Builder builder = new BufferConfiguration.Builder();
            BufferConfiguration bufferConfiguration = new BufferConfiguration(builder.bufferSizeBytes, builder.lowMediaTimeMs, builder.highMediaTimeMs);
            bufferConfiguration.minRebufferStartMs = builder.minRebufferStartMs;
            bufferConfiguration.bufferSegmentSize = builder.bufferSegmentSize;
            bufferConfiguration.minPlaybackStartMs = builder.minPlaybackStartMs;
            bufferConfiguration.drainWhileCharging = builder.drainWhileCharging;
            bufferConfiguration.backBufferDuration = builder.backBufferDuration;
            bufferConfiguration.prioritizeTimeOverSizeThresholds = builder.prioritizeTimeOverSizeThresholds;
            this.config = bufferConfiguration;
         } else {
            this.stats = null;
            this.settings = null;
            this.config = null;
         }

      }

       final DefaultLoadControl getStats() {
         return this.player != null ? this.player.getLoadControl() : this.stats;
      }

       final AbrConfiguration getSettings() {
         return this.player != null ? this.player.getAbrConfiguration() : this.settings;
      }

       final BufferConfiguration getConfig() {
         return this.player != null ? this.player.bufferConfiguration : this.config;
      }

       final float getPlaybackSpeed() {
         return this.player != null ? this.player.playbackSpeed : 1.0F;
      }
   }

   /**
    * Keeps one Context2 for every selection it creates and carries the bandwidth meter from one
    * selection to the next.
    */
   public static final class Factory implements ExoTrackSelection.Factory {
      private BandwidthMeter bandwidthMeter; private final Context2 context;
      /**
       * With no player or media source, settings come from defaults and no listeners are notified.
       */
      Factory() {
         this(null, null);
      }

      Factory(PlayerContext player, MediaSource source) {
         this.context = new Context2(player, source);
      }

      @Override
      public final ExoTrackSelection[] createTrackSelections(ExoTrackSelection.Definition[] definitions, final BandwidthMeter meter, com.google.android.exoplayer2.source.MediaSource.MediaPeriodId mediaPeriodId, com.google.android.exoplayer2.Timeline timeline) {
         // Definitions with more than one track become selections of this class through
         // createTrackSelection, all receiving the meter passed to this call.
         return TrackSelectionUtil.createTrackSelectionsForDefinitions(definitions, new TrackSelectionUtil.AdaptiveTrackSelectionFactory() {
            @Override
            public final ExoTrackSelection createAdaptiveTrackSelection(ExoTrackSelection.Definition definition) {
               return Factory.this.createTrackSelection(definition.group, meter, definition.tracks);
            }
         });
      }

      public final ExoTrackSelection createTrackSelection(TrackGroup group, BandwidthMeter meter, int... tracks) {
         // A null meter keeps the last remembered one.
         if (meter != null) {
            this.bandwidthMeter = meter;
         }

         AdaptiveVideoTrackSelection selection = new AdaptiveVideoTrackSelection(group, tracks, this.context, this.bandwidthMeter);
         // The algorithm's own meter replaces the remembered one. Iterating and Flip return null
         // here, so a later call made without a meter then passes null.
         this.bandwidthMeter = selection.algorithm.getBandwidthMeter();
         return selection;
      }
   }
}
