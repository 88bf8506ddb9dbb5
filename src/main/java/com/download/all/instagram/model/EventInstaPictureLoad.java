/*
 * Carries the outcome of loading one post: either a bare failure flag or the post's user, media
 * and caption fields. The fields are set only in the two constructors and read through getters, so
 * an event never changes after it is made.
 */
package com.download.all.instagram.model;

/**
 * EventBus event with the result of loading a post; loadWell is false when the load failed.
 */
public class EventInstaPictureLoad {

    private boolean loadWell;
    private String userName;
    private String userFullName;
    private String urlImage;
    private String urlIconProfil;
    private String idContent;
    private boolean isVideo;
    private String urlVideo;
    private String displayUrl;
    private String caption;

    /**
     * With this constructor every string stays null and isVideo stays false, so check isLoadWell
     * before reading any other field.
     */
    public EventInstaPictureLoad(boolean loadWell) {
        this.loadWell = loadWell;
    }

    /**
     * A loaded post; loadWell is true.
     */
    public EventInstaPictureLoad(String userName, String userFullName, String urlImage, String urlIconProfil,
                                 String idContent, boolean isVideo, String urlVideo, String displayUrl, String caption) {
        // Only this constructor sets loadWell to true. The strings are stored exactly as given,
        // including any nulls.
        this.loadWell = true;
        this.userName = userName;
        this.userFullName = userFullName;
        this.urlImage = urlImage;
        this.urlIconProfil = urlIconProfil;
        this.idContent = idContent;
        this.isVideo = isVideo;
        this.urlVideo = urlVideo;
        this.displayUrl = displayUrl;
        this.caption = caption;
    }

    public boolean isLoadWell() {
        return loadWell;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserFullName() {
        return userFullName;
    }

    public String getUrlIconProfil() {
        return urlIconProfil;
    }

    public String getIdContent() {
        return idContent;
    }

    public boolean isVideo() {
        return isVideo;
    }

    public String getUrlVideo() {
        return urlVideo;
    }

    public String getDisplayUrl() {
        return displayUrl;
    }

    public String getCaption() {
        return caption;
    }

    /**
     * Lists all ten fields for logging; a null string field prints as "null".
     */
    @Override
    public String toString() {
        return "EventInstaPictureLoad{" +
                "loadWell=" + loadWell +
                ", userName='" + userName + '\'' +
                ", userFullName='" + userFullName + '\'' +
                ", urlImage='" + urlImage + '\'' +
                ", urlIconProfil='" + urlIconProfil + '\'' +
                ", idContent='" + idContent + '\'' +
                ", isVideo=" + isVideo +
                ", urlVideo='" + urlVideo + '\'' +
                ", displayUrl='" + displayUrl + '\'' +
                ", caption='" + caption + '\'' +
                '}';
    }
}
