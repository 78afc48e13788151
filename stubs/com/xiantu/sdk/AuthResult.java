// Stand-in for the XT SDK (sign-in and billing service), which no registry serves.
package com.xiantu.sdk;

public class AuthResult {
    private final int code;
    private final String uid;
    private final String token;

    public AuthResult(int code, String uid, String token) {
        this.code = code;
        this.uid = uid;
        this.token = token;
    }

    public int getCode() {
        return code;
    }

    public String getUid() {
        return uid;
    }

    public String getToken() {
        return token;
    }

    /** The stand-in's guest accounts are not real-name verified. */
    public String getIdCard() {
        return "";
    }

    public String getRealName() {
        return "";
    }
}
