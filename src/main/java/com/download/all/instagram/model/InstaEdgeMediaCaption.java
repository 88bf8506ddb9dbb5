/*
 * Wraps the list of caption edges of a post. ProfileLoaderTask reads only the first edge's node
 * text as the description.
 */
package com.download.all.instagram.model;

import java.util.List;

public class InstaEdgeMediaCaption {

    private List<InstaEdges> edges;

    public InstaEdgeMediaCaption(List<InstaEdges> edges) {
        this.edges = edges;
    }

    public List<InstaEdges> getEdges() {
        return edges;
    }

    @Override
    public String toString() {
        return "InstaEdgeMediaCaption{" +
                "edges=" + edges +
                '}';
    }
}
