// Stand-in for AndroidVideoCache's proxy server com.danikula.videocache.HttpProxyCacheServer
// (library not served). The app builds one and never uses it; the builder keeps its settings.
package com.danikula.videocache;

import android.content.Context;

import com.danikula.videocache.file.FileNameGenerator;

public class HttpProxyCacheServer {
    private final Context context;
    private final FileNameGenerator fileNameGenerator;
    private final long maxCacheSize;

    /**
     * In this stub the constructor only stores its settings. The library's constructor opens a
     * local proxy socket and starts serving on it.
     */
    private HttpProxyCacheServer(Context context, FileNameGenerator fileNameGenerator, long maxCacheSize) {
        this.context = context;
        this.fileNameGenerator = fileNameGenerator;
        this.maxCacheSize = maxCacheSize;
    }

    public static class Builder {
        private final Context context;
        private FileNameGenerator fileNameGenerator;
        private long maxCacheSize;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder fileNameGenerator(FileNameGenerator generator) {
            this.fileNameGenerator = generator;
            return this;
        }

        public Builder maxCacheSize(long maxSize) {
            this.maxCacheSize = maxSize;
            return this;
        }

        public HttpProxyCacheServer build() {
            return new HttpProxyCacheServer(context, fileNameGenerator, maxCacheSize);
        }
    }
}
