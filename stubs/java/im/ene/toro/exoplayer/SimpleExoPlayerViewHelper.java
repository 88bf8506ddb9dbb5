// Stand-in for the Toro video list library's ExoPlayer helper.
package im.ene.toro.exoplayer;

import android.net.Uri;
import android.os.SystemClock;

import im.ene.toro.ToroPlayer;
import im.ene.toro.media.PlaybackInfo;
import im.ene.toro.widget.Container;

/**
 * Keeps a player's playing state and position; it renders nothing.
 */
public class SimpleExoPlayerViewHelper {
    private long position;
    private long playingSince;
    private boolean playing;

    public SimpleExoPlayerViewHelper(Container container, ToroPlayer player, Uri mediaUri) {
    }

    /**
     * Starts from the given resume position (0 if none).
     */
    public void initialize(PlaybackInfo playbackInfo) {
        position = playbackInfo != null ? playbackInfo.getResumePosition() : 0;
    }

    public void play() {
        if (playing) return;
        playing = true;
        playingSince = SystemClock.uptimeMillis();
    }

    public void pause() {
        position = currentPosition();
        playing = false;
    }

    public boolean isPlaying() {
        return playing;
    }

    public void release() {
        pause();
    }

    public PlaybackInfo getLatestPlaybackInfo() {
        return new PlaybackInfo(currentPosition());
    }

    private long currentPosition() {
        return playing ? position + SystemClock.uptimeMillis() - playingSince : position;
    }
}
