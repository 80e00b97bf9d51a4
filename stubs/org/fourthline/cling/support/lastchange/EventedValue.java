// Stand-in for Cling support (org.fourthline.cling.support 2.1.2, not served): only the members the app calls.
package org.fourthline.cling.support.lastchange;

public class EventedValue {
    protected final Object value;

    public EventedValue(Object value) {
        this.value = value;
    }

    public Object getValue() {
        return value;
    }

    /** The state variable's name, e.g. "TransportState", "Volume". */
    public String getName() {
        return getClass().getSimpleName();
    }

    @Override
    public String toString() {
        return getName() + "=" + value;
    }
}
