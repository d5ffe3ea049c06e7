/*
 * Sign-in popup data: status, tips, word, end tips, sign string and a need_pop int, plus a nested
 * SignExtraAwardBean that holds a description and a list of ItemsBean rewards. Every field is
 * private except need_pop, and each has a getter and setter.
 */
package com.norlaro.dmreader.model;

import java.util.List;

//签到弹窗样式Bean
public class SignPopBean {


    //签到状态
    private int sign_status;
    //签到提示
    private String sign_tips;
    //签到词汇
    private String sign_word;

    /**
     * This type is the nested SignPopBean.SignExtraAwardBean, not the top-level SignExtraAwardBean
     * class in the same package, because the nested name shadows it inside this file.
     */
    private SignExtraAwardBean sign_extra_award;

    private String end_tips;

    /**签到词*/
    private String sign_str;

    /**提示方式**/
    public int need_pop;

    public String getEnd_tips() {
        return end_tips;
    }

    public void setEnd_tips(String end_tips) {
        this.end_tips = end_tips;
    }

    /**
     * need_pop is public, so it can also be set directly without this accessor.
     */
    public int getNeed_pop() {
        return need_pop;
    }

    public void setNeed_pop(int need_pop) {
        this.need_pop = need_pop;
    }

    public String getSign_str() {
        return sign_str;
    }

    public void setSign_str(String sign_str) {
        this.sign_str = sign_str;
    }

    public int getSign_status() {
        return sign_status;
    }

    public String getSign_tips() {
        return sign_tips;
    }

    public String getSign_word() {
        return sign_word;
    }

    public void setSign_status(int sign_status) {
        this.sign_status = sign_status;
    }

    public void setSign_tips(String sign_tips) {
        this.sign_tips = sign_tips;
    }

    public void setSign_word(String sign_word) {
        this.sign_word = sign_word;
    }

    public SignExtraAwardBean getSign_extra_award() {
        return sign_extra_award;
    }

    public void setSign_extra_award(SignExtraAwardBean sign_extra_award) {
        this.sign_extra_award = sign_extra_award;
    }

    /**
     * Static nested, so it can be instantiated without an enclosing SignPopBean.
     */
    public static class SignExtraAwardBean {

        private String desc;
        private List<ItemsBean> items;

        public String getDesc() {
            return desc;
        }

        /**
         * Returns the stored list itself, so changes by the caller show up in this bean; null
         * until set.
         */
        public List<ItemsBean> getItems() {
            return items;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public void setItems(List<ItemsBean> items) {
            this.items = items;
        }

        /**
         * One reward entry of the popup: days, award, tips, an int receive status and an int icon
         * type; unlike SignExtraAwardListBean it has no title or repair_way.
         */
        public static class ItemsBean {

            private String days;
            private String award;
            private String sign_tips;
            private int receive_status;
            private int icon_type;

            public String getDays() {
                return days;
            }

            public String getAward() {
                return award;
            }

            public String getSign_tips() {
                return sign_tips;
            }

            public int getReceive_status() {
                return receive_status;
            }

            public int getIcon_type() {
                return icon_type;
            }

            public void setDays(String days) {
                this.days = days;
            }

            public void setAward(String award) {
                this.award = award;
            }

            public void setSign_tips(String sign_tips) {
                this.sign_tips = sign_tips;
            }

            public void setReceive_status(int receive_status) {
                this.receive_status = receive_status;
            }

            public void setIcon_type(int icon_type) {
                this.icon_type = icon_type;
            }
        }
    }
}
