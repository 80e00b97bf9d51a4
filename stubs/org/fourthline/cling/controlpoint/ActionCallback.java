// Stand-in for Cling (UPnP, org.fourthline.cling 2.1.2, not served): only the members the app calls.
package org.fourthline.cling.controlpoint;

import org.fourthline.cling.model.action.ActionInvocation;
import org.fourthline.cling.model.message.UpnpResponse;

public abstract class ActionCallback implements Runnable {
    protected final ActionInvocation actionInvocation;

    protected ActionCallback(ActionInvocation actionInvocation) {
        this.actionInvocation = actionInvocation;
    }

    /**
     * Calls the service's implementation directly on the calling thread, where Cling sends a SOAP
     * request; any exception gives a 500 failure.
     */
    public void run() {
        try {
            actionInvocation.setOutput(actionInvocation.getService().getImplementation().invoke(
                actionInvocation.getService().getServiceType(), actionInvocation.getAction(), actionInvocation.getInput()));
        } catch (Exception e) {
            failure(actionInvocation, new UpnpResponse(500, "Internal Server Error"), String.valueOf(e.getMessage()));
            return;
        }
        success(actionInvocation);
    }

    public abstract void success(ActionInvocation invocation);

    public abstract void failure(ActionInvocation invocation, UpnpResponse operation, String defaultMsg);
}
