package net.selrozo.b2b2c.android;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import server.ShopServer;

/**
 * The start command (see README): like `am start` on a device, under Robolectric. Starts the
 * stand-in server, opens the activity named in -Dstart.args ("GoHomeStoreActivity chain_id=1"; none
 * opens the launcher) with its string extras, lets the replies arrive and prints the visible texts.
 * Its name keeps it out of the test run.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1200dp")
public class StartScreen {

    @Test
    public void start() throws Exception {
        ShopServer server = TestShop.startServer();
        Context context = RuntimeEnvironment.getApplication();
        // When start.args is unset or blank, trim leaves "" and split gives one empty element, so
        // args[0] is empty and the launcher activity opens. Runs of spaces between words count as
        // one separator.
        String[] args = System.getProperty("start.args", "").trim().split("\\s+");
        Intent intent;
        if (args[0].isEmpty()) {
            intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        } else {
            intent = new Intent(context, activityClass(context, args[0]));
        }
        for (int i = 1; i < args.length; i++) {
            // The limit of 2 keeps any further '=' in the value, so "q=a=b" puts extra q = "a=b".
            // A word with no '=' becomes an extra with an empty value.
            String[] pair = args[i].split("=", 2);
            intent.putExtra(pair[0], pair.length > 1 ? pair[1] : "");
        }
        // The class is taken from the intent's component, so both branches build the activity the
        // same way, with the extras attached.
        Activity activity = Robolectric.buildActivity(
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
        System.out.println("== " + activity.getClass().getSimpleName() + " (server " + server.url() + ")");
        for (String text : TestShop.settle(activity)) {
            System.out.println(text);
        }
        server.stop();
    }

    private static Class<?> activityClass(Context context, String name) throws Exception {
        ActivityInfo[] activities = context.getPackageManager()
                .getPackageInfo(context.getPackageName(), PackageManager.GET_ACTIVITIES).activities;
        for (ActivityInfo info : activities) {
            // A short name matches the first manifest activity whose full name ends in "." + name.
            // A full class name matches exactly.
            if (info.name.equals(name) || info.name.endsWith("." + name)) {
                return Class.forName(info.name);
            }
        }
        throw new IllegalArgumentException("no activity " + name + " in the manifest");
    }
}
