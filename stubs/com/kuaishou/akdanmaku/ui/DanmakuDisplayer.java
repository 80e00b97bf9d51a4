// Stand-in for AkDanmaku's DanmakuDisplayer (AkDanmaku is not served): the size of the surface danmaku are drawn on.
package com.kuaishou.akdanmaku.ui;

public class DanmakuDisplayer {
    public int width;
    public int height;
    public float density = 1f;
}
