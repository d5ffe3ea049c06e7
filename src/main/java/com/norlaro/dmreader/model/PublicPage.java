/*
 * Four public integer paging counters, with no accessors or checks.
 */
package com.norlaro.dmreader.model;

public class PublicPage {
    public int total_count;
    public int page_size;
    public int current_page;
    public int total_page;
}
