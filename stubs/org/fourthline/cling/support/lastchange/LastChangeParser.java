// Stand-in for Cling (UPnP, org.fourthline.cling 2.1.2, not served): only the members the app calls.
// Reads a LastChange document: <Event><InstanceID val="0"><Name val="..."/>...</InstanceID></Event>.
package org.fourthline.cling.support.lastchange;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public abstract class LastChangeParser {
    private static final Pattern INSTANCE = Pattern.compile("<InstanceID val=\"([^\"]*)\">(.*?)</InstanceID>", Pattern.DOTALL);
    private static final Pattern VALUE = Pattern.compile("<(\\w+)[^>]*?\\sval=\"([^\"]*)\"[^>]*/>");

    public Event parse(String xml) throws Exception {
        Event event = new Event();
        Matcher instance = INSTANCE.matcher(xml);
        while (instance.find()) {
            InstanceID id = new InstanceID(instance.group(1));
            Matcher value = VALUE.matcher(instance.group(2));
            while (value.find()) {
                EventedValue v = value(value.group(1), value.group(2));
                if (v != null) id.getValues().add(v);
            }
            event.getInstanceIDs().add(id);
        }
        return event;
    }

    /** The evented value of this service's variable name, or null for one it doesn't know. */
    protected abstract EventedValue value(String name, String value);
}
