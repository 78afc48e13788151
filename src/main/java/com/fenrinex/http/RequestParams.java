package com.fenrinex.http;

import org.json.JSONObject;

import java.util.HashMap;

/**
 * The values of one request to the platform server.
 */
public class RequestParams extends HashMap<String, String> {

    public String toJson() {
        return new JSONObject(this).toString();
    }
}
