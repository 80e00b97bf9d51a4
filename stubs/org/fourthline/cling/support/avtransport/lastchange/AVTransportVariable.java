// Stand-in for Cling (UPnP, org.fourthline.cling 2.1.2, not served): only the members the app calls.
package org.fourthline.cling.support.avtransport.lastchange;

import org.fourthline.cling.support.lastchange.EventedValue;

public class AVTransportVariable {
    public static class TransportState extends EventedValue {
        public TransportState(org.fourthline.cling.support.model.TransportState value) {
            super(value);
        }
    }

    public static class CurrentTrackDuration extends EventedValue {
        public CurrentTrackDuration(String value) {
            super(value);
        }
    }

    /**
     * Holds the URI as a String here, while Cling's variable holds a java.net.URI.
     */
    public static class AVTransportURI extends EventedValue {
        public AVTransportURI(String value) {
            super(value);
        }
    }
}
