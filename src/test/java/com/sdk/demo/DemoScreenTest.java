/*
 * Robolectric tests that tap MainActivity's buttons and check two things: the calls that reach the
 * juhexykjsdk object for that activity (its events list, lastPay and lastRole) and the text
 * printed to System.out. The platform server started by WithPlatformServer answers logins, orders
 * and real-name checks. start() gives each test a fresh capture and activity. unpaid() resets the
 * static paid flag. Server answers arrive on another thread, so the tests wait for them with
 * until, which keeps draining the main looper.
 */
package com.sdk.demo;

import static helpers.Async.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.os.Process;
import android.view.KeyEvent;

import com.fenrinex.listener.ConfigResultCallBackListener;
import com.fenrinex.msdk.CYJHPlatformCore;
import com.yzfgame.lzz.bai.R;

import helpers.Async;
import helpers.WithPlatformServer;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowProcess;

import sdk.newsdk.com.juhesdk.juhexykjsdk;

@RunWith(RobolectricTestRunner.class)
public class DemoScreenTest extends WithPlatformServer {
    private MainActivity activity;
    private ByteArrayOutputStream out;
    private juhexykjsdk juhe;

    @Before
    public void start() {
        // Capture must begin before the activity is built, because setup() already prints the init
        // result that startInitsJuheAndForwardsLifecycle checks without tapping anything.
        out = Async.captureOut();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        juhe = juhexykjsdk.getInstance(activity);
    }

    @After
    public void unpaid() {
        // The paid flag is static, so it outlives the test that sets it; resetting it here keeps
        // later pay tests failing as they expect.
        juhexykjsdk.setPaid(false);
    }

    /**
     * Everything printed since start() or the last out.reset(), decoded as UTF-8 because the
     * messages are Chinese.
     */
    private String printed() {
        return out.toString(StandardCharsets.UTF_8);
    }

    private void tap(int id) {
        activity.findViewById(id).performClick();
    }

    /**
     * Blocks until the login line is printed, so callers can rely on a live platform session
     * afterwards.
     */
    private void login() {
        tap(R.id.loginBtn);
        until(() -> printed().contains("登陆成功: uid:"));
    }

    @Test
    public void startInitsJuheAndForwardsLifecycle() {
        assertTrue(printed().contains("初始化成功 true"));
        assertTrue(juhe.events.contains("application"));
        assertTrue(juhe.events.containsAll(java.util.Arrays.asList("onCreate", "init", "onStart", "onResume")));
    }

    @Test
    public void loginPrintsPlatformAccount() {
        login();
        // (?s) lets .* cross newlines; the uid is a 1 followed by five digits, matching the
        // server's numbering from 100001, after two spaces.
        assertTrue(printed().matches("(?s).*登陆成功: uid:  1\\d{5}\n.*"));
        assertTrue(printed().contains("登陆成功: channal:  5144\n"));
        assertTrue(printed().contains("登陆成功:  ext:  \n"));
    }

    @Test
    public void changeAccountAnswersChangeAccountCallback() {
        tap(R.id.changeAccountBtn);
        until(() -> printed().contains("切换账号成功: uid:  1"));
    }

    @Test
    public void payNeedsLoginAndAnswersJuhesResult() {
        // Only events added after this index belong to the logged-out tap.
        int before = juhe.events.size();
        tap(R.id.payBtn);
        // With no login the failure is printed at once, without waiting, and no Pay event reaches
        // juhe.
        assertTrue(printed().contains("支付失败"));
        assertFalse(juhe.events.subList(before, juhe.events.size()).contains("Pay"));

        login();
        tap(R.id.payBtn);
        // Splitting can give more than two pieces only once the failure text has appeared at least
        // twice; paid is still false, so the logged-in attempt also fails.
        until(() -> printed().split("支付失败").length > 2);
        // The order number comes from the server, which builds it as "NO" followed by the time and
        // a counter.
        assertTrue(juhe.lastPay.getOther().startsWith("NO"));

        juhexykjsdk.setPaid(true);
        // The server's counter makes each order number new, so the paid attempt must carry a
        // different one.
        String first = juhe.lastPay.getOther();
        tap(R.id.payBtn);
        until(() -> printed().contains("支付成功"));
        assertFalse(first.equals(juhe.lastPay.getOther()));
    }

    @Test
    public void logoutLogsInAgain() {
        login();
        // Clearing the capture drops the first login line, so the wait below can only match the
        // login that follows the logout.
        out.reset();
        tap(R.id.logoutBtn);
        assertTrue(printed().contains("注销成功"));
        until(() -> printed().contains("登陆成功: uid:"));
    }

    @Test
    public void reportsReachJuheAsM5144MapsThem() {
        int before = juhe.events.size();
        tap(R.id.loginserver);
        // The server-login report adds no event, while the create report does.
        assertEquals(before, juhe.events.size());
        tap(R.id.logincreate);
        assertEquals("creatRole", juhe.events.get(juhe.events.size() - 1));
        assertEquals("3", juhe.lastRole.getRoleid());
        assertEquals("风云再起", juhe.lastRole.getSname());
        tap(R.id.loginRoleLevel);
        tap(R.id.entryGameView);
        // The level report and the enter-game report both reach juhe as upRole.
        assertEquals(java.util.Arrays.asList("creatRole", "upRole", "upRole"), juhe.events.subList(before, juhe.events.size()));
    }

    @Test
    public void exitButtonEndsTheProcessThroughJuhe() {
        tap(R.id.logoutaccount);
        assertTrue(juhe.events.contains("loginoutGame"));
        assertTrue(printed().contains("退出成功"));
        assertTrue(activity.isFinishing());
        // Robolectric's ShadowProcess records the kill instead of ending the test JVM.
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void releasedSdkIgnoresCallsUntilNextInit() {
        // After release, login and role-create taps must add no events until init runs again.
        CYJHPlatformCore.getInstance().tgreleaseResource(activity);
        int before = juhe.events.size();
        tap(R.id.loginBtn);
        tap(R.id.logincreate);
        assertEquals(before, juhe.events.size());
    }

    @Test
    public void realNameAnswersFromServerOnlyWhenLoggedIn() {
        // One-element arrays let the anonymous listener store results that the test reads
        // afterwards.
        final Bundle[] answer = new Bundle[1];
        final String[] failure = new String[1];
        ConfigResultCallBackListener listener = new ConfigResultCallBackListener() {
            @Override
            public void onSuccess(Bundle bundle) {
                answer[0] = bundle;
            }

            @Override
            public void onFailture(String msg) {
                failure[0] = msg;
            }
        };
        CYJHPlatformCore.getInstance().RealName(activity, new HashMap<>(), listener);
        // When logged out, the failure is delivered at once, so no wait is needed.
        assertTrue(failure[0] != null);

        login();
        CYJHPlatformCore.getInstance().RealName(activity, new HashMap<>(), listener);
        until(() -> answer[0] != null);
        assertFalse(answer[0].getBoolean("isAdult"));

        // Pulls the uid digits from the printed login line; markAdult is keyed by the same
        // platform uid that the server's sessions map to.
        String uid = printed().replaceAll("(?s).*登陆成功: uid:  (\\d+)\n.*", "$1");
        server.markAdult(uid);
        // Cleared so the wait below sees the new answer, not the earlier one.
        answer[0] = null;
        CYJHPlatformCore.getInstance().RealName(activity, new HashMap<>(), listener);
        until(() -> answer[0] != null);
        assertTrue(answer[0].getBoolean("isAdult"));
    }

    @Test
    public void backKeyReleasesAndExits() {
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(activity.isFinishing());
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void loginFailsWhenServerCannotBeReached() throws Exception {
        // whileServerDown restarts the server in a finally block, so later tests get it back even
        // if this wait fails.
        whileServerDown(() -> {
            tap(R.id.loginBtn);
            until(() -> printed().contains("登陆失败"));
        });
    }
}
