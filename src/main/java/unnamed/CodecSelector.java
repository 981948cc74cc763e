package unnamed;

import java.util.List;

/**
 * Chooses the decoders a renderer may use for a MIME type and codec string.
 */
public interface CodecSelector {

    List<DecoderInfo2> getDecoderInfos(String mimeType, String codecs, boolean requiresSecureDecoder, boolean requiresTunnelingDecoder) throws MediaCodecUtil.DecoderQueryException;

    DecoderInfo2 getPassthroughDecoderInfo() throws MediaCodecUtil.DecoderQueryException;
}
