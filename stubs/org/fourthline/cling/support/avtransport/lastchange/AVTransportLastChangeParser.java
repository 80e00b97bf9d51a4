// Stand-in for Cling (UPnP, org.fourthline.cling 2.1.2, not served): only the members the app calls.
package org.fourthline.cling.support.avtransport.lastchange;

import org.fourthline.cling.support.lastchange.EventedValue;
import org.fourthline.cling.support.lastchange.LastChangeParser;

public class AVTransportLastChangeParser extends LastChangeParser {
    @Override
    protected EventedValue value(String name, String value) {
        switch (name) {
            case "TransportState": return new AVTransportVariable.TransportState(org.fourthline.cling.support.model.TransportState.valueOf(value));
            case "CurrentTrackDuration": return new AVTransportVariable.CurrentTrackDuration(value);
            case "AVTransportURI": return new AVTransportVariable.AVTransportURI(value);
            // Other AVTransport variables, which Cling's parser reads, give null here and are
            // dropped.
            default: return null;
        }
    }
}
