package com.norlaro.dmreader.model;

import java.util.List;

/**
 * 我的等级页：用户信息、经验进度、会员卡片和等级任务
 */
public class LevelIndex {
    private UserInfoItem user;
    private ExpBean exp;
    /**
     * Null when the server sends no VIP card.
     */
    private PublicIntent vip;
    private List<WelfareTaskListBean> tasks;

    public UserInfoItem getUser() {
        return user;
    }

    public ExpBean getExp() {
        return exp;
    }

    public PublicIntent getVip() {
        return vip;
    }

    public List<WelfareTaskListBean> getTasks() {
        return tasks;
    }

    /**
     * min and max are the level labels at both ends of the bar; percent is 0 to 100.
     */
    public static class ExpBean {
        private String title;
        private String desc;
        private String min;
        private String max;
        private int percent;

        public String getTitle() {
            return title;
        }

        public String getDesc() {
            return desc;
        }

        public String getMin() {
            return min;
        }

        public String getMax() {
            return max;
        }

        public int getPercent() {
            return percent;
        }
    }
}
