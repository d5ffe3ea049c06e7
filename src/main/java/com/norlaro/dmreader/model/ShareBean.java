/*
 * Serializable share data: title, description, link, image URL and two code strings.
 */
package com.norlaro.dmreader.model;

import java.io.Serializable;

public class ShareBean implements Serializable {

    public String title;
    public String desc;
    public String link;
    public String imgUrl;
    public String qr_code;
    public String my_code;
}
