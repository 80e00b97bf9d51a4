// Stand-in routes for music downloads: a song's download qualities (for a music VIP only, as the
// server keeps VIP state) and the downloaded file, the play-source audio stored the way the app's
// offline player reads it (its first 512 KiB DES/CBC-encrypted, keyed by the file's name).
package standin;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;
import org.json.JSONArray;
import org.json.JSONObject;

public final class DownloadRoutes {
    private static final int BLOCK = 512 * 1024;

    private DownloadRoutes() {
    }

    static void register(StandInServer s) {
        // the song at each quality: standard, and a high quality that is VIP's
        s.api("music/song/url", req -> {
            JSONObject user = AccountRoutes.current().userOf(req);
            if (user == null || user.optInt("vipLevel") <= 0) return Reply.error(1, "Downloads are for music VIP members");
            JSONObject song = new MusicRoutes(s).find("songs", "mediaKey", req.param("mediaKey", ""));
            if (song == null) return Reply.error(1, "no such song");
            JSONArray list = new JSONArray();
            String[][] qualities = {{"0", "Standard"}, {"1", "High quality"}};
            for (String[] q : qualities) {
                String key = song.getString("mediaKey");
                list.put(new JSONObject(song.toString()).put("key", key + "-" + q[0])
                        .put("url", "https://" + req.host + "/music/download?mediaKey=" + key + "&type=" + q[0])
                        .put("lrcUrl", "https://" + req.host + "/music/lyrics.krc?mediaKey=" + key)
                        .put("type", Integer.parseInt(q[0])).put("typeName", q[1])
                        .put("songType", "1".equals(q[0]) ? 1 : song.optInt("type"))
                        .put("fileName", fileName(song, q[1])).put("extName", "wav"));
            }
            return Reply.ok(list);
        });
        s.api("music/download", req -> {
            JSONObject song = new MusicRoutes(s).find("songs", "mediaKey", req.param("mediaKey", ""));
            if (song == null) return Reply.fail(404, "no such song");
            String quality = "1".equals(req.param("type", "0")) ? "High quality" : "Standard";
            return new Reply(200, "application/octet-stream", encrypt(audio(), fileName(song, quality) + ".wav"));
        });
    }

    private static String fileName(JSONObject song, String quality) throws Exception {
        return song.getString("musicName") + " - " + song.getString("singerName") + " (" + quality + ")";
    }

    /** The audio a download holds: the play-source WAV, with its samples made a whole number of DES blocks. */
    public static byte[] audio() {
        return wholeBlocks(MusicRoutes.wav());
    }

    /** A WAV with its samples made a whole number of DES blocks (the RIFF and data sizes follow). */
    static byte[] wholeBlocks(byte[] wav) {
        int padded = (wav.length + 7) / 8 * 8;
        ByteBuffer b = ByteBuffer.allocate(padded).order(ByteOrder.LITTLE_ENDIAN).put(wav);
        b.putInt(4, padded - 8).putInt(40, padded - 44);
        return b.array();
    }

    /** The first 512 KiB encrypted with DES/CBC/NoPadding, key and IV the file name's first 8 characters. */
    static byte[] encrypt(byte[] plain, String fileName) throws Exception {
        String key = fileName.length() > 8 ? fileName.substring(0, 8) : String.format("%-8s", fileName);
        byte[] keyBytes = key.getBytes(StandardCharsets.UTF_8);
        Cipher cipher = Cipher.getInstance("DES/CBC/NoPadding");
        cipher.init(Cipher.ENCRYPT_MODE, SecretKeyFactory.getInstance("DES").generateSecret(new DESKeySpec(keyBytes)),
                new IvParameterSpec(keyBytes));
        byte[] out = plain.clone();
        int n = Math.min(plain.length, BLOCK);
        cipher.doFinal(plain, 0, n, out, 0);
        return out;
    }
}
