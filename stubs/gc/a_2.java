// Stand-in for the obfuscated call factory of the music part's HTTP layer (an RxHttp-style CallFactory, not served): a() makes the OkHttp call.
package gc;

import okhttp3.Call;

public interface a_2 {
    Call a();
}
