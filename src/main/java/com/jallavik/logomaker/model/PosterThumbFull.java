/*
 * Holds one poster's numeric id and its thumbnail string, exposed read-only.
 */
package com.jallavik.logomaker.model;

public class PosterThumbFull {
    int post_id;
    String post_thumb;

    public int getPost_id() {
        return post_id;
    }

    public String getPost_thumb() {
        return post_thumb;
    }
}
