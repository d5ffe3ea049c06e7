/*
 * Plain holder for a title, content text and rule string.
 */
package com.norlaro.dmreader.model;

public class TitleContent {
    public String title;
    public String content;
    public String rule;
}
