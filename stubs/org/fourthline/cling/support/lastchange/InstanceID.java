// Stand-in for Cling (UPnP, org.fourthline.cling 2.1.2, not served): only the members the app calls.
package org.fourthline.cling.support.lastchange;

import java.util.ArrayList;
import java.util.List;

public class InstanceID {
    protected final String id;
    protected final List<EventedValue> values = new ArrayList<>();

    public InstanceID(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public List<EventedValue> getValues() {
        return values;
    }
}
