/*
 * Five meet states with string tags. isLive is true only for Live, so Ended and every
 * transcription state report false.
 */
package io.channel.plugin.android.model.enumerate;

import Xb.b_2;

public enum MessageMeetState {

    @b_2("live")
    Live,

    @b_2("ended")
    Ended,

    @b_2("transcribed")
    Transcribed,

    @b_2("transcribing")
    Transcribing,

    @b_2("transcribeFailed")
    TranscribeFailed;

    public boolean isLive() {
        return this == Live;
    }
}
