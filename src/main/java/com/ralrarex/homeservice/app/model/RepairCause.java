/*
 * Collects what the user records about a fault: local paths for video, picture and audio, the URL
 * each one gets after upload, and free text. isFilledCause decides from the local paths and the
 * text alone whether enough has been entered. The URL fields play no part in that decision, so a
 * cause counts as filled before anything is uploaded.
 */
package com.ralrarex.homeservice.app.model;

import com.ralrarex.homeservice.framework.utils.StringUtils;

import java.io.Serializable;

/**
 * 维修项目的故障情况：视频、图片加录音或文字，以及上传后的地址
 */
public class RepairCause implements Serializable {
    private String videoPath;
    private String videoUrl;
    private String audioPath;
    private String audioUrl;
    private String picturePath;
    private String pictureUrl;
    private String textDesc;

    /**
     * 是否已录入故障情况
     */
    public boolean isFilledCause() {
        // Any one of three forms is enough: a video, a picture together with audio, or text, each
        // judged non-empty by StringUtils.isEmpty. A picture alone or audio alone does not count.
        // For example, picturePath set while audioPath, videoPath and textDesc are empty gives
        // false, and adding audioPath turns it true.
        return !StringUtils.isEmpty(videoPath)
                || (!StringUtils.isEmpty(picturePath) && !StringUtils.isEmpty(audioPath))
                || !StringUtils.isEmpty(textDesc);
    }

    public String getVideoPath() {
        return videoPath;
    }

    public void setVideoPath(String videoPath) {
        this.videoPath = videoPath;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getAudioPath() {
        return audioPath;
    }

    public void setAudioPath(String audioPath) {
        this.audioPath = audioPath;
    }

    public String getAudioUrl() {
        return audioUrl;
    }

    public void setAudioUrl(String audioUrl) {
        this.audioUrl = audioUrl;
    }

    public String getPicturePath() {
        return picturePath;
    }

    public void setPicturePath(String picturePath) {
        this.picturePath = picturePath;
    }

    public String getPictureUrl() {
        return pictureUrl;
    }

    public void setPictureUrl(String pictureUrl) {
        this.pictureUrl = pictureUrl;
    }

    public String getTextDesc() {
        return textDesc;
    }

    public void setTextDesc(String textDesc) {
        this.textDesc = textDesc;
    }
}
