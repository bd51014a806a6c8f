package app.audio.frame;

import java.io.Serializable;

/**
 * Header of an MPEG Audio frame.
 */
public final class FrameHeader {

    /** The version bits of the frame. */
    public int version;
    /** Value taken from {@link MpegTables#LAYERS} for the layer bits of the frame. */
    public Serializable layer;
    /** Number of channels in the frame. */
    public int channels;
    /** The sample rate of the frame. */
    public int sampleRate;
    /** The number of samples per frame. */
    public int samplesPerFrame;
    /** The bitrate of the frame. */
    public int bitrate;
    /** The size of the frame. */
    public int frameSize;

    /**
     * Tries to parse a frame header and initialize the fields of this
     * struct.
     *
     * @param header Encoded frame header.
     * @return <code>false</code> if the header has some illegal values, in which
     *         case the fields are left unchanged, and
     *         <code>true</code> on success.
     */
    public boolean parseHeader(int header) {
        // Every rejection check comes before the first field assignment, which is what keeps the
        // fields unchanged on a false return. A frame sync needs the top 11 bits all set.
        if ((header & 0xFFE00000) != 0xFFE00000) {
            // We didn't see a frame sync.
            return false;
        }

        int version = (header >>> 19) & 0x3;
        // Version bits: 3 is MPEG-1, 2 is MPEG-2, 0 is MPEG-2.5, and 1 is reserved.
        if (version == 1) {
            // Reserved.
            return false;
        }

        int descriptor = (header >>> 17) & 0x3;
        // Layer bits: 3 is Layer I, 2 is Layer II, 1 is Layer III, and 0 is reserved.
        if (descriptor == 0) {
            // Reserved.
            return false;
        }

        int bitrateBits = (header >>> 12) & 0xf;
        // Index 0 (free format) and 15 are rejected, so bitrateBits - 1 below lies in 0..13 and
        // every bitrate table needs 14 entries.
        if (bitrateBits == 0 || bitrateBits == 15) {
            // Reserved.
            return false;
        }

        int srBits = (header >>> 10) & 3;
        if (srBits == 3) {
            // Reserved.
            return false;
        }

        this.version = version;
        // 3 - descriptor maps Layer I, II and III to indexes 0, 1 and 2.
        this.layer = MpegTables.LAYERS[3 - descriptor];

        this.sampleRate = MpegTables.SAMPLE_RATES[srBits];
        // MPEG-2 halves the table rate and MPEG-2.5 quarters it. For example, 44100 becomes 22050
        // or 11025.
        if (this.version == 2) {
            this.sampleRate = this.sampleRate / 2;
        } else if (this.version == 0) {
            this.sampleRate = this.sampleRate / 4;
        }

        int padding = (header >>> 9) & 1;
        switch (descriptor) {
            case 3:
                this.samplesPerFrame = 384;
                break;

            case 2:
                this.samplesPerFrame = 1152;
                break;

            case 1:
                if (this.version == 3) {
                    this.samplesPerFrame = 1152;
                } else {
                    this.samplesPerFrame = 576;
                }
                break;

            // Unreachable, because descriptor 0 was already rejected.
            default:
                throw new IllegalArgumentException();
        }

        if (descriptor == 3) {
            if (this.version == 3) {
                this.bitrate = MpegTables.BITRATES_V1_L1[bitrateBits - 1];
            } else {
                this.bitrate = MpegTables.BITRATES_V2_L1[bitrateBits - 1];
            }
            this.frameSize = this.bitrate * 12 / this.sampleRate + padding;
            this.frameSize *= 4;
        } else {
            if (this.version == 3) {
                if (descriptor == 2) {
                    this.bitrate = MpegTables.BITRATES_V1_L2[bitrateBits - 1];
                } else {
                    this.bitrate = MpegTables.BITRATES_V1_L3[bitrateBits - 1];
                }
                // At bitrate 128000 and 44100: 128000*144/44100 = 417 after truncation, or 418
                // with padding.
                this.frameSize = this.bitrate * 144 / this.sampleRate + padding;
            } else {
                // Layer III on MPEG-2 and 2.5 has 576 samples per frame, so it uses half the
                // factor.
                int factor = (descriptor == 1 ? 72 : 144);

                this.bitrate = MpegTables.BITRATES_V2[bitrateBits - 1];
                this.frameSize = this.bitrate * factor / this.sampleRate + padding;
            }
        }

        // The mask makes >> and >>> give the same result here. Mode 3 is single channel; the other
        // three modes carry two channels.
        int channelMode = (header >> 6) & 3;
        this.channels = (channelMode == 3 ? 1 : 2);
        return true;
    }

}
