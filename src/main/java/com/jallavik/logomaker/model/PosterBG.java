/*
 * Wraps the list of background categories; the getter is read-only.
 */
package com.jallavik.logomaker.model;

import java.util.ArrayList;

public class PosterBG {
    ArrayList<MainBG> thumbnail_bg;

    public ArrayList<MainBG> getThumbnail_bg() {
        return thumbnail_bg;
    }
}
