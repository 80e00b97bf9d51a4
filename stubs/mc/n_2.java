// Stand-in for RxHttp's entry class under its obfuscated name (not served): h = GET, k = JSON
// object POST, l = JSON array POST, each a builder for the URL.
package mc;

public final class n_2 {
    private n_2() {
    }

    public static r_2 h(String url) {
        return new r_2(url);
    }

    public static q_2 k(String url) {
        return new q_2(url);
    }

    public static p_2 l(String url) {
        return new p_2(url);
    }
}
