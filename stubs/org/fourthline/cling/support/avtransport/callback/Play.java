// Stand-in for Cling support (org.fourthline.cling.support 2.1.2, not served): only the members the app calls.
package org.fourthline.cling.support.avtransport.callback;

import org.fourthline.cling.controlpoint.ActionCallback;
import org.fourthline.cling.model.action.ActionInvocation;
import org.fourthline.cling.model.meta.Service;

public abstract class Play extends ActionCallback {
    public Play(Service service, String speed) {
        super(new ActionInvocation(service, "Play"));
        // InstanceID is set as the string "0" here, while Cling sets it as an
        // UnsignedIntegerFourBytes of 0.
        getActionInvocation().setInput("InstanceID", "0");
        getActionInvocation().setInput("Speed", speed);
    }

    protected ActionInvocation getActionInvocation() {
        return actionInvocation;
    }

    @Override
    public void success(ActionInvocation invocation) {
    }
}
