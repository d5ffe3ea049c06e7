// Stands in for an internal of the CSJ ad SDK (core.model.RenderContext): the render request a template is loaded for; no member of it is used.
package com.bytedance.sdk.openadsdk.core.model;

public class RenderContext {
}
