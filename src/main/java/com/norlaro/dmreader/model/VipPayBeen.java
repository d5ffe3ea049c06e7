/*
 * Holds the monthly membership reply: UserBean for the membership state, privilege icons as
 * PublicIntent, the tiers, tips and notes, plus expire_time and label fields shaped like
 * PayBeen's. Only tips is public; the rest is read through getters.
 */
package com.norlaro.dmreader.model;

import java.util.List;

/**
 * 包月中心：会员状态、特权图标、包月档位和说明
 */
public class VipPayBeen {
    private UserBean user;
    private List<PublicIntent> privilege;
    /**
     * Tiers reuse PayBeen.ItemsBean, so they carry the same payment channel lists as recharge
     * tiers.
     */
    private List<PayBeen.ItemsBean> list;
    public List<String> tips;
    private List<String> about;
    private int expire_time;
    private String label;

    public UserBean getUser() {
        return user;
    }

    public List<PublicIntent> getPrivilege() {
        return privilege;
    }

    public List<PayBeen.ItemsBean> getList() {
        return list;
    }

    public List<String> getAbout() {
        return about;
    }

    public int getExpire_time() {
        return expire_time;
    }

    public String getLabel() {
        return label;
    }

    /**
     * baoyue_status 0 means not a member.
     */
    public static class UserBean {
        private String vip_desc;
        private String display_date;
        private int baoyue_status;

        public String getVip_desc() {
            return vip_desc;
        }

        public String getDisplay_date() {
            return display_date;
        }

        public int getBaoyue_status() {
            return baoyue_status;
        }
    }
}
