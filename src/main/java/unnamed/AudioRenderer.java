/*
 * Only supportsFormat holds logic here. A non-audio MIME type yields 0, and a MIME type the HDMI
 * sink reports as an encoding it accepts yields 4. Any other format yields 4 if the codec selector
 * lists at least one decoder, and 1 if it lists none or the query throws. The renderer reports
 * ready only in state 2 and never reports that it has ended.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.util.MimeTypes;

import java.util.List;

/**
 * The SDK's audio renderer: it takes the audio formats one of its decoders can play, or that the
 * connected HDMI sink plays as passthrough. Decoding itself runs in the player's engine.
 */
final class AudioRenderer extends BaseTrackRenderer {
    private final Context context;
    private final CodecSelector codecSelector;
    private final DrmSession3 drmSessionManager;
    private final boolean playClearSamplesWithoutKeys;
    private final Handler eventHandler;
    private final DrmEventListener eventListener;
    private final HdmiAudioState audioState;

    AudioRenderer(Context context, CodecSelector codecSelector, DrmSession3 drmSessionManager, boolean playClearSamplesWithoutKeys,
                  Handler eventHandler, DrmEventListener eventListener, HdmiAudioState audioState) {
        super(1);
        this.context = context;
        this.codecSelector = codecSelector;
        this.drmSessionManager = drmSessionManager;
        this.playClearSamplesWithoutKeys = playClearSamplesWithoutKeys;
        this.eventHandler = eventHandler;
        this.eventListener = eventListener;
        this.audioState = audioState;
    }

    @Override
    public int supportsFormat(Format format) {
        if (!MimeTypes.isAudio(format.sampleMimeType)) {
            return 0;
        }
        // This check comes before any decoder query, so a passthrough encoding is accepted even
        // when no decoder exists for it. A null audioState skips the step.
        if (audioState != null && audioState.supportsEncoding(format.sampleMimeType)) {
            return 4;
        }
        try {
            // The third argument says whether the format carries DRM init data.
            List<DecoderInfo2> decoders = codecSelector.getDecoderInfos(format.sampleMimeType, format.codecs, format.drmInitData != null, false);
            return decoders.isEmpty() ? 1 : 4;
        } catch (MediaCodecUtil.DecoderQueryException e) {
            return 1;
        }
    }

    @Override
    public boolean isReady() {
        return state == 2;
    }

    @Override
    public boolean isEnded() {
        return false;
    }

    @Override
    public void render(long positionUs, long elapsedRealtimeUs) {
    }
}
