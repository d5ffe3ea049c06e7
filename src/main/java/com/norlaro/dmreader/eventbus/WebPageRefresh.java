package com.norlaro.dmreader.eventbus;

/**
 * Reloads the open web page.
 */
public class WebPageRefresh {
}
