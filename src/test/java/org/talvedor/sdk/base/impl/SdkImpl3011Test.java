/*
 * Tests for the plugin of channel "3011", loaded through PluginLoaderExample and driven through
 * CommonInterface. Every callback is recorded: the code goes into codes and the last payload into
 * lastData. The test reads the plugin's effects from the XTApiManager stub that with(activity)
 * returns for the test's activity, looking at its option, lastOrder, lastRole and events. The stub
 * answers each call at once, so results can be checked right after a call, without waiting.
 * unpaid() resets the stub's static paid flag after each test.
 */
package org.talvedor.sdk.base.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Process;

import com.xiantu.sdk.XTApiManager;

import examples.PluginLoaderExample;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowProcess;
import org.talvedor.sdk.base.inter.CommonInterface;
import org.talvedor.sdk.base.inter.IActivityCycle;
import org.talvedor.sdk.base.model.InitModel;
import org.talvedor.sdk.base.model.LoginModel;
import org.talvedor.sdk.base.model.PayModel;
import org.talvedor.sdk.base.model.RoleModel;
import org.talvedor.sdk.base.util.CallbackCode;

@RunWith(RobolectricTestRunner.class)
public class SdkImpl3011Test {
    /**
     * Declared before xt, so the activity exists when xt's initializer looks up its manager.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final List<Integer> codes = new ArrayList<>();
    private Object lastData;
    private final CommonInterface plugin;
    private final XTApiManager xt = XTApiManager.with(activity);

    public SdkImpl3011Test() throws Exception {
        plugin = PluginLoaderExample.load("3011");
    }

    @After
    public void unpaid() {
        // The stub's paid flag is static and would otherwise carry into later tests.
        XTApiManager.setPaid(false);
    }

    /**
     * Records every init callback code and keeps the last payload.
     */
    private void init() {
        plugin.init(activity, new InitModel(), (code, data) -> {
            codes.add(code);
            lastData = data;
        });
    }

    @Test
    public void initRegistersWithMetaDataAndHandlesXtLogoutAndExit() {
        plugin.privateauthorization(activity, (code, data) -> codes.add(code));
        init();
        // The authorization callback comes first, then init's start code, and nothing else.
        assertEquals(List.of(CallbackCode.CallBack_PrivateauthorizationSuccess, CallbackCode.CallBack_Start), codes);
        // The ids and key that the plugin passed to register, read back from the Option the stub
        // stored.
        assertEquals("14162", xt.option.getGameId());
        assertEquals("1052", xt.option.getPromoteId());
        assertEquals("localaccesskey", xt.option.getAccessKey());

        // The stub's logout gives -1 with nobody logged in and 1 after a login. These map to
        // LoginExitFail and LoginExit, with the login's own code between them at indices 2 to 4.
        xt.logout();
        plugin.login(activity, new LoginModel());
        xt.logout();
        assertEquals(List.of(CallbackCode.CallBack_LoginExitFail, CallbackCode.CallBack_Login, CallbackCode.CallBack_LoginExit), codes.subList(2, 5));

        // Plays the user confirming the SDK's exit dialog; Robolectric records the process kill
        // instead of ending the JVM.
        xt.exitGame();
        assertTrue(activity.isFinishing());
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void loginGivesUserIdAndTokenOnlyAfterInit() {
        plugin.privateauthorization(activity, (code, data) -> {
            codes.add(code);
            lastData = data;
        });
        // Before init the stub has no Option, so login fails; index 0 holds the authorization
        // code.
        plugin.login(activity, new LoginModel());
        assertEquals(CallbackCode.CallBack_LoginFail, (int) codes.get(1));

        init();
        plugin.reLogin(activity, new LoginModel());
        assertEquals(CallbackCode.CallBack_Login, (int) codes.get(codes.size() - 1));
        Map<?, ?> account = (Map<?, ?>) lastData;
        // The stub builds user_id as "xt" plus the registered game id, and the token is a random
        // UUID, far longer than 10 characters.
        assertEquals("xt14162", account.get("user_id"));
        assertTrue(((String) account.get("token")).length() > 10);
    }

    @Test
    public void chargeSendsOrderAndReportsWhetherPaid() throws Exception {
        init();
        PayModel model = new PayModel();
        model.productName = "钻石";
        // Price and CpNumber come from the JSON and the product name from the model; paid is
        // false, so the stub answers -1 and PayFail follows Start.
        plugin.charge(activity, model, new JSONObject().put("ProductPrice", 141).put("CpNumber", "o-1"));
        assertEquals(141, xt.lastOrder.getProductPrice());
        assertEquals("o-1", xt.lastOrder.getCpNumber());
        assertEquals("钻石", xt.lastOrder.getProductName());
        assertEquals(List.of(CallbackCode.CallBack_Start, CallbackCode.CallBack_PayFail), codes);

        XTApiManager.setPaid(true);
        plugin.charge(activity, model, new JSONObject().put("CpNumber", "o-2"));
        // With no ProductPrice in the JSON the order price is 0; the paid call gives PaySuccess at
        // index 2.
        assertEquals(0, xt.lastOrder.getProductPrice());
        assertEquals(CallbackCode.CallBack_PaySuccess, (int) codes.get(2));
    }

    @Test
    public void roleReportsFillDefaultsAndNeedLogin() {
        init();
        RoleModel role = new RoleModel();
        role.roleId = "9";
        // Not logged in yet, so the stub rejects the role report, and the plugin answers
        // CreatRoleFail.
        plugin.roleLogin(activity, role);
        assertEquals(CallbackCode.CallBack_CreatRoleFail, (int) codes.get(1));

        plugin.login(activity, new LoginModel());
        // Index 2 holds the login code, so the create and upgrade reports take indices 3 and 4.
        plugin.roleCreate(activity, role);
        // Unset profession and fighting are filled with these defaults, and the values set later
        // pass through unchanged.
        assertEquals("角色职业", xt.lastRole.getRoleProfession());
        assertEquals("0", xt.lastRole.getCombat());
        role.profession = "剑客";
        role.fighting = "900";
        plugin.roleUpgrade(activity, role);
        assertEquals("剑客", xt.lastRole.getRoleProfession());
        assertEquals("900", xt.lastRole.getCombat());
        assertEquals(List.of(CallbackCode.CallBack_CreatRole, CallbackCode.CallBack_CreatRole), codes.subList(3, 5));
    }

    @Test
    public void activityResultReachesXtAndChannelIsNamed() {
        ((IActivityCycle) plugin).onActivityResult(activity, 7, 0, null);
        // The request code reaches the stub, recorded as an event.
        assertEquals(List.of("onActivityResult 7"), xt.events);
        assertEquals("3011", plugin.getChannelName());
        assertEquals("2.0.5.1.1", plugin.getChannelVersion());
    }
}
