package com.norlaro.dmreader.model;

/**
 * A comment or reply. comment_num is the comic's comment count returned after sending one.
 */
public class Comment {
    public String comment_id;
    public long comic_id;// the comic commented on
    public String nickname;
    public String shine_url;// "featured" badge image
    public String vip_icon;
    public String level_icon;
    public int is_vip;
    public int reply_num;
    public int comment_num;
    public String like_num;
    public boolean is_like;
    private String avatar;
    private String content;
    private String reply_info;
    private String time;

    public String getNickname() {
        return nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getContent() {
        return content;
    }

    public String getReply_info() {
        return reply_info;
    }

    public String getTime() {
        return time;
    }
}
