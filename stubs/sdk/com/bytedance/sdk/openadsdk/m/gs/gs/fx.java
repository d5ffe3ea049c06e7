// Stands in for an internal type of the CSJ ad SDK (com.bytedance.sdk.openadsdk.m.gs.gs.fx): only passed on through a Bridge, no member of it is used.
package com.bytedance.sdk.openadsdk.m.gs.gs;

public interface fx {
}
