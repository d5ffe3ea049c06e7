/*
 * Holds one list of PublicIntent entries under pop_list, read and written through its getter and
 * setter.
 */
package com.norlaro.dmreader.model;

import java.util.List;

public class SearchDialogBean {
    private List<PublicIntent> pop_list;

    public List<PublicIntent> getPop_list() {
        return pop_list;
    }

    public void setPop_list(List<PublicIntent> pop_list) {
        this.pop_list = pop_list;
    }
}
