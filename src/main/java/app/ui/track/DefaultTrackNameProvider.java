/*
 * Builds the name shown to the user for a media track from its Format. The track type picks the
 * parts: video joins role, resolution and bitrate; audio joins language-or-label, channel layout
 * and bitrate; any other type uses language-or-label alone. joinNonEmpty skips empty parts and
 * joins the rest with a localized list format. A result that is still empty becomes the localized
 * unknown-track text.
 */
package app.ui.track;

import android.content.res.Resources;
import android.text.TextUtils;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.ui.R;
import com.google.android.exoplayer2.util.MimeTypes;
import com.google.android.exoplayer2.util.Util;

import java.util.Locale;

public class DefaultTrackNameProvider implements TrackNameProvider {
    private final Resources resources;

    public DefaultTrackNameProvider(Resources resources) {
        // Every label comes from these resources, so a null argument is rejected at construction.
        this.resources = (Resources) com.google.android.exoplayer2.util.Assertions.checkNotNull(resources);
    }

    @Override
    public String getTrackName(Format format) {
        int trackType = getTrackType(format);
        // Type 2 is video and 1 is audio, as returned by getTrackType.
        String trackName =
                trackType == 2
                        ? joinNonEmpty(this.getRoleLabel(format), this.getResolutionLabel(format), this.getBitrateLabel(format))
                        : (trackType == 1 ? joinNonEmpty(this.getBaseLabel(format), this.getChannelCountLabel(format), this.getBitrateLabel(format)) : this.getBaseLabel(format));
        if (trackName.length() == 0) {
            trackName = this.resources.getString(R.string.exo_track_unknown);
        }

        return trackName;
    }

    private String getBaseLabel(Format format) {
        // Format's own label is used only when neither language nor role gives any text.
        String baseLabel = joinNonEmpty(getLanguageLabel(format), getRoleLabel(format));
        if (TextUtils.isEmpty(baseLabel)) {
            baseLabel = this.getLabel(format);
        }
        return baseLabel;
    }

    private String getLabel(Format format) {
        return TextUtils.isEmpty(format.label) ? "" : format.label;
    }

    private String getLanguageLabel(Format format) {
        String language = format.language;
        // "und" is the undetermined-language code and produces no label.
        if (!TextUtils.isEmpty(language) && !"und".equals(language)) {
            Locale languageLocale = Util.SDK_INT >= 21 ? Locale.forLanguageTag(language) : new Locale(language);
            Locale defaultLocale = Util.getDefaultDisplayLocale();
            String languageName = languageLocale.getDisplayName(defaultLocale);
            if (TextUtils.isEmpty(languageName)) {
                return "";
            } else {
                // Capitalizing the first letter of the language name
                try {
                    // Upper-cases the first code point rather than the first char, so a letter
                    // stored as a surrogate pair stays intact; "français" becomes "Français" under
                    // a French display locale.
                    int firstCodePointLen = languageName.offsetByCodePoints(0, 1);
                    String initialChar = languageName.substring(0, firstCodePointLen).toUpperCase(defaultLocale);
                    String restOfStr = languageName.substring(firstCodePointLen);
                    languageName = initialChar + restOfStr;
                } catch (IndexOutOfBoundsException e) {}
                return languageName;
            }
        } else {
            return "";
        }
    }

    private String getRoleLabel(Format format) {
        String labels = "";
        // Roles add up in a fixed order: flags 2 and 8 together give alternate and commentary
        // joined by the list format.
        if ((format.roleFlags & 2) != 0) {
            labels = this.resources.getString(R.string.exo_track_role_alternate);
        }

        if ((format.roleFlags & 4) != 0) {
            labels = joinNonEmpty(labels, this.resources.getString(R.string.exo_track_role_supplementary));
        }

        if ((format.roleFlags & 8) != 0) {
            labels = joinNonEmpty(labels, this.resources.getString(R.string.exo_track_role_commentary));
        }

        // 1088 covers both caption role flags (0x40 and 0x400)
        if ((format.roleFlags & 1088) != 0) {
            labels = joinNonEmpty(labels, this.resources.getString(R.string.exo_track_role_closed_captions));
        }

        return labels;
    }

    private String getResolutionLabel(Format format) {
        int width = format.width;
        int height = format.height;
        // -1 marks an unset dimension; both must be known for a resolution to show.
        return width != -1 && height != -1 ? this.resources.getString(R.string.exo_track_resolution, new Object[]{width, height}) : "";
    }

    private String getBitrateLabel(Format format) {
        int bitrate = format.bitrate;
        // Bits per second become megabits: 2,500,000 is passed as 2.5.
        return bitrate == -1 ? "" : this.resources.getString(R.string.exo_track_bitrate, new Object[]{(float) bitrate / 1000000.0F});
    }

    private String getChannelCountLabel(Format format) {
        int channelCount = format.channelCount;
        // Unset or zero channels give no label; 3 to 5 and any count above 8 use plain surround, 6
        // and 7 show 5.1, and 8 shows 7.1.
        if (channelCount != -1 && channelCount >= 1) {
            switch (channelCount) {
                case 1:
                    return this.resources.getString(R.string.exo_track_mono);
                case 2:
                    return this.resources.getString(R.string.exo_track_stereo);
                case 3:
                case 4:
                case 5:
                default:
                    return this.resources.getString(R.string.exo_track_surround);
                case 6:
                case 7:
                    return this.resources.getString(R.string.exo_track_surround_5_point_1);
                case 8:
                    return this.resources.getString(R.string.exo_track_surround_7_point_1);
            }
        } else {
            return "";
        }
    }

    private static int getTrackType(Format format) {
        // The sample MIME type decides first, then the codec strings, then which fields are set.
        int language = MimeTypes.getTrackType(format.sampleMimeType);
        if (language != -1) {
            return language;
        }

        else if (MimeTypes.getVideoMediaMimeType(format.codecs) != null) {
            return 2;
        }

        else if (MimeTypes.getAudioMediaMimeType(format.codecs) != null) {
            return 1;
        }

        else if (format.width == -1 && format.height == -1) {
            // With no dimensions, a channel count or sample rate makes the track audio; otherwise
            // the type is -1 and getTrackName uses language or label alone.
            return format.channelCount == -1 && format.sampleRate == -1 ? -1 : 1;
        }

        else {
            // At least one dimension is set, so the track counts as video.
            return 2;
        }
    }

    /**
     * Items must be non-null; each helper returns an empty string instead. Joining is pairwise:
     * "English", "" and "Stereo" give the list format applied to "English" and "Stereo".
     */
    private String joinNonEmpty(String... items) {
        String joined = "";
        String[] array = items;
        int count = items.length;

        for(int index = 0; index < count; ++index) {
            String item = array[index];
            if (item.length() > 0) {
                if (TextUtils.isEmpty(joined)) {
                    joined = item;
                } else {
                    joined = this.resources.getString(R.string.exo_item_list, joined, item);
                }
            }
        }

        return joined;
    }
}
