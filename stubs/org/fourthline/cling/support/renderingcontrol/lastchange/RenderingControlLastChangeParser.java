// Stand-in for Cling (UPnP, org.fourthline.cling 2.1.2, not served): only the members the app calls.
package org.fourthline.cling.support.renderingcontrol.lastchange;

import org.fourthline.cling.support.lastchange.EventedValue;
import org.fourthline.cling.support.lastchange.LastChangeParser;
import org.fourthline.cling.support.model.ChannelMute;
import org.fourthline.cling.support.model.ChannelVolume;

public class RenderingControlLastChangeParser extends LastChangeParser {
    @Override
    protected EventedValue value(String name, String value) {
        switch (name) {
            // Ignores the channel attribute, where Cling's ChannelVolume also records the channel,
            // such as Master.
            case "Volume": return new RenderingControlVariable.Volume(new ChannelVolume(Integer.valueOf(value)));
            case "Mute": return new RenderingControlVariable.Mute(new ChannelMute(Boolean.valueOf(value) || "1".equals(value)));
            default: return null;
        }
    }
}
