// Stand-in for Cling (UPnP, org.fourthline.cling 2.1.2, not served): only the members the app calls.
package org.fourthline.cling.model.message.header;

/** The search target "ssdp:all". */
public class STAllHeader {
}
