/*
 * Feeds camera motion samples from a media source to a listener installed through handleMessage.
 * Each render call reads buffers until it is 100 ms ahead of the playback position. It decodes
 * each 16-byte payload into three floats and hands them, with a stream-relative timestamp, to the
 * MotionReceiver in the listener's holder. Disabling or a position reset calls resetState, which
 * clears the read position and resets the listener's clock, receiver and flags.
 */
package media.cameramotion;

import util.ByteReader;
import util.Util;

import renderer.BaseRenderer;
import renderer.Format;

import decoder.DecoderInputBuffer;

import shared.ConfigSource;

import platform.MotionReceiver;

import motion.LaunchBlock;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public final class CameraMotionRenderer extends BaseRenderer {
    public final ConfigSource configSource;
    public final DecoderInputBuffer buffer;
    public final ByteReader scratch;
    public long lastTimestampUs;
    public long offsetUs;
    /**
     * Stays null until message 7 arrives. While it is null, buffers are still read and dropped, so
     * the read position keeps advancing.
     */
    public LaunchBlock listener;

    public CameraMotionRenderer() {
        super(5);
        this.configSource = new ConfigSource(14, false);
        this.buffer = new DecoderInputBuffer(1);
        this.scratch = new ByteReader();
    }

    public final void resetState() {
        this.lastTimestampUs = 0L;
        LaunchBlock sensorManager = this.listener;
        if (sensorManager != null) {
            sensorManager.clock.reset();
            MultiTypeHolder cameraSensor = sensorManager.holder;
            ((MotionReceiver) cameraSensor.third).reset();
            cameraSensor.loaded = false;
            sensorManager.ready.set(true);
        }
    }

    @Override
    public final void handleMessage(int messageId, Object payload) {
        if (messageId == 7) {
            this.listener = (LaunchBlock) payload;
        }
    }

    @Override
    public final boolean isEnded() {
        return this.streamEnded;
    }

    @Override
    public final boolean isReady() {
        return true;
    }

    @Override
    public final void onDisabled() {
        this.resetState();
    }

    @Override
    public final void onPositionReset(long timeUs, boolean joining) {
        this.resetState();
    }

    @Override
    public final void onStreamChanged(Format[] formats, long offsetUs) {
        this.offsetUs = offsetUs;
    }

    @Override
    public final void render(long currentTimeUs, long bufferDurationUs) {
        // Example: at currentTimeUs 2000000 the loop reads until a buffer's time reaches 2100000,
        // the stream ends or no buffer comes back.
        while (!this.streamEnded && this.lastTimestampUs < 100000L + currentTimeUs) {
            this.buffer.clear();
            // The buffer is cleared first so no stale data from the last pass is reused. The loop
            // stops when the read result is anything but -4 or the buffer has flag 4 set.
            if (this.readSource(this.configSource, this.buffer, false) != -4 || this.buffer.isFlagSet(4)) {
                break;
            }
            ((Buffer) this.buffer.data).flip();
            this.lastTimestampUs = this.buffer.timeUs;
            if (this.listener != null) {
                ByteBuffer dataBuffer = this.buffer.data;
                float[] samplerData;
                // Only payloads of exactly 16 bytes are decoded, which fits the 4-byte prefix plus
                // three 4-byte floats; any other size is dropped without error.
                if (dataBuffer.remaining() != 16) {
                    samplerData = null;
                }
                else {
                    // Skips a 4-byte prefix, then reads three floats.
                    byte[] bytes = dataBuffer.array();
                    int dataLength = dataBuffer.limit();
                    ByteReader byteReader = this.scratch;
                    byteReader.reset(dataLength, bytes);
                    byteReader.setPosition(dataBuffer.arrayOffset() + 4);
                    samplerData = new float[3];
                    for (int i = 0; i < 3; i++) {
                        samplerData[i] = Float.intBitsToFloat(byteReader.readInt());
                    }
                }
                if (samplerData != null) {
                    LaunchBlock sensorManager = this.listener;
                    int sdkVersion = Util.sdkVersion;
                    // Example: a buffer time of 5000000 with offsetUs 1000000 delivers 4000000.
                    long l = this.lastTimestampUs - this.offsetUs;
                    ((MotionReceiver) sensorManager.holder.third).onSample(samplerData, l);
                }
            }
        }
    }

    @Override
    public final void setOperatingRate(float oldRate) {
    }

    @Override
    public final int supportsFormat(Format format) {
        int supportFlag = "application/x-camera-motion".equals(format.sampleMimeType) ? 4 : 0;
        return supportFlag;
    }
}
