// Stand-in for Cling (UPnP, org.fourthline.cling 2.1.2, not served): only the members the app calls.
package org.fourthline.cling.support.lastchange;

import java.util.ArrayList;
import java.util.List;

public class Event {
    protected final List<InstanceID> instanceIDs = new ArrayList<>();

    public List<InstanceID> getInstanceIDs() {
        return instanceIDs;
    }
}
