// Stand-in for the Juhe SDK (sign-in and billing service), which no registry serves.
package sdk.newsdk.com.juhesdk;

import android.app.Application;

/**
 * The SDK's startup: binds the SDK to the application.
 */
public class JuheApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        juhexykjsdk.restart();
        juhexykjsdk.getInstance(this).events.add("application");
    }
}
