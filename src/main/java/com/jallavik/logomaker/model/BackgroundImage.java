/*
 * Read-only holder of two strings for a background: a thumbnail and a full image.
 */
package com.jallavik.logomaker.model;

public class BackgroundImage {
    String thumb_url;
    String image_url;

    public String getThumb_url() {
        return thumb_url;
    }

    public String getImage_url() {
        return image_url;
    }
}
