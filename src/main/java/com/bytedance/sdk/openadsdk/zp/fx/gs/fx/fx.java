/*
 * Each method packs its arguments into a value set sized to their count, in parameter order from
 * index 0, and sends it through the Bridge under its own fixed id from 114102 to 114105, expecting
 * no result. The constructor replaces a null bridge with gs_3, so the methods do no null check of
 * their own.
 */
package com.bytedance.sdk.openadsdk.zp.fx.gs.fx;

import com.bykv.vk.openvk.api.proto.Bridge;

public class fx {

    private final Bridge fx_4;

    public fx(Bridge bridge) {
        fx_4 = bridge == null ? com.bykv.fx.fx.fx.fx.gs.gs_3 : bridge;
    }

    public void fx(com.bytedance.sdk.openadsdk.m.gs.gs.gs value) {
        com.bykv.fx.fx.fx.fx.gs valueSet = com.bykv.fx.fx.fx.fx.gs.fx(1);
        valueSet.fx(0, value);
        fx_4.call(114102, valueSet.gs(), Void.class);
    }

    public void gs(com.bytedance.sdk.openadsdk.m.gs.gs.gs value) {
        com.bykv.fx.fx.fx.fx.gs valueSet = com.bykv.fx.fx.fx.fx.gs.fx(1);
        valueSet.fx(0, value);
        fx_4.call(114104, valueSet.gs(), Void.class);
    }

    public void fx(com.bytedance.sdk.openadsdk.m.gs.gs.fx extra) {
        com.bykv.fx.fx.fx.fx.gs valueSet = com.bykv.fx.fx.fx.fx.gs.fx(1);
        valueSet.fx(0, extra);
        fx_4.call(114103, valueSet.gs(), Void.class);
    }

    public void fx(com.bytedance.sdk.openadsdk.m.gs.gs.gs value, com.bytedance.sdk.openadsdk.m.gs.gs.fx extra) {
        // Value goes in slot 0 and extra in slot 1, sent under id 114105.
        com.bykv.fx.fx.fx.fx.gs valueSet = com.bykv.fx.fx.fx.fx.gs.fx(2);
        valueSet.fx(0, value);
        valueSet.fx(1, extra);
        fx_4.call(114105, valueSet.gs(), Void.class);
    }
}
