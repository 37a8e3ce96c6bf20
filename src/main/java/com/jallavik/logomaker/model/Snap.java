package com.jallavik.logomaker.model;

import java.util.ArrayList;

/**
 * One row of the background list: a category title and its images.
 */
public class Snap {
    int mGravity;
    String mText;
    ArrayList<BackgroundImage> mApps;

    public Snap(int gravity, String text, ArrayList<BackgroundImage> apps) {
        mGravity = gravity;
        mText = text;
        mApps = apps;
    }

    public String getText() {
        return mText;
    }

    public ArrayList<BackgroundImage> getApps() {
        return mApps;
    }
}
