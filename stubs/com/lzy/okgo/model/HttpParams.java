// Stand-in for OkGo's HttpParams (library not served): ordered text and file parameters of one request.
package com.lzy.okgo.model;

import java.io.File;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;

public class HttpParams {
    /** Text parameters: key to its values, in insertion order. */
    public final LinkedHashMap<String, List<String>> urlParamsMap = new LinkedHashMap<>();
    /** File parameters, sent as multipart parts. */
    public final LinkedHashMap<String, List<FileWrapper>> fileParamsMap = new LinkedHashMap<>();

    public HttpParams() {
    }

    public HttpParams(String key, String value) {
        put(key, value);
    }

    /** Sets key to this one value, replacing earlier values; a null value just removes the key. */
    public void put(String key, String value) {
        put(key, value, true);
    }

    /** With replace false the value is added after the key's earlier values. */
    public void put(String key, String value, boolean replace) {
        if (key == null) return;
        if (value == null) {
            if (replace) urlParamsMap.remove(key);
            return;
        }
        List<String> values = urlParamsMap.get(key);
        if (values == null) {
            values = new ArrayList<>();
            urlParamsMap.put(key, values);
        } else if (replace) {
            values.clear(); // the key keeps its place in the order
        }
        values.add(value);
    }

    public void put(String key, int value) {
        put(key, String.valueOf(value));
    }

    public void put(String key, long value) {
        put(key, String.valueOf(value));
    }

    public void put(String key, float value) {
        put(key, String.valueOf(value));
    }

    public void put(String key, double value) {
        put(key, String.valueOf(value));
    }

    public void put(String key, boolean value) {
        put(key, String.valueOf(value));
    }

    public void put(String key, char value) {
        put(key, String.valueOf(value));
    }

    public void put(String key, File file) {
        put(key, file, file == null ? null : file.getName());
    }

    /** Sets key to this one file, sent under the given file name. */
    public void put(String key, File file, String fileName) {
        if (key == null) return;
        fileParamsMap.remove(key);
        if (file == null) return;
        List<FileWrapper> files = new ArrayList<>();
        files.add(new FileWrapper(file, fileName == null ? file.getName() : fileName));
        fileParamsMap.put(key, files);
    }

    /** Copies all of other's values in, replacing keys present in both. */
    public void put(HttpParams other) {
        if (other == null) return;
        for (Map.Entry<String, List<String>> e : other.urlParamsMap.entrySet()) {
            urlParamsMap.put(e.getKey(), new ArrayList<>(e.getValue()));
        }
        for (Map.Entry<String, List<FileWrapper>> e : other.fileParamsMap.entrySet()) {
            fileParamsMap.put(e.getKey(), new ArrayList<>(e.getValue()));
        }
    }

    public void remove(String key) {
        urlParamsMap.remove(key);
        fileParamsMap.remove(key);
    }

    public void clear() {
        urlParamsMap.clear();
        fileParamsMap.clear();
    }

    @Override
    public String toString() {
        return "HttpParams{url=" + urlParamsMap + ", files=" + fileParamsMap + "}";
    }

    public static class FileWrapper {
        public final File file;
        public final String fileName;
        public final MediaType contentType;

        public FileWrapper(File file, String fileName) {
            this.file = file;
            this.fileName = fileName;
            String guessed = fileName == null ? null : URLConnection.guessContentTypeFromName(fileName);
            MediaType type = guessed == null ? null : MediaType.parse(guessed);
            this.contentType = type != null ? type : MediaType.parse("application/octet-stream");
        }

        @Override
        public String toString() {
            return fileName + "=" + file;
        }
    }
}
