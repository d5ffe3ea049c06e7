package com.norlaro.dmreader.eventbus;

/**
 * describe:过期消息
 */
public class DiscoverExpierTimeEnd {
}
