/*
 * Carries no data; only its type distinguishes it.
 */
package com.norlaro.dmreader.eventbus;

public class SecurityCodeEvent {
}
