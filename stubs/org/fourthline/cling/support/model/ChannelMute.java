// Stand-in for Cling (UPnP, org.fourthline.cling 2.1.2, not served): only the members the app calls.
package org.fourthline.cling.support.model;

/** A rendering channel's mute flag, as a RenderingControl event carries it. */
public class ChannelMute {
    protected final Boolean mute;

    public ChannelMute(Boolean mute) {
        this.mute = mute;
    }

    public Boolean getMute() {
        return mute;
    }
}
