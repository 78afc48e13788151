/*
 * Starts one PlatformServer on port 18650 before the class's tests and stops it after them. Each
 * test boots an activity with Robolectric, idles the main looper and prints the visible view tree
 * under the content view. print walks that tree depth first, indenting two spaces per level and
 * showing each view's class, id name and text. The shell test then finds the WebView, prints the
 * URL its inner page last loaded, reports full progress to the page's chrome client and prints the
 * tree again; the demo test only prints.
 */
package examples;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import platformserver.PlatformServer;

/**
 * Starts a screen as the app starts, with the platform server stand-in running, and prints what it
 * shows. Run: mvn -q test -Dtest=Screens#shell (the H5 game shell) or -Dtest=Screens#demo (the SDK
 * demo).
 */
@RunWith(RobolectricTestRunner.class)
public class Screens {
    /**
     * Static, so the single server started before the class serves both tests.
     */
    private static PlatformServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = PlatformServer.start(18650);
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /**
     * A hidden or gone view is skipped together with its whole subtree. Views without an id print
     * no id, and TextViews, buttons included, add their text in quotes.
     */
    private static void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        String id = view.getId() == View.NO_ID ? "" : " #" + view.getResources().getResourceEntryName(view.getId());
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        System.out.println(indent + view.getClass().getSimpleName() + id + text);
        // The smtt WebView is printed, but its children are not walked, so its inner view does not
        // appear in the tree.
        if (view instanceof ViewGroup && !(view instanceof com.tencent.smtt.sdk.WebView)) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }

    private static <T extends Activity> T show(Class<T> screen) {
        T activity = Robolectric.buildActivity(screen).setup().get();
        // Idling runs the work the screen posted during startup, so the tree printed below shows
        // its state after that work.
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("--- " + screen.getName() + " shows:");
        print(activity.findViewById(android.R.id.content), "");
        return activity;
    }

    @Test
    public void shell() {
        com.calbera.jhsdk.cy.MainActivity shell = show(com.calbera.jhsdk.cy.MainActivity.class);
        com.tencent.smtt.sdk.WebView webView = shell.findViewById(com.yzfgame.lzz.bai.R.id.webView);
        // getView returns the system WebView inside the smtt one; Robolectric's shadow records
        // loads and the chrome client on that view.
        android.webkit.WebView page = (android.webkit.WebView) webView.getView();
        System.out.println("--- page loaded: " + shadowOf(page).getLastLoadedUrl());
        // Reporting progress 100 plays the end of loading, so the second print shows what the
        // screen changes once the page is done.
        shadowOf(page).getWebChromeClient().onProgressChanged(page, 100);
        System.out.println("--- once the page has loaded:");
        print(shell.findViewById(android.R.id.content), "");
    }

    @Test
    public void demo() {
        show(com.sdk.demo.MainActivity.class);
    }
}
