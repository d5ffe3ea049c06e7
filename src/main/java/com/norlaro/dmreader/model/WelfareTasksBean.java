/*
 * One task group: its title, tips, type, completed count and task rows.
 */
package com.norlaro.dmreader.model;

import java.util.List;

public class WelfareTasksBean {
    public int completed_num;
    public List<WelfareTaskListBean> list;
    public String tips;
    public String title;
    public int type;
}
