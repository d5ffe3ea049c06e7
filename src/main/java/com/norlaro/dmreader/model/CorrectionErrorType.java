/*
 * A read-only pair for one correction error type; neither field has a setter or constructor.
 */
package com.norlaro.dmreader.model;

/**
 * 漫画报错类型：type 提交给服务器，value 显示在标签上
 */
public class CorrectionErrorType {
    private int type;
    private String value;

    public int getType() {
        return type;
    }

    public String getValue() {
        return value;
    }
}
