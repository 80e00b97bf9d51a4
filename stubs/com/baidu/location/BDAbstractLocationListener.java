// Stand-in for Baidu's location SDK (not served): the listener that hears a fix.
package com.baidu.location;

public abstract class BDAbstractLocationListener {
    public abstract void onReceiveLocation(BDLocation location);
}
