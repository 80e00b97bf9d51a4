// Stand-in for Baidu's location SDK (not served): the request options; this stand-in keeps them
// and reads none.
package com.baidu.location;

public class LocationClientOption {
    public enum LocationMode { Hight_Accuracy, Battery_Saving, Device_Sensors }

    public void setLocationMode(LocationMode mode) {}

    public void setScanSpan(int span) {}

    public void setOpenGps(boolean open) {}

    public void setIsNeedAddress(boolean need) {}

    public void setLocationNotify(boolean notify) {}

    public void setIgnoreKillProcess(boolean ignore) {}

    public void SetIgnoreCacheException(boolean ignore) {}

    public void setWifiCacheTimeOut(int millis) {}

    public void setEnableSimulateGps(boolean enable) {}

    public void setNeedNewVersionRgc(boolean need) {}
}
