/*
 * Holds an image string, a width and a height, and an integer need_pop value.
 */
package com.norlaro.dmreader.model;

public class RedPacket  {
    public String packet_img;
    public int width;
    public int height;
    public int need_pop;
}
