// Stand-in for OkGo's Progress (library not served): how far a transfer is (fraction 0..1, bytes so far, total bytes).
package com.lzy.okgo.model;

public class Progress {
    public float fraction;
    public long currentSize;
    public long totalSize;
}
