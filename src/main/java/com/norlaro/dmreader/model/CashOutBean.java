package com.norlaro.dmreader.model;

import java.util.List;

/**
 * Cash-out options.
 */
public class CashOutBean {
    public List<CashBean> list;

    /**
     * One amount to cash out; isChoose is the client-side selection.
     */
    public static class CashBean {
        public boolean isChoose;
        private String name;
        private String sub_name;
        private String tips;

        public String getName() {
            return name;
        }

        public String getSub_name() {
            return sub_name;
        }

        public String getTips() {
            return tips;
        }
    }
}
