package com.daltatra.ppcd.bean;

import com.daltatra.library.base.BaseBean;

/**
 * One playable episode (or short video) as the play info lists it: its show (mediaKey, videoType),
 * which episode it is (uniqueID, episodeKey, episodeTitle) and what to play (mediaUrl).
 */
public class VideoBaseBean extends BaseBean implements Cloneable {
    private String mediaKey = "";
    private int videoType = 0;
    private String title = "";
    private String episodeTitle = null;
    private String episodeKey = "";
    private int episodeId = 0;
    private int uniqueID = 0;
    private int playID = 0;
    private String mediaUrl = "";
    private String coverImgUrl = "";
    private String lang = "";
    private int resolution = 0;
    private String resolutionDes = "";
    private String duration = "";
    private int opSecond = 0;
    private int epSecond = 0;
    private boolean live = false;
    private boolean last = false;
    private boolean vip = false;
    private String filePath = null;
    private long watchingProgress = 0;

    public String getMediaKey() {
        return mediaKey;
    }

    public void setMediaKey(String mediaKey) {
        this.mediaKey = mediaKey;
    }

    public int getVideoType() {
        return videoType;
    }

    public void setVideoType(int videoType) {
        this.videoType = videoType;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getEpisodeTitle() {
        return episodeTitle;
    }

    public void setEpisodeTitle(String episodeTitle) {
        this.episodeTitle = episodeTitle;
    }

    public String getEpisodeKey() {
        return episodeKey;
    }

    public void setEpisodeKey(String episodeKey) {
        this.episodeKey = episodeKey;
    }

    public int getEpisodeId() {
        return episodeId;
    }

    public void setEpisodeId(int episodeId) {
        this.episodeId = episodeId;
    }

    public int getUniqueID() {
        return uniqueID;
    }

    public void setUniqueID(int uniqueID) {
        this.uniqueID = uniqueID;
    }

    public int getPlayID() {
        return playID;
    }

    public void setPlayID(int playID) {
        this.playID = playID;
    }

    public String getMediaUrl() {
        return mediaUrl;
    }

    public void setMediaUrl(String mediaUrl) {
        this.mediaUrl = mediaUrl;
    }

    public String getCoverImgUrl() {
        return coverImgUrl;
    }

    public void setCoverImgUrl(String coverImgUrl) {
        this.coverImgUrl = coverImgUrl;
    }

    public String getLang() {
        return lang;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }

    public int getResolution() {
        return resolution;
    }

    public void setResolution(int resolution) {
        this.resolution = resolution;
    }

    public String getResolutionDes() {
        return resolutionDes;
    }

    public void setResolutionDes(String resolutionDes) {
        this.resolutionDes = resolutionDes;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public int getOpSecond() {
        return opSecond;
    }

    public void setOpSecond(int opSecond) {
        this.opSecond = opSecond;
    }

    public int getEpSecond() {
        return epSecond;
    }

    public void setEpSecond(int epSecond) {
        this.epSecond = epSecond;
    }

    public boolean isLive() {
        return live;
    }

    public void setLive(boolean live) {
        this.live = live;
    }

    public boolean isLast() {
        return last;
    }

    public void setLast(boolean last) {
        this.last = last;
    }

    public boolean isVip() {
        return vip;
    }

    public void setVip(boolean vip) {
        this.vip = vip;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public long getWatchingProgress() {
        return watchingProgress;
    }

    public void setWatchingProgress(long watchingProgress) {
        this.watchingProgress = watchingProgress;
    }

    @Override
    public VideoBaseBean clone() {
        try {
            return (VideoBaseBean) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }

}
