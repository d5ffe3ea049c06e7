/*
 * Holds the recharge-center reply. PayBeen carries balance, tiers and notes; each ItemsBean is one
 * purchasable item, and its pal_channel list names the payment routes for that item. Some fields
 * are public and read directly, others private behind getters; ItemsBean alone has setters, and
 * only for fat_price, title and valid_time.
 */
package com.norlaro.dmreader.model;

import java.util.List;

/**
 * 充值中心：余额、充值档位和说明
 */
public class PayBeen {
    /**
     * unit_tag wraps nothing but one string, the currency unit.
     */
    private UnitTagBean unit_tag;
    public String totalRemain;
    public List<ItemsBean> items;
    public List<String> about;
    /**
     * 1 asks to open the seven-day package dialog.
     */
    public int preferential_pop;
    /**
     * Seconds left on the offer; 0 shows no countdown.
     */
    private int expire_time;
    private String label;

    public UnitTagBean getUnit_tag() {
        return unit_tag;
    }

    public int getExpire_time() {
        return expire_time;
    }

    public String getLabel() {
        return label;
    }

    public static class UnitTagBean {
        private String currencyUnit;

        public String getCurrencyUnit() {
            return currencyUnit;
        }
    }

    /**
     * 一个充值档位，也用作首充、礼包和限时优惠。Not final: PreferentialPackage extends it and
     * overrides the fat_price, title and valid_time accessors.
     */
    public static class ItemsBean {
        public String goods_id;
        public String title;
        public String sub_title;
        /**
         * fat_price, title and valid_time are public yet also have accessors that
         * PreferentialPackage overrides; reading the field directly skips that override, so code
         * that must honour it should call the getter.
         */
        public String fat_price;
        /**
         * Seconds left; the countdown writes the remaining time back here.
         */
        public int limit_time;
        public int valid_time;
        public boolean large_popup;
        /**
         * Each tier carries its own channel list, so the offered payment routes can differ from
         * tier to tier.
         */
        public List<PalChannelBean> pal_channel;
        /**
         * The remaining fields are private with getters only; nothing in this class sets them.
         */
        private String price;
        private String original_price;
        private String icon_url;
        private int icon_type;
        private String note;
        private String discount_show_new;
        private String package_img;
        private String mini_package_img;

        /**
         * Overridden in PreferentialPackage, so on such an object this getter and the two below
         * may not simply return the field.
         */
        public String getFat_price() {
            return fat_price;
        }

        public void setFat_price(String fat_price) {
            this.fat_price = fat_price;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getValid_time() {
            return valid_time;
        }

        public void setValid_time(int valid_time) {
            this.valid_time = valid_time;
        }

        public String getPrice() {
            return price;
        }

        public String getOriginal_price() {
            return original_price;
        }

        public String getIcon_url() {
            return icon_url;
        }

        public int getIcon_type() {
            return icon_type;
        }

        public String getNote() {
            return note;
        }

        public String getDiscount_show_new() {
            return discount_show_new;
        }

        public String getPackage_img() {
            return package_img;
        }

        public String getMini_package_img() {
            return mini_package_img;
        }

        /**
         * 支付渠道：pay_type 1 走 SDK（channel_id 1 微信、2 支付宝），2 和 4 打开 gateway
         */
        public static class PalChannelBean {
            private int pay_type;
            private int channel_id;
            private String gateway;
            private String title;

            public int getPay_type() {
                return pay_type;
            }

            public int getChannel_id() {
                return channel_id;
            }

            public String getGateway() {
                return gateway;
            }

            public String getTitle() {
                return title;
            }
        }
    }
}
