/*
 * Supplies file names to the videocache library by returning the last non-empty slash-separated
 * segment of a path; null, empty and all-slash input all give an empty string.
 */
package com.daltatra.music.player;

import java.util.List;
import java.util.ListIterator;

import kotlin.collections.CollectionsKt;
import kotlin.text.Regex;

import org.jetbrains.annotations.NotNull;

import com.danikula.videocache.file.FileNameGenerator;

public final class FilePathNameParser implements FileNameGenerator {
    @NotNull
    @Override
    public String generate(String path) {
        if (path != null && path.length() != 0) {
            List<String> parts = (new Regex("/")).split(path, 0);
            ListIterator<String> iterator = parts.listIterator(parts.size());
            List<String> s;
            // Drop trailing empty segments before taking the last one
            do {
                if (!iterator.hasPrevious()) {
                    s = CollectionsKt.emptyList();
                    break;
                }

                if (iterator.previous().length() != 0) {
                    // After previous() returns the segment at index i, nextIndex() is i, so take
                    // keeps indices 0 through i; for a/b/c.mp3/ the split gives [a, b, c.mp3, ""]
                    // and the result is c.mp3.
                    s = CollectionsKt.take(parts, iterator.nextIndex() + 1);
                    break;
                }
            } while (true);

            String[] list = s.toArray(new String[0]);

            // Paths that end in the same segment, such as a/x.mp3 and b/x.mp3, yield the same
            // name.
            return list.length == 0 ? "" : list[list.length - 1];
        }

        return "";
    }
}
