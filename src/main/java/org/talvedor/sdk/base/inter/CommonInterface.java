/*
 * Contract that a channel plug-in fulfils for the loader: privacy consent, init, login and
 * relogin, payment, role reports, exit view, real-name page and account id. Only
 * privateauthorization and init receive a PolyListener to answer through.
 */
package org.talvedor.sdk.base.inter;

import android.app.Activity;

import org.json.JSONObject;
import org.talvedor.sdk.base.model.InitModel;
import org.talvedor.sdk.base.model.LoginModel;
import org.talvedor.sdk.base.model.PayModel;
import org.talvedor.sdk.base.model.RoleModel;

/**
 * What the loader calls on a channel plug-in.
 */
public interface CommonInterface {
    void privateauthorization(Activity activity, PolyListener polyListener);

    void init(Activity activity, InitModel model, PolyListener polyListener);

    void showExitView(Activity activity);

    boolean hasExitView();

    void openRealNamePage(Activity activity);

    void setDebug(boolean isDebug);

    void login(Activity activity, LoginModel model);

    void reLogin(Activity activity, LoginModel model);

    boolean showPersonView(Activity activity);

    /**
     * The PayModel describes the order; the JSON object travels with it unchanged by this
     * contract.
     */
    void charge(Activity activity, PayModel model, JSONObject data);

    void roleLogin(Activity activity, RoleModel model);

    void roleCreate(Activity activity, RoleModel model);

    void roleUpgrade(Activity activity, RoleModel model);

    void controlFlow(Activity activity, boolean isCreate);

    String getUserId();

    /**
     * The account id is both read and set here, so the loader can store it on the plug-in.
     */
    void setUserId(String id);

    String getChannelVersion();

    String getChannelName();
}
