// Stand-in for Cling (UPnP, org.fourthline.cling 2.1.2, not served): only the members the app calls.
package org.fourthline.cling.model.action;

import org.fourthline.cling.model.meta.Service;

import java.util.HashMap;
import java.util.Map;

public class ActionInvocation {
    private final Service service;
    private final String action;
    private final Map<String, Object> input = new HashMap<>();
    private Map<String, Object> output = new HashMap<>();

    public ActionInvocation(Service service, String action) {
        this.service = service;
        this.action = action;
    }

    public Service getService() {
        return service;
    }

    public String getAction() {
        return action;
    }

    public void setInput(String name, Object value) {
        input.put(name, value);
    }

    public Map<String, Object> getInput() {
        return input;
    }

    /**
     * Returns the raw value, where Cling returns an ActionArgumentValue wrapper.
     */
    public Object getOutput(String name) {
        return output.get(name);
    }

    public void setOutput(Map<String, Object> output) {
        this.output = output;
    }
}
