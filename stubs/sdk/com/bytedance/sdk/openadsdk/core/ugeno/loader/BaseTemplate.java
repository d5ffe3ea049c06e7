// Stands in for an internal of the CSJ ad SDK (core.ugeno.loader.BaseTemplate): the base of the template sources of its native-ad layout engine.
package com.bytedance.sdk.openadsdk.core.ugeno.loader;

import com.bytedance.sdk.openadsdk.core.model.RenderContext;

public abstract class BaseTemplate {

    /**
     * The template JSON for a template id, in the given template version.
     */
    protected abstract String loadTemplate(RenderContext context, int version, int templateId);
}
