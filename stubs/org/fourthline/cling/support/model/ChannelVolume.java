// Stand-in for Cling (UPnP, org.fourthline.cling 2.1.2, not served): only the members the app calls.
package org.fourthline.cling.support.model;

/** A rendering channel's volume, as a RenderingControl event carries it. */
public class ChannelVolume {
    protected final Integer volume;

    public ChannelVolume(Integer volume) {
        this.volume = volume;
    }

    public Integer getVolume() {
        return volume;
    }
}
