// Stand-in for the video-cache library's proxy server (HttpProxyCacheServer) under its obfuscated
// name (library not served). The app builds one and never uses it; the builder keeps its settings.
package p1;

import android.content.Context;

public class g_2 {
    private final Context context;
    private final q1.c fileNameGenerator;
    private final long maxCacheSize;

    private g_2(Context context, q1.c fileNameGenerator, long maxCacheSize) {
        this.context = context;
        this.fileNameGenerator = fileNameGenerator;
        this.maxCacheSize = maxCacheSize;
    }

    public static class b_2 {
        private final Context context;
        private q1.c fileNameGenerator;
        private long maxCacheSize;

        public b_2(Context context) {
            this.context = context;
        }

        public b_2 c(q1.c generator) {
            this.fileNameGenerator = generator;
            return this;
        }

        public b_2 d(long maxSize) {
            this.maxCacheSize = maxSize;
            return this;
        }

        public g_2 a() {
            return new g_2(context, fileNameGenerator, maxCacheSize);
        }
    }
}
