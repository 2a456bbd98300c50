// Stand-in for RateThisApp (com.kobakei.ratethisapp, not served by any registry): counts launches
// and asks for a rating once the app has been launched LAUNCH_TIMES times over INSTALL_DAYS days.
package com.kobakei.ratethisapp;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

import java.util.concurrent.TimeUnit;

public final class RateThisApp {

    public static final int LAUNCH_TIMES = 10;
    public static final int INSTALL_DAYS = 7;

    static final String PREFS = "RateThisApp";
    static final String KEY_FIRST_LAUNCH = "first_launch_time";
    static final String KEY_LAUNCH_TIMES = "launch_times";
    static final String KEY_OPT_OUT = "opt_out";

    private static Config config = new Config();

    private RateThisApp() {
    }

    public static void init(Config config) {
        RateThisApp.config = config;
    }

    /** Keeps the first launch time and counts this launch. */
    public static void onCreate(Context context) {
        SharedPreferences prefs = prefs(context);
        SharedPreferences.Editor editor = prefs.edit();
        if (!prefs.contains(KEY_FIRST_LAUNCH)) {
            editor.putLong(KEY_FIRST_LAUNCH, System.currentTimeMillis());
        }
        editor.putInt(KEY_LAUNCH_TIMES, prefs.getInt(KEY_LAUNCH_TIMES, 0) + 1).apply();
    }

    public static boolean showRateDialogIfNeeded(Context context) {
        SharedPreferences prefs = prefs(context);
        long days = TimeUnit.MILLISECONDS.toDays(
                System.currentTimeMillis() - prefs.getLong(KEY_FIRST_LAUNCH, System.currentTimeMillis()));
        boolean due = !prefs.getBoolean(KEY_OPT_OUT, false)
                && prefs.getInt(KEY_LAUNCH_TIMES, 0) >= LAUNCH_TIMES && days >= INSTALL_DAYS;
        if (due) {
            showRateDialog(context);
        }
        return due;
    }

    private static void showRateDialog(final Context context) {
        // A Config id left at 0 has no fallback text here, unlike RateThisApp, which uses its own
        // strings.
        new AlertDialog.Builder(context)
                .setTitle(config.titleId)
                .setMessage(config.messageId)
                .setPositiveButton(config.yesButtonId, (dialog, which) -> {
                    optOut(context);
                    Intent intent = new Intent(Intent.ACTION_VIEW,
                            Uri.parse("market://details?id=" + context.getPackageName()));
                    try {
                        context.startActivity(intent);
                    } catch (ActivityNotFoundException ignored) {
                        // no store on this device
                    }
                })
                .setNegativeButton(config.noButtonId, (dialog, which) -> optOut(context))
                .setNeutralButton(config.cancelButtonId, (dialog, which) ->
                        // Later: the conditions start over from now.
                        prefs(context).edit().putLong(KEY_FIRST_LAUNCH, System.currentTimeMillis())
                                .putInt(KEY_LAUNCH_TIMES, 0).apply())
                .show();
    }

    private static void optOut(Context context) {
        prefs(context).edit().putBoolean(KEY_OPT_OUT, true).apply();
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /**
     * Carries no criteria here: RateThisApp's Config also takes the install days and launch count,
     * which this stub fixes at INSTALL_DAYS and LAUNCH_TIMES.
     */
    public static final class Config {
        int titleId;
        int messageId;
        int yesButtonId;
        int noButtonId;
        int cancelButtonId;

        public void setTitle(int stringId) {
            titleId = stringId;
        }

        public void setMessage(int stringId) {
            messageId = stringId;
        }

        public void setYesButtonText(int stringId) {
            yesButtonId = stringId;
        }

        public void setNoButtonText(int stringId) {
            noButtonId = stringId;
        }

        public void setCancelButtonText(int stringId) {
            cancelButtonId = stringId;
        }
    }
}
