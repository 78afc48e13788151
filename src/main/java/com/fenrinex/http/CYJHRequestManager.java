/*
 * Each call posts the JSON body on a new thread to the config's server URL with the action
 * appended. It then posts one answer to the main looper: success with the data object and its uid
 * and session, error for a non-zero code or a failed read or parse, or timeout.
 */
package com.fenrinex.http;

import android.os.Handler;
import android.os.Looper;

import com.fenrinex.http.core.CYJHRequestCallBack;
import com.fenrinex.model.CYJHConfigBean;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Posts JSON to the platform server named in the config and answers on the main thread. The
 * server answers {"code":0,"data":{...}}; any other code is an error.
 */
public class CYJHRequestManager {
    /**
     * Ten seconds each for connecting and for reading; running out of either ends in
     * onRequestTimeout.
     */
    private static final int TIMEOUT_MS = 10000;
    /**
     * Bound to the main looper, so every callback runs on the UI thread, whichever thread made the
     * request.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * No separator is added between the URL and the action, so the login URL is serverUrl followed
     * directly by "login" and serverUrl needs its own trailing slash.
     */
    public void loginPlatformRequst(String json, CYJHRequestCallBack callBack, CYJHConfigBean init) {
        request("login", json, callBack, init);
    }

    public void request(final String action, final String json, final CYJHRequestCallBack callBack, final CYJHConfigBean init) {
        new Thread(() -> {
            try {
                HttpURLConnection conn = (HttpURLConnection) new URL(init.getServerUrl() + action).openConnection();
                conn.setConnectTimeout(TIMEOUT_MS);
                conn.setReadTimeout(TIMEOUT_MS);
                conn.setRequestMethod("POST");
                conn.setDoOutput(true);
                conn.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                try (OutputStream out = conn.getOutputStream()) {
                    out.write(json.getBytes(StandardCharsets.UTF_8));
                }
                // Statuses of 400 and above read the error body, so a 500 with
                // {"code":1,"msg":"x"} still reaches onRequestError("x").
                InputStream in = conn.getResponseCode() < 400 ? conn.getInputStream() : conn.getErrorStream();
                JSONObject answer = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
                // A missing code counts as -1, so an answer without one is treated as an error; a
                // missing msg gives an empty message.
                if (answer.optInt("code", -1) != 0) {
                    handler.post(() -> callBack.onRequestError(answer.optString("msg")));
                    return;
                }
                JSONObject data = answer.getJSONObject("data");
                // uid and session are read from data and are empty when absent.
                handler.post(() -> callBack.onRequestSuccess(data.toString(), data.optString("uid"), data.optString("session")));
            } catch (SocketTimeoutException e) {
                handler.post(() -> callBack.onRequestTimeout(e.toString()));
            } catch (IOException | JSONException e) {
                handler.post(() -> callBack.onRequestError(e.toString()));
            }
        }).start();
    }
}
