package com.norlaro.dmreader.model;

import java.util.List;

/**
 * 阅读历史的一页。An empty instance is also posted on EventBus to reload the history.
 */
public class ReadHistory extends PublicPage {
    public List<BaseReadHistory> list;
}
