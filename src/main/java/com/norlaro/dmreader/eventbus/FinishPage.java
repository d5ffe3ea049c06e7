/*
 * Carries a creation time; the one-argument constructor leaves PageType at 0.
 */
package com.norlaro.dmreader.eventbus;

public class FinishPage {
    public long createTime;
    public int PageType;

    public FinishPage(long createTime){
        this.createTime=createTime;
    }
    public FinishPage(long createTime,int PageType){
        this.createTime=createTime;
        this.PageType=PageType;
    }
}
