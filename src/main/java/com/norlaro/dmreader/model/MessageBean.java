/*
 * One page of messages, with paging fields inherited from PublicPage.
 */
package com.norlaro.dmreader.model;

import java.util.List;

/**
 * 消息列表的一页；new_system_msg 表示有未读的系统通知
 */
public class MessageBean extends PublicPage {
    public List<MessageListBean> list;
    public boolean new_system_msg;
}
