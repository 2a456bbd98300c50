package com.obvaza.transportzt;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.provider.Settings;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obvaza.transportzt.injection.Injection;
import com.obvaza.transportzt.screens.splash.SplashScreenModelImpl;

import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.TimeUnit;
import java.util.function.Supplier;

import okhttp3.mockwebserver.MockWebServer;

/** Waits for work that the app hands to background threads and back to the main looper. */
public final class TestSupport {

    private TestSupport() {
    }

    /** Points the app's API and static map settings at url, as a start with -Dtransportzt.api.url would. */
    public static void useApi(String url) {
        // A device has an Android id; Robolectric's starts without one.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID, "robolectric");
        System.setProperty("transportzt.api.url", url);
        System.setProperty("transportzt.maps.url", url);
        App.Companion.setInjection(new Injection(RuntimeEnvironment.getApplication()));
    }

    /** The path of the server's next request to the transport API, past those for map images. */
    public static String nextApiPath(MockWebServer server) throws InterruptedException {
        String path;
        do {
            path = server.takeRequest(10, TimeUnit.SECONDS).getPath();
        } while (!path.startsWith("/data"));
        return path;
    }

    /** Loads the bundled routes the way the splash screen does. */
    public static void loadBundledRoutes() {
        new SplashScreenModelImpl().loadRoutesData().blockingGet();
    }

    /** The row view at position, once the list has laid it out. */
    public static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        return waitFor(() -> {
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
            return holder == null ? null : holder.itemView;
        });
    }

    /** The shown TextView below root with this text, such as a Snackbar's message, or null. */
    public static View shown(View root, String text) {
        if (root instanceof TextView && root.isShown() && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = shown(((ViewGroup) root).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    public static <T> T waitFor(Supplier<T> value) {
        long end = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            T result = value.get();
            if (result != null && !Boolean.FALSE.equals(result)) {
                return result;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        fail("timed out waiting");
        return null;
    }
}
