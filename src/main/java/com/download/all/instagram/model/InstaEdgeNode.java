/*
 * Holds one caption string; getCaption returns the field named text, which ProfileLoaderTask uses
 * as the description.
 */
package com.download.all.instagram.model;

public class InstaEdgeNode {

    private String text;

    public InstaEdgeNode(String text) {
        this.text = text;
    }

    public String getCaption() {
        return text;
    }

    @Override
    public String toString() {
        return "InstaEdgeNode{" +
                "text='" + text + '\'' +
                '}';
    }
}
