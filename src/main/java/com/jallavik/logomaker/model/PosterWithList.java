/*
 * Two-level holder: a list of categories, each with an id, a name and its posters; the getters
 * return the stored lists themselves, so a caller's changes show up here.
 */
package com.jallavik.logomaker.model;

import java.util.ArrayList;

/**
 * The template categories, each with its posters.
 */
public class PosterWithList {
    ArrayList<Category> data;

    public ArrayList<Category> getData() {
        return data;
    }

    public static class Category {
        int cat_id;
        String cat_name;
        ArrayList<PosterThumbFull> poster_list;

        public int getCat_id() {
            return cat_id;
        }

        public String getCat_name() {
            return cat_name;
        }

        public ArrayList<PosterThumbFull> getPoster_list() {
            return poster_list;
        }
    }
}
