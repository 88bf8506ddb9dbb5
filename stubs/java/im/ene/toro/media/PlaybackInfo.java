// Stand-in for the Toro video list library's PlaybackInfo.
package im.ene.toro.media;

/**
 * Where a player resumes, in milliseconds.
 */
public class PlaybackInfo {
    private final long resumePosition;

    public PlaybackInfo() {
        this(0);
    }

    public PlaybackInfo(long resumePosition) {
        this.resumePosition = resumePosition;
    }

    public long getResumePosition() {
        return resumePosition;
    }
}
