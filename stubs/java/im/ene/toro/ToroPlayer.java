// Stand-in for the Toro video list library's player interface.
package im.ene.toro;

import android.view.View;

import im.ene.toro.media.PlaybackInfo;
import im.ene.toro.widget.Container;

/**
 * A list item that a Container can initialise, play, pause and release.
 */
public interface ToroPlayer {
    View getPlayerView();

    PlaybackInfo getCurrentPlaybackInfo();

    void initialize(Container container, PlaybackInfo playbackInfo);

    void play();

    void pause();

    boolean isPlaying();

    void release();

    /**
     * True when this player may be picked by the container's play pass.
     */
    boolean wantsToPlay();

    /**
     * Among the players that want to play, the lowest order plays.
     */
    int getPlayerOrder();
}
