// Stands in for an internal of the CSJ ad SDK (com.bykv.fx.fx.fx.fx.gs): a fixed-size argument set for a Bridge call, and the default Bridge.
package com.bykv.fx.fx.fx.fx;

import com.bykv.vk.openvk.api.proto.Bridge;

public class gs {
    /**
     * Used in place of a null bridge: takes every call and answers null.
     */
    public static final Bridge gs_3 = new Bridge() {
        @Override
        public <T> T call(int id, Object[] values, Class<T> resultType) {
            return null;
        }
    };

    private final Object[] values;

    private gs(int size) {
        values = new Object[size];
    }

    /**
     * An empty set for size arguments.
     */
    public static gs fx(int size) {
        return new gs(size);
    }

    public gs fx(int index, Object value) {
        values[index] = value;
        return this;
    }

    /**
     * The arguments, by index.
     */
    public Object[] gs() {
        return values;
    }
}
