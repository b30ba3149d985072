package net.selrozo.b2b2c.android;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

import com.google.gson.JsonParser;

import org.robolectric.shadows.ShadowLooper;

import net.selrozo.b2b2c.android.common.MyShopApplication;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import server.ShopServer;

/**
 * What the tests and the start command share: the stand-in shop server on a free port with the app
 * pointed at it through `shop.server`, waiting for its replies, and reading what a screen shows.
 */
public final class TestShop {

    private TestShop() {
    }

    /** A fresh server (seed data) on a free port; the app's requests go to it from now on. */
    public static ShopServer startServer() {
        ShopServer server = ShopServer.start(0);
        System.setProperty("shop.server", server.url());
        return server;
    }

    /** Signs a seed member in by a real act=login POST and keeps the key where the app keeps it. */
    public static void signIn(ShopServer server, String name, String password) throws java.io.IOException {
        FormBody form = new FormBody.Builder().add("username", name).add("password", password).add("client", "android").build();
        Request request = new Request.Builder().url(server.url() + "/mobile/index.php?act=login").post(form).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            MyShopApplication.getInstance().setLoginKey(JsonParser.parseString(response.body().string())
                    .getAsJsonObject().getAsJsonObject("datas").get("key").getAsString());
        }
    }

    /** Runs the main looper, where the replies are handed on, until the condition holds (10 s at most). */
    public static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            ShadowLooper.idleMainLooper();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for the screen");
            }
            sleep(10);
        }
    }

    /** Runs the main looper until what the activity shows has stopped changing for half a second. */
    public static List<String> settle(Activity activity) {
        List<String> last = null;
        long stableSince = System.currentTimeMillis();
        long end = stableSince + 10000;
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            List<String> now = texts(activity.getWindow().getDecorView());
            if (!now.equals(last)) {
                last = now;
                stableSince = System.currentTimeMillis();
            } else if (System.currentTimeMillis() - stableSince > 500) {
                break;
            }
            sleep(20);
        }
        return last;
    }

    /** The texts shown under root (a hint where a box is empty), top to bottom and then left to right. */
    public static List<String> texts(View root) {
        List<TextView> views = new ArrayList<>();
        collect(root, views);
        final int[] a = new int[2];
        final int[] b = new int[2];
        Collections.sort(views, (x, y) -> {
            x.getLocationOnScreen(a);
            y.getLocationOnScreen(b);
            return a[1] != b[1] ? Integer.compare(a[1], b[1]) : Integer.compare(a[0], b[0]);
        });
        List<String> texts = new ArrayList<>();
        for (TextView view : views) {
            texts.add((view.getText().length() > 0 ? view.getText() : view.getHint()).toString());
        }
        return texts;
    }

    private static void collect(View view, List<TextView> out) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && (((TextView) view).getText().toString().trim().length() > 0
                || ((TextView) view).getHint() != null)) {
            out.add((TextView) view);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }

    private static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
