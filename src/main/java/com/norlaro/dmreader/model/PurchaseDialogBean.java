/*
 * Feeds the chapter purchase dialog: base_info gives the balance and what to do when it falls
 * short, and buy_option lists the choices, each a PurchaseItem. Everything is private with getters
 * only.
 */
package com.norlaro.dmreader.model;

import java.util.List;

/**
 * 章节购买弹窗：余额信息和购买选项
 */
public class PurchaseDialogBean {
    private BaseInfoBean base_info;
    private List<PurchaseItem> buy_option;

    public BaseInfoBean getBase_info() {
        return base_info;
    }

    public List<PurchaseItem> getBuy_option() {
        return buy_option;
    }

    /**
     * no_enough_type picks the buy button's action: 0 buy, 1 recharge, 2 the welfare page.
     */
    public static class BaseInfoBean {
        /**
         * remain is the numeric balance and unit its currency name; remain_label is a separate
         * string, so none of these is built from another here.
         */
        private long remain;
        private String unit;
        private int auto_sub;
        private String remain_label;
        private List<String> rules;
        private int no_enough_type;

        public long getRemain() {
            return remain;
        }

        public String getUnit() {
            return unit;
        }

        public int getAuto_sub() {
            return auto_sub;
        }

        public String getRemain_label() {
            return remain_label;
        }

        public List<String> getRules() {
            return rules;
        }

        public int getNo_enough_type() {
            return no_enough_type;
        }
    }
}
