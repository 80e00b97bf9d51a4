// Stand-in for Cling support (org.fourthline.cling.support 2.1.2, not served): only the members the app calls.
package org.fourthline.cling.support.avtransport.callback;

import org.fourthline.cling.controlpoint.ActionCallback;
import org.fourthline.cling.model.action.ActionInvocation;
import org.fourthline.cling.model.meta.Service;

public abstract class SetAVTransportURI extends ActionCallback {
    public SetAVTransportURI(Service service, String uri, String metadata) {
        super(new ActionInvocation(service, "SetAVTransportURI"));
        // InstanceID is the string "0" here, while Cling sets it as an UnsignedIntegerFourBytes of
        // 0.
        getActionInvocation().setInput("InstanceID", "0");
        getActionInvocation().setInput("CurrentURI", uri);
        getActionInvocation().setInput("CurrentURIMetaData", metadata);
    }

    protected ActionInvocation getActionInvocation() {
        return actionInvocation;
    }

    @Override
    public void success(ActionInvocation invocation) {
    }
}
