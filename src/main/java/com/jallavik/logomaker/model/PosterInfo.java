package com.jallavik.logomaker.model;

import com.jallavik.logomaker.logic.textmodule.TextInfo;

import java.util.ArrayList;

/**
 * A template's details: its background image and its text layers.
 */
public class PosterInfo {
    String back_image;
    ArrayList<TextInfo> text_info;

    public String getBack_image() {
        return back_image;
    }

    public ArrayList<TextInfo> getText_info() {
        return text_info;
    }
}
