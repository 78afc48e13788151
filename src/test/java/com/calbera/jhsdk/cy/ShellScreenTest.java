/*
 * Robolectric tests of MainActivity, a shell that loads the H5 game in a WebView and bridges the
 * page's JavaScript calls to the juhexykjsdk channel SDK and the platform server from
 * WithPlatformServer. Each test starts a fresh activity and reads what was sent to the page from
 * the shadow WebView's last evaluated script. It also checks the events, role and pay recorded on
 * the juhexykjsdk instance. answer waits for a named callback and parses its JSON argument; seen
 * keeps one reply from being read twice. The after hook clears the paid flag so pay results do not
 * carry between tests.
 */
package com.calbera.jhsdk.cy;

import static helpers.Async.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Process;
import android.view.KeyEvent;
import android.view.View;

import com.yzfgame.lzz.bai.R;

import helpers.WithPlatformServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowWebView;

import sdk.newsdk.com.juhesdk.juhexykjsdk;

@RunWith(RobolectricTestRunner.class)
public class ShellScreenTest extends WithPlatformServer {
    private static final String GAME_URL = "https://h5.game.example/h5/game/channelv2?app=5016&report=and";
    private org.robolectric.android.controller.ActivityController<MainActivity> controller;
    private MainActivity activity;
    private android.webkit.WebView page;
    private juhexykjsdk juhe;
    /** The last script the page was handed that a test has read. */
    private String seen;

    @Before
    public void start() {
        // setup runs the activity through create, start, resume and visible, so the page has
        // already started loading when each test begins.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        com.tencent.smtt.sdk.WebView webView = activity.findViewById(R.id.webView);
        // The app's WebView wrapper returns the platform WebView through getView, and that view's
        // shadow records loads and scripts.
        page = (android.webkit.WebView) webView.getView();
        juhe = juhexykjsdk.getInstance(activity);
    }

    @After
    public void unpaid() {
        // Runs after every test, so a paid state set in one test cannot make another test's
        // payment succeed.
        juhexykjsdk.setPaid(false);
    }

    private ShadowWebView shadowPage() {
        return shadowOf(page);
    }

    /** Waits for the page's callback of that name and gives its argument. */
    private JSONObject answer(String callback) throws Exception {
        until(() -> {
            String js = shadowPage().getLastEvaluatedJavascript();
            // Compares by reference, not equals, so a later script with the same text still counts
            // as new, while the one already read does not.
            return js != seen && js.startsWith("javascript:" + callback);
        });
        String js = seen = shadowPage().getLastEvaluatedJavascript();
        // The argument is the text between the first '(' and the last ')'; "onLoginCallBack(
        // {\"status\":false})" gives " {\"status\":false}", which JSONObject accepts despite the
        // leading space.
        return new JSONObject(js.substring(js.indexOf('(') + 1, js.lastIndexOf(')')));
    }

    private JSONObject login() throws Exception {
        activity.jsChenYouLogin();
        return answer("onLoginCallBack");
    }

    private int visible(int id) {
        return activity.findViewById(id).getVisibility();
    }

    @Test
    public void startLoadsGameAndSwapsViews() {
        // Right after setup only the loading layout shows, and the game URL has been loaded.
        assertEquals(View.VISIBLE, visible(R.id.webView_loadinglayout));
        assertEquals(GAME_URL, shadowPage().getLastLoadedUrl());
        assertTrue(juhe.events.contains("init"));

        // Progress 100 counts as a finished load: the game layout shows and the loading layout
        // hides.
        shadowPage().getWebChromeClient().onProgressChanged(page, 100);
        assertEquals(View.VISIBLE, visible(R.id.webView_layout));
        assertEquals(View.GONE, visible(R.id.webView_loadinglayout));

        // After an error, the same progress 100 shows the fail layout instead.
        shadowPage().getWebViewClient().onReceivedError(page, -2, "offline", GAME_URL);
        shadowPage().getWebChromeClient().onProgressChanged(page, 100);
        assertEquals(View.VISIBLE, visible(R.id.webView_faillayout));

        // Loading a blank page first proves that the retry click loads the game URL again, rather
        // than leaving the old last URL in place.
        page.loadUrl("about:blank");
        activity.findViewById(R.id.webView_faillayout).performClick();
        assertEquals(GAME_URL, shadowPage().getLastLoadedUrl());
        assertEquals(View.VISIBLE, visible(R.id.webView_loadinglayout));
    }

    @Test
    public void onlyTheGameOriginStaysInThePage() {
        assertEquals(android.webkit.WebSettings.MIXED_CONTENT_NEVER_ALLOW, page.getSettings().getMixedContentMode());
        shadowPage().getWebViewClient().shouldOverrideUrlLoading(page, "https://h5.game.example/h5/game/next");
        assertEquals("https://h5.game.example/h5/game/next", shadowPage().getLastLoadedUrl());

        // A URL on another host is not loaded in the page; it leaves as an intent carrying that
        // URL.
        shadowPage().getWebViewClient().shouldOverrideUrlLoading(page, "https://other.example/h5/game/next");
        assertEquals("https://h5.game.example/h5/game/next", shadowPage().getLastLoadedUrl());
        android.content.Intent browser = shadowOf(activity).getNextStartedActivity();
        assertEquals("https://other.example/h5/game/next", browser.getDataString());
    }

    @Test
    public void initReturnsConfigAndDeviceValues() throws Exception {
        // jsChenYouInit returns its JSON directly instead of through a page callback; app 5016
        // matches the app parameter in GAME_URL.
        JSONObject init = new JSONObject(activity.jsChenYouInit());
        assertEquals("5016", init.getString("app"));
        assertEquals("calrezo", init.getString("channel"));
        assertEquals("android", init.getString("os"));
        assertEquals("1.0", init.getString("sdk_ver"));
        assertTrue(init.getInt("screen_w") > 0);
    }

    @Test
    public void loginPassesBothServerChecks() throws Exception {
        JSONObject reply = login();
        assertTrue(reply.getBoolean("status"));
        // The reply's data field is itself a JSON string, so it is parsed a second time.
        JSONObject data = new JSONObject(reply.getString("data"));
        assertEquals("calrezo", data.getString("callBackChannel"));
        // A 1 followed by five digits, such as 100042.
        assertTrue(data.getString("callBackUid").matches("1\\d{5}"));
        assertTrue(data.getString("callBackSession").length() > 10);
    }

    @Test
    public void failedChannelLoginReachesThePage() throws Exception {
        // With the server down, the login must still answer the page, with status false; until
        // polls for that text.
        whileServerDown(() -> {
            activity.jsChenYouLogin();
            // String.valueOf turns a script that is still null into "null", so the check does not
            // throw.
            until(() -> String.valueOf(shadowPage().getLastEvaluatedJavascript()).contains("onLoginCallBack( {\"status\":false"));
        });
    }

    @Test
    public void logoutAndSwitchAccountAnswerLoginOut() throws Exception {
        // Each logout-style call follows a login, and both logout and account switch answer
        // through the same logout callback.
        login();
        activity.jsChenYouLoginOut();
        assertTrue(answer("onLoginOutCallBack").getBoolean("status"));
        login();
        activity.jsChenYouSwitchAccount();
        assertTrue(answer("onLoginOutCallBack").getBoolean("status"));
    }

    @Test
    public void reportsReachJuhe() {
        // Scene createRoleInfo maps to the creatRole event and passes the roleId on.
        activity.jsChenYouReport("{\"scene\":\"createRoleInfo\",\"roleId\":\"77\",\"serverName\":\"s1\",\"roleLevel\":\"5\"}");
        assertEquals("creatRole", juhe.events.get(juhe.events.size() - 1));
        assertEquals("77", juhe.lastRole.getRoleid());
        // In-game reports use a numeric scene; 2 maps to upRole and carries the level.
        activity.jsChenYouReportInGame("{\"scene\":\"2\",\"roleId\":\"78\",\"roleLevel\":\"6\"}");
        assertEquals("upRole", juhe.events.get(juhe.events.size() - 1));
        assertEquals("6", juhe.lastRole.getLevel());
        int before = juhe.events.size();
        // A report without a scene records no event at all.
        activity.jsChenYouReportInGame("{\"roleId\":\"79\"}");
        assertEquals(before, juhe.events.size());
    }

    @Test
    public void payGoesThroughBothOrdersToJuhe() throws Exception {
        login();
        // While unpaid, the order still reaches the SDK with its money and an other value starting
        // with NO, but the page gets status false.
        activity.jsChenYouPay("{\"money\":\"6\",\"goodsId\":\"1\",\"gameOrder\":\"g1\"}");
        assertEquals(false, answer("onPayCallBack").getBoolean("status"));
        assertEquals("6", juhe.lastPay.getMoney());
        assertTrue(juhe.lastPay.getOther().startsWith("NO"));

        // Once paid is set, an order with only money succeeds.
        juhexykjsdk.setPaid(true);
        activity.jsChenYouPay("{\"money\":\"6\"}");
        assertTrue(answer("onPayCallBack").getBoolean("status"));

        // Text that is not JSON is answered with status false instead of throwing.
        activity.jsChenYouPay("not json");
        assertEquals(false, answer("onPayCallBack").getBoolean("status"));
    }

    @Test
    public void realNameAnswersWithServersWord() throws Exception {
        // Logs in first to learn the uid that the server will mark later.
        String uid = new JSONObject(login().getString("data")).getString("callBackUid");
        activity.jsChenYouRealName("{\"roleId\":\"1\"}");
        JSONObject reply = answer("onRealNameCallBack");
        assertTrue(reply.getBoolean("status"));
        // A fresh account is reported as not adult; after server.markAdult for that uid, the same
        // call reports adult, even with an empty object.
        assertEquals(false, new JSONObject(reply.getString("data")).getBoolean("isAdult"));

        server.markAdult(uid);
        activity.jsChenYouRealName("{}");
        assertEquals(true, new JSONObject(answer("onRealNameCallBack").getString("data")).getBoolean("isAdult"));
    }

    @Test
    public void backKeyExitsThroughChannelAndLifecycleReachesJuhe() {
        int before = juhe.events.size();
        // Lifecycle steps reach the SDK in order; restart runs onRestart and then onStart, which
        // the expected list mirrors.
        controller.pause().stop().restart();
        assertEquals(java.util.Arrays.asList("onPause", "onStop", "onRestart", "onStart"), juhe.events.subList(before, juhe.events.size()));

        // Back exits through the channel's loginoutGame, finishes the activity and kills the
        // process, which the shadow only records.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(juhe.events.contains("loginoutGame"));
        assertTrue(activity.isFinishing());
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }
}
