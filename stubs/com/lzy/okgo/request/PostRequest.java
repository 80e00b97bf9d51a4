// Stand-in for OkGo's PostRequest (library not served): a POST sending the params as a form (multipart with files) or a raw JSON/text body.
package com.lzy.okgo.request;

import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.request.base.Request;

import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class PostRequest<T> extends Request<T, PostRequest<T>> {
    private static final MediaType JSON = MediaType.get("application/json; charset=utf-8");
    private static final MediaType TEXT = MediaType.get("text/plain; charset=utf-8");

    private RequestBody rawBody;

    public PostRequest(String url) {
        super(url);
    }

    /** Sends json as the body; the params then go in the query string. */
    public PostRequest<T> upJson(String json) {
        rawBody = RequestBody.create(json == null ? "" : json, JSON);
        return this;
    }

    /** Sends text as a text/plain body; the params then go in the query string. */
    public PostRequest<T> upString(String text) {
        rawBody = RequestBody.create(text == null ? "" : text, TEXT);
        return this;
    }

    public PostRequest<T> upRequestBody(RequestBody body) {
        rawBody = body;
        return this;
    }

    @Override
    public okhttp3.Request generateRequest() {
        if (rawBody != null) {
            return newRequestBuilder(urlWithParams()).post(rawBody).build();
        }
        return newRequestBuilder(HttpUrl.get(url)).post(formBody()).build();
    }

    private RequestBody formBody() {
        if (params.fileParamsMap.isEmpty()) {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, List<String>> e : params.urlParamsMap.entrySet()) {
                for (String v : e.getValue()) form.add(e.getKey(), v);
            }
            return form.build();
        }
        MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (Map.Entry<String, List<String>> e : params.urlParamsMap.entrySet()) {
            for (String v : e.getValue()) multipart.addFormDataPart(e.getKey(), v);
        }
        for (Map.Entry<String, List<HttpParams.FileWrapper>> e : params.fileParamsMap.entrySet()) {
            for (HttpParams.FileWrapper f : e.getValue()) {
                multipart.addFormDataPart(e.getKey(), f.fileName, RequestBody.create(f.file, f.contentType));
            }
        }
        return multipart.build();
    }
}
