package com.norlaro.dmreader.model;

/**
 * The corner mark on a comic cover.
 */
public class ComicMake {
    public String tab;
}
