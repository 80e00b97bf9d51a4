// Stand-in for Cling (UPnP, org.fourthline.cling 2.1.2, not served): only the members the app calls.
package org.fourthline.cling.model.types;

public class ServiceType {
    private final String namespace;
    private final String type;
    private final int version;

    public ServiceType(String namespace, String type, int version) {
        this.namespace = namespace;
        this.type = type;
        this.version = version;
    }

    public String getType() {
        return type;
    }

    @Override
    public boolean equals(Object o) {
        // Ignores the version, which Cling's equals also compares.
        return o instanceof ServiceType && ((ServiceType) o).type.equals(type) && ((ServiceType) o).namespace.equals(namespace);
    }

    @Override
    public int hashCode() {
        return type.hashCode();
    }

    @Override
    public String toString() {
        return "urn:" + namespace + ":service:" + type + ":" + version;
    }
}
