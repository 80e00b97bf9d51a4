/*
 * Gson-mapped playlist with an id, cover, title, gradient strings, tracks and KeyNamePair
 * categories; only getters are exposed, so after construction the contents change only through
 * Gson or by mutating the returned lists.
 */
package app.music;

import com.google.gson.annotations.SerializedName;

import com.daltatra.library.base.BaseBean;

import java.util.ArrayList;
import java.util.List;

public final class PlaylistDetail extends BaseBean {
    /**
     * The only non-final field; it stays 0 when the JSON has no id.
     */
    @SerializedName("id")
    private int id;
    @SerializedName("coverUrl")
    private final String coverUrl;
    @SerializedName("title")
    private final String title;
    @SerializedName("gradient")
    private final List<String> gradient;
    @SerializedName("songDetails")
    private final List<MusicTrack> songDetails;
    @SerializedName("category")
    private final List<KeyNamePair> category;

    /**
     * Gson uses this no-arg constructor, so these empty defaults remain whenever the matching key
     * is absent from the JSON instead of leaving the fields null.
     */
    public PlaylistDetail() {
        this.coverUrl = "";
        this.title = "";
        this.gradient = new ArrayList<>();
        this.songDetails = new ArrayList<>();
        this.category = new ArrayList<>();
    }

    public final List<KeyNamePair> getCategory() {
        return this.category;
    }

    public final String getCoverUrl() {
        return this.coverUrl;
    }

    public final List<String> getGradient() {
        return this.gradient;
    }

    public final int getId() {
        return this.id;
    }

    public final List<MusicTrack> getSongDetails() {
        return this.songDetails;
    }

    public final String getTitle() {
        return this.title;
    }

}
