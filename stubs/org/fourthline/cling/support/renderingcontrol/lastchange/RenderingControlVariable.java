// Stand-in for Cling (UPnP, org.fourthline.cling 2.1.2, not served): only the members the app calls.
package org.fourthline.cling.support.renderingcontrol.lastchange;

import org.fourthline.cling.support.lastchange.EventedValue;
import org.fourthline.cling.support.model.ChannelMute;
import org.fourthline.cling.support.model.ChannelVolume;

public class RenderingControlVariable {
    public static class Volume extends EventedValue {
        public Volume(ChannelVolume value) {
            super(value);
        }

        @Override
        public ChannelVolume getValue() {
            return (ChannelVolume) value;
        }
    }

    public static class Mute extends EventedValue {
        public Mute(ChannelMute value) {
            super(value);
        }

        @Override
        public ChannelMute getValue() {
            return (ChannelMute) value;
        }
    }
}
