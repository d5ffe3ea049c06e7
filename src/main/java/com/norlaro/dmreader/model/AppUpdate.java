package com.norlaro.dmreader.model;

import com.norlaro.dmreader.ui.bwad.BaseAd;

/**
 * Start-up configuration (cached as JSON in the pref "Update"): the splash ad and the new-user
 * red packet.
 */
public class AppUpdate {
    public BaseAd start_page;
    public RedPacket red_packet;
}
