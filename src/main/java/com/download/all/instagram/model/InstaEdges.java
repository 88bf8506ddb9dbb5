/*
 * Holds one InstaEdgeNode in a caption edge list; ProfileLoaderTask reads the node of the first
 * edge only.
 */
package com.download.all.instagram.model;

public class InstaEdges {

    private InstaEdgeNode node;

    public InstaEdges(InstaEdgeNode node) {
        this.node = node;
    }

    public InstaEdgeNode getNode() {
        return node;
    }

    @Override
    public String toString() {
        return "InstaEdges{" +
                "node=" + node +
                '}';
    }
}
