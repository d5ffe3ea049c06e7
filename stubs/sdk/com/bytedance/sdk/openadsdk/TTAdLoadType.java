// Stands in for the CSJ ad SDK's TTAdLoadType: whether a request shows at once or only preloads.
package com.bytedance.sdk.openadsdk;

public enum TTAdLoadType {
    LOAD,
    PRELOAD
}
