// Stand-in for AndroidVideoCache's com.danikula.videocache.file.FileNameGenerator (library not
// served): a cache URL to a file name.
package com.danikula.videocache.file;

public interface FileNameGenerator {
    String generate(String url);
}
