package com.norlaro.dmreader.eventbus;

/**
 * Closes the third-party sign-in screen.
 */
public class TripartiteAuthRefresh {
}
