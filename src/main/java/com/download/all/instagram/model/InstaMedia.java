/*
 * Holds one post's id, video flag, display and video URLs, owner and caption edges, read through
 * getters. The snake_case field names match the JSON keys Gson fills. seekTo and isplay hold
 * playback state that neither the constructor nor toString touches.
 */
package com.download.all.instagram.model;

public class InstaMedia {

    private String id;
    private boolean is_video;
    private String video_url;
    private String display_url;
    private InstaOwner owner;
    private InstaEdgeMediaCaption edge_media_to_caption;
    /**
     * Playback position kept alongside the post; it starts at 0 unless set through setSeekTo.
     */
    private int seekTo;
    /**
     * Public playback flag that starts false; nothing in this class reads it.
     */
    public boolean isplay;

    public int getSeekTo() {
        return seekTo;
    }

    public void setSeekTo(int seekTo) {
        this.seekTo = seekTo;
    }

    /**
     * The parameters put display_url before video_url, unlike the field order, so callers must
     * pass them in this order.
     */
    public InstaMedia(String id, boolean is_video, String display_url, String video_url, InstaOwner instaOwner, InstaEdgeMediaCaption edge_media_to_caption) {
        this.id = id;
        this.is_video = is_video;
        this.display_url = display_url;
        this.video_url = video_url;
        this.owner = instaOwner;
        this.edge_media_to_caption = edge_media_to_caption;
    }

    public String getId() {
        return id;
    }

    public boolean isVideo() {
        return is_video;
    }

    public String getVideoUrl() {
        return video_url;
    }

    public String getDisplayUrl() {
        return display_url;
    }

    public InstaOwner getOwner() {
        return owner;
    }

    public InstaEdgeMediaCaption getEdgeMediaCaption() {
        return edge_media_to_caption;
    }

    @Override
    public String toString() {
        return "InstaMedia{" +
                "id='" + id + '\'' +
                ", is_video=" + is_video +
                ", video_url='" + video_url + '\'' +
                ", display_url='" + display_url + '\'' +
                ", owner=" + owner +
                ", edge_media_to_caption=" + edge_media_to_caption +
                '}';
    }
}
