/*
 * Adds an enabled flag and a tips text to the button, skip_content and skip_type fields inherited
 * from PublicIntent, and exposes all of them through getters and setters.
 */
package com.norlaro.dmreader.model;

/**
 * 观看视频的按钮
 */
public class WatchVideoButton extends PublicIntent {
    private boolean enabled;//观看视频的按钮是否可用
    private String tips;//观看视频的文案

    /**
     * The overrides read and write the inherited fields directly, so values set here are the same
     * ones PublicIntent code sees.
     */
    @Override
    public String getButton() {
        return button;
    }

    @Override
    public String getSkip_content() {
        return skip_content;
    }

    @Override
    public int getSkip_type() {
        return skip_type;
    }

    public String getTips() { return tips; }

    public boolean isEnabled() {
        return enabled;
    }

    @Override
    public void setButton(String button) {
        this.button = button;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public void setSkip_content(String skip_content) {
        this.skip_content = skip_content;
    }

    @Override
    public void setSkip_type(int skip_type) {
        this.skip_type = skip_type;
    }

    public void setTips(String tips) { this.tips = tips; }

}
