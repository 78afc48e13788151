/*
 * Bridges the inner platform class to this SDK's own listener, request and config types. Each
 * inherited hook that takes inner types casts or copies its arguments, then calls an overload that
 * takes the outer types. The abstract overloads are the ones a channel subclass implements.
 */
package com.teltario.api.sdk;

import android.content.Context;

import com.teltario.http.RequestParams;
import com.teltario.listener.CYJHPlatFormCallBackListener;
import com.teltario.listener.ConfigResultCallBackListener;
import com.teltario.model.CYJHConfigBean;

import org.json.JSONObject;

import java.util.HashMap;

/**
 * The inner SDK's platform with this SDK's types: the inner framework's calls are handed to the
 * methods a channel adapter here overrides.
 */
public abstract class CYJHSdkPlatform extends com.fenrinex.api.sdk.CYJHSdkPlatform {
    /**
     * Kept as the outer type, so subclasses can read its added game fields without a cast.
     */
    protected CYJHConfigBean init;

    public CYJHSdkPlatform(Context cxt, CYJHConfigBean init, CYJHPlatFormCallBackListener initListener) {
        super(cxt, init, initListener);
        this.init = init;
    }

    protected abstract void initPaltform(CYJHPlatFormCallBackListener listener, boolean isProductServer);

    protected abstract void payPaltform(RequestParams requestParams, Context cxt, HashMap<String, String> payParams, JSONObject orderInfo);

    @Override
    protected void initPaltform(com.fenrinex.listener.CYJHPlatFormCallBackListener listener, boolean isProductServer) {
        // The cast throws ClassCastException if the listener is not this SDK's subtype.
        initPaltform((CYJHPlatFormCallBackListener) listener, isProductServer);
    }

    @Override
    protected void payPaltform(com.fenrinex.http.RequestParams params, Context cxt, HashMap<String, String> payParams, JSONObject orderInfo) {
        // An inner RequestParams cannot be cast to the outer subclass, so a new outer one is built
        // and given its contents through putAll.
        RequestParams requestParams = new RequestParams();
        requestParams.putAll(params);
        payPaltform(requestParams, cxt, payParams, orderInfo);
    }

    /**
     * Calling super reaches the inner implementation directly, so it does not loop back through
     * the override below.
     */
    public void RealName(Context context, HashMap<String, String> infos, ConfigResultCallBackListener resultListener) {
        super.RealName(context, infos, resultListener);
    }

    @Override
    public void RealName(Context context, HashMap<String, String> infos, com.fenrinex.listener.ConfigResultCallBackListener resultListener) {
        // Casts to the outer listener; a listener of any other type throws ClassCastException.
        RealName(context, infos, (ConfigResultCallBackListener) resultListener);
    }
}
