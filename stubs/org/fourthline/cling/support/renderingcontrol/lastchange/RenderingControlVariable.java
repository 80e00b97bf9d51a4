// Stand-in for Cling (UPnP, org.fourthline.cling 2.1.2, not served): only the members the app calls.
package org.fourthline.cling.support.renderingcontrol.lastchange;

import org.fourthline.cling.support.lastchange.EventedValue;

public class RenderingControlVariable {
    public static class Volume extends EventedValue {
        public Volume(Integer value) {
            super(value);
        }
    }

    public static class Mute extends EventedValue {
        public Mute(Boolean value) {
            super(value);
        }
    }
}
