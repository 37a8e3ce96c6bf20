/*
 * Pairs a category name with its background images; nothing in this class sets the fields, so they
 * stay null until filled from outside.
 */
package com.jallavik.logomaker.model;

import java.util.ArrayList;

/**
 * One background category of the server's answer.
 */
public class MainBG {
    String category_name;
    ArrayList<BackgroundImage> category_list;

    public String getCategory_name() {
        return category_name;
    }

    public ArrayList<BackgroundImage> getCategory_list() {
        return category_list;
    }
}
