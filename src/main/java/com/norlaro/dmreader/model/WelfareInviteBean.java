/*
 * Carries the invite centre data: rule and announcement text lists, a banner with two titles, the
 * remaining cash and friend count as text, the invite flow and reward pack, share info, and the
 * user's invite code. The invite flow and the reward pack both hold lists of PackList items, so
 * one item shape serves both sections. The nested types are plain holders with getters and setters
 * and no checks, and any list or object field stays null until it is set.
 */
package com.norlaro.dmreader.model;

import java.util.List;

/**
 * 邀请中心的部分数据
 */

public class WelfareInviteBean {
    private List<String> activity_rules;
    private List<String> announce;
    private BannerTitle banner_title;
    /**
     * cash_remain and friends_num are public and also have accessors, so they can be changed
     * either way; both stay strings, so nothing here parses or formats numbers.
     */
    public String cash_remain;
    public String friends_num;
    private InviteProcess invite_flow;
    /**
     * invite_info, activity_desc and valid_date have no getters or setters and are reached only as
     * public fields.
     */
    public ShareBean invite_info;
    public String activity_desc;
    private InviteCode my_invite_code;
    private RewardPack reward_pack;
    public String valid_date;

    /**
     * Getters return the stored list itself, so changes made through a returned list show up in
     * this bean.
     */
    public List<String> getActivity_rules() {
        return activity_rules;
    }

    public List<String> getAnnounce() {
        return announce;
    }

    public BannerTitle getBanner_title() {
        return banner_title;
    }

    public String getCash_remain() {
        return cash_remain;
    }

    public String getFriends_num() {
        return friends_num;
    }

    public InviteProcess getInvite_flow() {
        return invite_flow;
    }

    public InviteCode getMy_invite_code() {
        return my_invite_code;
    }

    public RewardPack getReward_pack() {
        return reward_pack;
    }

    public void setActivity_rules(List<String> activity_rules) {
        this.activity_rules = activity_rules;
    }

    public void setAnnounce(List<String> announce) {
        this.announce = announce;
    }

    public void setBanner_title(BannerTitle banner_title) {
        this.banner_title = banner_title;
    }

    public void setCash_remain(String cash_remain) {
        this.cash_remain = cash_remain;
    }

    public void setFriends_num(String friends_num) {
        this.friends_num = friends_num;
    }

    public void setInvite_flow(InviteProcess invite_flow) {
        this.invite_flow = invite_flow;
    }

    public void setMy_invite_code(InviteCode my_invite_code) {
        this.my_invite_code = my_invite_code;
    }

    public void setReward_pack(RewardPack reward_pack) {
        this.reward_pack = reward_pack;
    }

    /**
     * BannerTitle and the other nested classes are non-static inner classes, so creating one in
     * code needs an enclosing instance, as in bean.new BannerTitle().
     */
    public class BannerTitle {
        private String first_title;
        private String second_title;

        public String getFirst_title() {
            return first_title;
        }

        public String getSecond_title() {
            return second_title;
        }

        public void setFirst_title(String first_title) {
            this.first_title = first_title;
        }

        public void setSecond_title(String second_title) {
            this.second_title = second_title;
        }
    }

    /**
     * Holds the invite code's title and its url as given; the url string is not checked or parsed
     * here.
     */
    public class InviteCode {
        private String title;
        private String url;

        public String getTitle() {
            return title;
        }

        public String getUrl() {
            return url;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }

    /**
     * Describes the invite steps as PackList items in flow_list, alongside the my_code and
     * special_explain text.
     */
    public class InviteProcess {
        private List<PackList> flow_list;
        private String my_code;
        private String special_explain;

        public List<PackList> getFlow_list() {
            return flow_list;
        }

        public String getMy_code() {
            return my_code;
        }

        public String getSpecial_explain() {
            return special_explain;
        }

        public void setFlow_list(List<PackList> flow_list) {
            this.flow_list = flow_list;
        }

        public void setMy_code(String my_code) {
            this.my_code = my_code;
        }

        public void setSpecial_explain(String special_explain) {
            this.special_explain = special_explain;
        }
    }

    /**
     * Pairs a title and desc with pack_list, whose entries share the PackList shape used by
     * InviteProcess.flow_list.
     */
    public class RewardPack {
        private String desc;
        private List<PackList> pack_list;
        private String title;

        public String getDesc() {
            return desc;
        }

        public List<PackList> getPack_list() {
            return pack_list;
        }

        public String getTitle() {
            return title;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public void setPack_list(List<PackList> pack_list) {
            this.pack_list = pack_list;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

    /**
     * One entry of either flow_list or pack_list; every field is an independent string, and the
     * setters store values without trimming or checking.
     */
    public class PackList {
        private String desc;
        private String icon;
        private String reminder_info;
        private String sub_title;
        private String title;

        public String getDesc() {
            return desc;
        }

        public String getIcon() {
            return icon;
        }

        public String getReminder_info() {
            return reminder_info;
        }

        public String getSub_title() {
            return sub_title;
        }

        public String getTitle() {
            return title;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public void setReminder_info(String reminder_info) {
            this.reminder_info = reminder_info;
        }

        public void setSub_title(String sub_title) {
            this.sub_title = sub_title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
