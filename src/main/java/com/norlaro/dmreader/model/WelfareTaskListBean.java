/*
 * Describes one welfare task row: award look, button text, description, completion and percent
 * values, a type code, and a list of ReadTask sub-steps, on top of ActionSkipModel.
 */
package com.norlaro.dmreader.model;

import java.util.List;

/**
 * 福利任务列表的单项数据
 */

public class WelfareTaskListBean extends ActionSkipModel{
    public String award_color;
    public String award_desc;
    public String award_icon;
    public String button;
    public int completed;
    public String content;
    public String desc;
    public List<ReadTask> detail;
    public String icon;
    public int percent;
    public String tip;
    public int type;

    /**
     * ReadTask is a static nested class, so it can be created without a WelfareTaskListBean;
     * is_achieve is kept as a raw int.
     */
    public static class ReadTask {

        private String award;
        private int is_achieve;
        private String title;

        public String getAward() {
            return award;
        }

        public int getIs_achieve() {
            return is_achieve;
        }

        public String getTitle() {
            return title;
        }

        public void setAward(String award) {
            this.award = award;
        }

        public void setIs_achieve(int is_achieve) {
            this.is_achieve = is_achieve;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
