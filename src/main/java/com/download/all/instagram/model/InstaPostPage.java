/*
 * Holds one post page's graphql object, which ProfileLoaderTask reaches from the first entry of
 * the PostPage list.
 */
package com.download.all.instagram.model;

public class InstaPostPage {

    private InstaGraphQl graphql;

    public InstaPostPage(InstaGraphQl graphql) {
        this.graphql = graphql;
    }

    public InstaGraphQl getGraphQl() {
        return graphql;
    }

    @Override
    public String toString() {
        return "InstaPostPage{" +
                "graphql=" + graphql +
                '}';
    }
}
