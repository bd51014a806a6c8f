package app.audio.frame;

/**
 * A stream with a known duration that may support seeking.
 */
public interface Track {

    /**
     * @return Track duration.
     */
    long getDuration();

    /**
     * @return <code>true</code> if this track is seekable.
     */
    boolean isSeekable();

    /**
     * Returns the pair of seek points for the supplied playback position.
     * @param position Playback position.
     * @return Pair of seek points.
     */
    EndpointPair rangeAt(long position);

}
