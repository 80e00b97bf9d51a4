// Stand-in for OkGo's download store (library not served): keeps each download's Progress record
// in a SQLite table of the app's own (tag, the record as JSON), so records survive restarts.
package com.lzy.okgo.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializer;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Progress;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class DownloadManager {
    private static final String TABLE = "download";
    private static DownloadManager instance;
    private final Helper helper;
    /** The records' extras are kept as text (the app stores strings there, e.g. a track as JSON). */
    private final Gson gson = new GsonBuilder()
            .registerTypeAdapter(Serializable.class, (JsonSerializer<Serializable>) (src, type, ctx) -> new JsonPrimitive(src.toString()))
            .registerTypeAdapter(Serializable.class, (JsonDeserializer<Serializable>) (json, type, ctx) ->
                    json.isJsonPrimitive() ? json.getAsString() : json.toString())
            .create();

    private DownloadManager(Context context) {
        helper = new Helper(context);
    }

    public static synchronized DownloadManager getInstance() {
        if (instance == null) {
            instance = new DownloadManager(OkGo.getInstance().getContext());
        }
        return instance;
    }

    public Progress get(String tag) {
        try (Cursor c = helper.getReadableDatabase().query(TABLE, new String[]{"json"}, "tag=?",
                new String[]{tag}, null, null, null)) {
            return c.moveToFirst() ? gson.fromJson(c.getString(0), Progress.class) : null;
        }
    }

    public void replace(Progress progress) {
        ContentValues values = new ContentValues();
        values.put("tag", progress.tag);
        values.put("status", progress.status);
        values.put("date", progress.date);
        // Extras go through the Serializable adapter declared above. Any extra that is not a
        // String is stored as its toString() and comes back as a String, unlike the library, which
        // serializes extras to bytes and restores the original objects.
        values.put("json", gson.toJson(progress));
        helper.getWritableDatabase().insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public void update(Progress progress) {
        // Update is an upsert here: a record whose tag is not stored yet gets inserted, whereas
        // the library's update only changes an existing row.
        replace(progress);
    }

    public void delete(String tag) {
        helper.getWritableDatabase().delete(TABLE, "tag=?", new String[]{tag});
    }

    public List<Progress> getAll() {
        return query(null, null);
    }

    public List<Progress> getFinished() {
        return query("status=?", new String[]{String.valueOf(Progress.FINISH)});
    }

    public List<Progress> getDownloading() {
        return query("status<>?", new String[]{String.valueOf(Progress.FINISH)});
    }

    private List<Progress> query(String where, String[] args) {
        List<Progress> list = new ArrayList<>();
        try (Cursor c = helper.getReadableDatabase().query(TABLE, new String[]{"json"}, where, args,
                null, null, "date ASC")) {
            while (c.moveToNext()) {
                list.add(gson.fromJson(c.getString(0), Progress.class));
            }
        }
        return list;
    }

    private static final class Helper extends SQLiteOpenHelper {
        Helper(Context context) {
            super(context, "okgo_download.db", null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL("CREATE TABLE " + TABLE + " (tag TEXT PRIMARY KEY, status INTEGER, date INTEGER, json TEXT)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }
}
