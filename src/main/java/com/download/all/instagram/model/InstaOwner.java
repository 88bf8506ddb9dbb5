/*
 * Holds the owner of a post as parsed from JSON: a user name, a display name and a profile picture
 * link, all set once by the constructor and read through getters. toString lists all three.
 */
package com.download.all.instagram.model;

/**
 * Post owner; the snake_case names match the JSON keys.
 */
public class InstaOwner {

    private String username;
    private String full_name;
    private String profile_pic_url;

    public InstaOwner(String username, String full_name, String profile_pic_url) {
        this.username = username;
        this.full_name = full_name;
        this.profile_pic_url = profile_pic_url;
    }

    /**
     * The getters use camelCase while the fields keep the JSON spelling, so callers never deal
     * with the snake_case keys.
     */
    public String getUserName() {
        return username;
    }

    public String getFullName() {
        return full_name;
    }

    public String getProfilePicUrl() {
        return profile_pic_url;
    }

    @Override
    public String toString() {
        return "InstaOwner{" +
                "username='" + username + '\'' +
                ", full_name='" + full_name + '\'' +
                ", profile_pic_url='" + profile_pic_url + '\'' +
                '}';
    }
}
