/*
 * Describes an audio switch: whether sound is on, and which item, chapter id and chapter name it
 * concerns. Every field is private, is set by the constructor and can be changed through its
 * setter.
 */
package com.norlaro.dmreader.eventbus;

public class AudioSwitchRefresh{
    private boolean isSound;
    private long id;
    private long chapterId;
    private String chapterName;

    /**
     * All four values must be supplied; there is no partial constructor, so no field keeps a
     * default.
     */
    public AudioSwitchRefresh( boolean isSound, long id, long chapterId, String chapterName) {
        this.isSound = isSound;
        this.id = id;
        this.chapterId = chapterId;
        this.chapterName = chapterName;
    }

    public long getChapterId() {
        return chapterId;
    }

    public String getChapterName() {
        return chapterName;
    }

    public long getId() {
        return id;
    }

    public boolean isSound() {
        return isSound;
    }

    public void setChapterId(long chapterId) {
        this.chapterId = chapterId;
    }

    public void setChapterName(String chapterName) {
        this.chapterName = chapterName;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setSound(boolean sound) {
        isSound = sound;
    }
}
