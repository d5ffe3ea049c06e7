/*
 * ObjectBox entity for a search history entry, keyed by its time_id and holding the query text.
 */
package com.norlaro.dmreader.model;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

import java.util.Objects;

/**
 * 搜索历史model
 */
@Entity
public class SearchHis implements Comparable<SearchHis> {
    @Id(assignable = true)
    public long time_id;//id使用时间戳

    /**
     * 搜索内容
     */
    public String SearchText;

    public SearchHis() {

    }


    /**
     * Equality looks only at SearchText, so two entries with the same text match even when their
     * timestamps differ.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof SearchHis)) return false;
        SearchHis that = (SearchHis) o;
        return SearchText.equals(that.SearchText);
    }

    @Override
    public int hashCode() {
        return Objects.hash(SearchText);
    }

    public SearchHis(long time_id, String searchText) {
        this.time_id = time_id;
        SearchText = searchText;
    }

    /**
     * Compares the other entry's time_id to this one, so sorting puts larger time_id values, the
     * newest, first.
     */
    @Override
    public int compareTo(SearchHis searchHis) {
        return Long.compare(searchHis.time_id, this.time_id);
    }
}
