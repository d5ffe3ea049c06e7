/*
 * Groups the welfare page's user block, sign block and task groups.
 */
package com.norlaro.dmreader.model;

import java.util.List;

/**
 * 福利页面的布局数据
 */

public class WelfareBean {
    public WelfareUserSign user;
    public WelfareUserSign sign;
    public List<WelfareTasksBean> tasks;

}
