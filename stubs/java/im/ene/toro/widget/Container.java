// Stand-in for the Toro video list library's Container.
package im.ene.toro.widget;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;

import im.ene.toro.ToroPlayer;
import im.ene.toro.media.PlaybackInfo;

/**
 * A RecyclerView that initialises the ToroPlayer holders it shows, plays the first one that
 * wants to play, pauses the others, and releases a holder when its view leaves.
 */
public class Container extends RecyclerView {
    /**
     * Playback info of detached players, by adapter position.
     */
    private final SparseArray<PlaybackInfo> playbackInfos = new SparseArray<>();
    private final Runnable playPass = this::playPass;

    public Container(Context context) {
        super(context);
    }

    public Container(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Container(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void onChildAttachedToWindow(View child) {
        super.onChildAttachedToWindow(child);
        ViewHolder holder = getChildViewHolder(child);
        if (holder instanceof ToroPlayer) {
            PlaybackInfo info = playbackInfos.get(holder.getAdapterPosition());
            ((ToroPlayer) holder).initialize(this, info != null ? info : new PlaybackInfo());
            removeCallbacks(playPass);
            post(playPass);
        }
    }

    @Override
    public void onChildDetachedFromWindow(View child) {
        super.onChildDetachedFromWindow(child);
        ViewHolder holder = getChildViewHolder(child);
        if (holder instanceof ToroPlayer) {
            ToroPlayer player = (ToroPlayer) holder;
            if (holder.getAdapterPosition() != NO_POSITION) {
                playbackInfos.put(holder.getAdapterPosition(), player.getCurrentPlaybackInfo());
            }
            player.pause();
            player.release();
        }
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state == SCROLL_STATE_IDLE) playPass();
    }

    /**
     * Plays the wanting player of lowest order (if not playing yet) and pauses all others.
     */
    private void playPass() {
        ToroPlayer chosen = null;
        for (int i = 0; i < getChildCount(); i++) {
            ViewHolder holder = getChildViewHolder(getChildAt(i));
            if (holder instanceof ToroPlayer) {
                ToroPlayer player = (ToroPlayer) holder;
                if (player.wantsToPlay() && (chosen == null || player.getPlayerOrder() < chosen.getPlayerOrder())) {
                    chosen = player;
                }
            }
        }
        for (int i = 0; i < getChildCount(); i++) {
            ViewHolder holder = getChildViewHolder(getChildAt(i));
            if (holder instanceof ToroPlayer && holder != chosen) ((ToroPlayer) holder).pause();
        }
        if (chosen != null && !chosen.isPlaying()) chosen.play();
    }
}
