// Stand-in for Cling (UPnP, org.fourthline.cling 2.1.2, not served): only the members the app calls.
package org.fourthline.cling.model.gena;

import org.fourthline.cling.model.meta.Service;

import java.util.HashMap;
import java.util.Map;

public class GENASubscription {
    private final Service service;
    private final Map<String, Object> currentValues = new HashMap<>();

    public GENASubscription(Service service) {
        this.service = service;
    }

    public Service getService() {
        return service;
    }

    /** State variable name to its value; evented services send "LastChange". */
    public Map<String, Object> getCurrentValues() {
        return currentValues;
    }
}
