/*
 * Loads a channel plug-in by its class name and then calls it in the order a game does: privacy
 * authorization, init, login, role creation and a charge. Every PolyListener result is printed as
 * its code and data. The charge carries a PayModel plus a JSONObject that holds the price and the
 * game's order number.
 */
package examples;

import android.app.Activity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.talvedor.sdk.base.inter.CommonInterface;
import org.talvedor.sdk.base.inter.PolyListener;
import org.talvedor.sdk.base.model.InitModel;
import org.talvedor.sdk.base.model.LoginModel;
import org.talvedor.sdk.base.model.PayModel;
import org.talvedor.sdk.base.model.RoleModel;

/**
 * Plays the program that loads a channel plug-in: it creates the plug-in for channel 3011 by name,
 * hands it a PolyListener that prints every result, and calls it as a game does.
 * Run: mvn -q test -Dtest=PluginLoaderExample
 */
@RunWith(RobolectricTestRunner.class)
public class PluginLoaderExample {

    /**
     * The channel is appended to the SdkImpl prefix, so "3011" loads SdkImpl3011. A missing class,
     * or one with no accessible no-argument constructor, throws ReflectiveOperationException; a
     * class that is not a CommonInterface throws ClassCastException.
     */
    public static CommonInterface load(String channel) throws ReflectiveOperationException {
        return (CommonInterface) Class.forName("org.talvedor.sdk.base.impl.SdkImpl" + channel).getDeclaredConstructor().newInstance();
    }

    @Test
    public void loadAndCallChannel3011() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PolyListener listener = (code, data) -> System.out.println("callback " + code + ": " + data);
        CommonInterface plugin = load("3011");
        System.out.println("loaded channel " + plugin.getChannelName() + " version " + plugin.getChannelVersion());
        // Only privateauthorization and init are handed the listener; login, roleCreate and charge
        // take none.
        plugin.privateauthorization(activity, listener);
        plugin.init(activity, new InitModel(), listener);
        plugin.login(activity, new LoginModel());
        RoleModel role = new RoleModel();
        role.roleId = "1001";
        role.roleName = "小李";
        plugin.roleCreate(activity, role);
        PayModel pay = new PayModel();
        pay.productName = "钻石";
        plugin.charge(activity, pay, new JSONObject().put("ProductPrice", 600).put("CpNumber", "order-1"));
        System.out.println("charge sent; XT answers unpaid until a test pays");
    }
}
