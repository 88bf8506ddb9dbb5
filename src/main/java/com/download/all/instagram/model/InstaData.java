package com.download.all.instagram.model;

/**
 * Root of a post page's shared data. entry_data matches its JSON key; url is the post link, set
 * after parsing.
 */
public class InstaData {

    private InstaEntryData entry_data;
    private String url;

    public InstaData(InstaEntryData entry_data, String url) {
        this.entry_data = entry_data;
        this.url = url;
    }

    public InstaEntryData getEntryData() {
        return entry_data;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public String toString() {
        return "InstaData{" +
                "entry_data=" + entry_data +
                ", url='" + url + '\'' +
                '}';
    }
}
