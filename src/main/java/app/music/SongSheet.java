/*
 * Gson-mapped song sheet holding id, key, name, image, add time, hot and song counts and a show
 * flag, plus two fields set only in code: an attached track list and a paging flag. The
 * constructor supplies non-zero defaults for the flags before Gson or the setters overwrite
 * anything.
 */
package app.music;

import com.google.gson.annotations.SerializedName;

import com.daltatra.library.base.BaseBean;

import java.util.List;

public final class SongSheet extends BaseBean {
    @SerializedName("addTime")
    private String addTime;
    @SerializedName("id")
    private int id;
    @SerializedName("key")
    private String key;
    @SerializedName("name")
    private String name;
    @SerializedName("songImage")
    private String songImage;
    @SerializedName("hot")
    private int hot;
    @SerializedName("songNumber")
    private int songNumber;
    /**
     * Final yet still mapped: Gson writes it by reflection, so the constructor's 1 holds only when
     * the JSON lacks isShow.
     */
    @SerializedName("isShow")
    private final int isShow;
    private List<MusicTrack> songDetails;
    private boolean isPage;

    /**
     * Gson calls this no-arg constructor, so isShow starts at 1 and isPage at true.
     */
    public SongSheet() {
        this.isShow = 1;
        this.isPage = true;
    }

    public final String getAddTime() {
        return this.addTime;
    }

    public final int getHot() {
        return this.hot;
    }

    public final int getId() {
        return this.id;
    }

    public final String getKey() {
        return this.key;
    }

    public final String getName() {
        return this.name;
    }

    public final List<MusicTrack> getSongDetails() {
        return this.songDetails;
    }

    public final String getSongImage() {
        return this.songImage;
    }

    public final int getSongNumber() {
        return this.songNumber;
    }

    public final boolean isPage() {
        return this.isPage;
    }

    /**
     * Returns the raw int flag despite the boolean-style name; callers compare the number
     * themselves.
     */
    public final int isShow() {
        return this.isShow;
    }

    public final void setAddTime(String addTime) {
        this.addTime = addTime;
    }

    public final void setKey(String key) {
        this.key = key;
    }

    public final void setName(String name) {
        this.name = name;
    }

    /**
     * Only way to clear the paging flag after the constructor set it to true.
     */
    public final void setPage(boolean isPage) {
        this.isPage = isPage;
    }

    public final void setSongDetails(List<MusicTrack> songDetails) {
        this.songDetails = songDetails;
    }

    public final void setSongImage(String songImage) {
        this.songImage = songImage;
    }

}
