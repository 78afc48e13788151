package com.fenrinex.http.core;

/**
 * The platform server's answer to one request, on the main thread.
 */
public interface CYJHRequestCallBack {
    void onRequestSuccess(String content, String uid, String session);

    void onRequestError(String errorMsg);

    void onRequestTimeout(String errorMsg);
}
