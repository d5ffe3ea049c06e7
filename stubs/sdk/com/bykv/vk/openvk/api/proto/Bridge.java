// Stands in for an internal of the CSJ ad SDK (com.bykv.vk.openvk.api.proto.Bridge): the target that the listener wrappers in com.bytedance.sdk.openadsdk.zp.fx.gs.fx forward calls to.
package com.bykv.vk.openvk.api.proto;

public interface Bridge {

    /**
     * Handles call id with its arguments; the answer has the given type, or is null.
     */
    <T> T call(int id, Object[] values, Class<T> resultType);
}
