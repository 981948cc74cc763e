/*
 * Wraps ExoPlayer's NAL unit search and type lookup and adds a partial SPS parser. The parser
 * reads fields in bitstream order only as far as max_num_ref_frames, skipping every element before
 * it, and returns that count with profile_idc. An SPS located with findNalUnit and getNalUnitType
 * is handed to parseSps by the offset of its header byte.
 */
package unnamed;

import com.google.android.exoplayer2.util.NalUnitUtil;
import com.google.android.exoplayer2.util.ParsableNalUnitBitArray;

/**
 * Finds H.264 NAL units in initialization data and reads from an SPS the number of reference
 * frames a decoder must hold.
 */
final class NalUnitReader {
    private NalUnitReader() {
    }

    static final class SpsData {
        final int profileIdc;
        final int maxNumRefFrames;

        SpsData(int profileIdc, int maxNumRefFrames) {
            this.profileIdc = profileIdc;
            this.maxNumRefFrames = maxNumRefFrames;
        }
    }

    static int findNalUnit(byte[] data, int startOffset, int endOffset, boolean[] prefixFlags) {
        return NalUnitUtil.findNalUnit(data, startOffset, endOffset, prefixFlags);
    }

    static int getNalUnitType(byte[] data, int offset) {
        return NalUnitUtil.getNalUnitType(data, offset);
    }

    /** Parses an SPS NAL unit whose header byte is at offset; its payload follows that byte. */
    static SpsData parseSps(byte[] data, int offset, int limit) {
        // ParsableNalUnitBitArray skips emulation prevention bytes as it reads, so limit bounds
        // the raw escaped bytes, not the unescaped payload.
        ParsableNalUnitBitArray sps = new ParsableNalUnitBitArray(data, offset + 1, limit);
        int profileIdc = sps.readBits(8);
        sps.skipBits(16); // constraint flags, level_idc
        sps.readUnsignedExpGolombCodedInt(); // seq_parameter_set_id
        // Only these profile_idc values carry the chroma format, bit depth and scaling matrix
        // fields in an H.264 SPS. Any other profile, such as 66 or 77, goes straight to
        // log2_max_frame_num_minus4.
        if (profileIdc == 100 || profileIdc == 110 || profileIdc == 122 || profileIdc == 244
                || profileIdc == 44 || profileIdc == 83 || profileIdc == 86 || profileIdc == 118
                || profileIdc == 128 || profileIdc == 138) {
            int chromaFormatIdc = sps.readUnsignedExpGolombCodedInt();
            if (chromaFormatIdc == 3) {
                sps.skipBit(); // separate_colour_plane_flag
            }
            sps.readUnsignedExpGolombCodedInt(); // bit_depth_luma_minus8
            sps.readUnsignedExpGolombCodedInt(); // bit_depth_chroma_minus8
            sps.skipBit(); // qpprime_y_zero_transform_bypass_flag
            if (sps.readBit()) { // seq_scaling_matrix_present_flag
                // There are eight scaling lists, or twelve when chroma_format_idc is 3. The first
                // six are 4x4 lists of 16 coefficients and the rest are 8x8 lists of 64.
                int limitList = chromaFormatIdc != 3 ? 8 : 12;
                for (int i = 0; i < limitList; i++) {
                    if (sps.readBit()) {
                        skipScalingList(sps, i < 6 ? 16 : 64);
                    }
                }
            }
        }
        sps.readUnsignedExpGolombCodedInt(); // log2_max_frame_num_minus4
        int picOrderCntType = sps.readUnsignedExpGolombCodedInt();
        // Type 2 has no further fields here, so only types 0 and 1 read more before
        // max_num_ref_frames.
        if (picOrderCntType == 0) {
            sps.readUnsignedExpGolombCodedInt(); // log2_max_pic_order_cnt_lsb_minus4
        } else if (picOrderCntType == 1) {
            sps.skipBit(); // delta_pic_order_always_zero_flag
            sps.readSignedExpGolombCodedInt(); // offset_for_non_ref_pic
            sps.readSignedExpGolombCodedInt(); // offset_for_top_to_bottom_field
            long cycle = sps.readUnsignedExpGolombCodedInt();
            for (int i = 0; i < cycle; i++) {
                sps.readUnsignedExpGolombCodedInt(); // offset_for_ref_frame[i]
            }
        }
        int maxNumRefFrames = sps.readUnsignedExpGolombCodedInt();
        return new SpsData(profileIdc, maxNumRefFrames);
    }

    /**
     * Reads the delta-coded list only to advance the reader. Each delta moves nextScale modulo
     * 256: lastScale 8 with delta -10 gives (8 - 10 + 256) % 256 = 254. Once nextScale reaches 0,
     * no further deltas are read for the rest of the list.
     */
    private static void skipScalingList(ParsableNalUnitBitArray bitArray, int size) {
        int lastScale = 8;
        int nextScale = 8;
        for (int i = 0; i < size; i++) {
            if (nextScale != 0) {
                int deltaScale = bitArray.readSignedExpGolombCodedInt();
                nextScale = (lastScale + deltaScale + 256) % 256;
            }
            lastScale = (nextScale == 0) ? lastScale : nextScale;
        }
    }
}
