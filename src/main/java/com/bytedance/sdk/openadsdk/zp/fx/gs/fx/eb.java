/*
 * Each method packs its arguments into a value set sized to their count, in parameter order from
 * index 0, and sends it through the Bridge under its own fixed id from 124101 to 124104, expecting
 * no result. The constructor replaces a null bridge with gs_3, so the methods do no null check of
 * their own.
 */
package com.bytedance.sdk.openadsdk.zp.fx.gs.fx;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bytedance.sdk.openadsdk.m.gs.gs.q;

public class eb {

    private final Bridge fx_4;

    public eb(Bridge bridge) {
        fx_4 = bridge == null ? com.bykv.fx.fx.fx.fx.gs.gs_3 : bridge;
    }

    public void fx(int code, String message) {
        com.bykv.fx.fx.fx.fx.gs valueSet = com.bykv.fx.fx.fx.fx.gs.fx(2);
        valueSet.fx(0, code);
        valueSet.fx(1, message);
        fx_4.call(124101, valueSet.gs(), Void.class);
    }

    public void gs(q value) {
        com.bykv.fx.fx.fx.fx.gs valueSet = com.bykv.fx.fx.fx.fx.gs.fx(1);
        valueSet.fx(0, value);
        fx_4.call(124103, valueSet.gs(), Void.class);
    }

    public void fx(q value) {
        com.bykv.fx.fx.fx.fx.gs valueSet = com.bykv.fx.fx.fx.fx.gs.fx(1);
        valueSet.fx(0, value);
        fx_4.call(124102, valueSet.gs(), Void.class);
    }

    public void fx() {
        com.bykv.fx.fx.fx.fx.gs valueSet = com.bykv.fx.fx.fx.fx.gs.fx(0);
        fx_4.call(124104, valueSet.gs(), Void.class);
    }
}
