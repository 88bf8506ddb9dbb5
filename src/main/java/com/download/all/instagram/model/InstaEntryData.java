/*
 * Holds the list of post pages. The field keeps its capital P, because Gson matches field names
 * exactly when it reads the JSON keys.
 */
package com.download.all.instagram.model;

import java.util.List;

public class InstaEntryData {

    private List<InstaPostPage> PostPage;

    public InstaEntryData(List<InstaPostPage> postPage) {
        PostPage = postPage;
    }

    public List<InstaPostPage> getPostPage() {
        return PostPage;
    }

    @Override
    public String toString() {
        return "InstaEntryData{" +
                "PostPage=" + PostPage +
                '}';
    }
}
