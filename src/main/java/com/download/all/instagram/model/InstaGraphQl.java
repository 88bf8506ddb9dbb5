/*
 * Holds the post media under the field shortcode_media and returns it from getMedia.
 */
package com.download.all.instagram.model;

public class InstaGraphQl {

    InstaMedia shortcode_media;

    public InstaGraphQl(InstaMedia media) {
        shortcode_media = media;
    }

    public InstaMedia getMedia() {
        return shortcode_media;
    }

}
