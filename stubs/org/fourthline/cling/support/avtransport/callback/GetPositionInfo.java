// Stand-in for Cling support (org.fourthline.cling.support 2.1.2, not served): only the members the app calls.
package org.fourthline.cling.support.avtransport.callback;

import org.fourthline.cling.controlpoint.ActionCallback;
import org.fourthline.cling.model.action.ActionInvocation;
import org.fourthline.cling.model.meta.Service;

public abstract class GetPositionInfo extends ActionCallback {
    public GetPositionInfo(Service service) {
        super(new ActionInvocation(service, "GetPositionInfo"));
        getActionInvocation().setInput("InstanceID", "0");
    }

    protected ActionInvocation getActionInvocation() {
        return actionInvocation;
    }

    @Override
    public void success(ActionInvocation invocation) {
        // Fills only three fields, where Cling also passes the track metadata, absolute time and
        // counters.
        received(invocation, new org.fourthline.cling.support.model.PositionInfo(
            (String) invocation.getOutput("TrackDuration"), (String) invocation.getOutput("RelTime"),
            (String) invocation.getOutput("TrackURI")));
    }

    public abstract void received(ActionInvocation invocation, org.fourthline.cling.support.model.PositionInfo positionInfo);
}
