/*
 * An empty public class in the adapter package with no members.
 */
package com.norlaro.dmreader.ui.adapter;

public class InviteFriendAdapter {
}
