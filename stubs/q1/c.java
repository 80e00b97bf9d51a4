// Stand-in for the video-cache library's FileNameGenerator under its obfuscated name (library not
// served): a cache URL to a file name.
package q1;

public interface c {
    String a(String url);
}
