/*
 * Mutable holder that pairs an uploaded file with the server's JSON reply and a success flag; the
 * fields stay null and false until the setters run, and the flag is set separately from the
 * response.
 */
package com.daltatra.library.uploadPicture;

import org.json.JSONObject;

public final class UploadResult {
    private UploadFile file;
    private JSONObject response;
    private boolean success;

    public final JSONObject getResponse() {
        return this.response;
    }

    public final UploadFile getFile() {
        return this.file;
    }

    public final boolean isSuccess() {
        return this.success;
    }

    public final void setResponse(JSONObject response) {
        this.response = response;
    }

    public final void setSuccess(boolean success) {
        this.success = success;
    }

    public final void setFile(UploadFile uploadFile) {
        this.file = uploadFile;
    }
}
