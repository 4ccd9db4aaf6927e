/*
 * Stores the chosen theme (light, dark or follow system) in private shared preferences, with an
 * in-memory cache, and turns it into AppCompat night modes. getModel reads the stored number once
 * and caches it, and saveModel updates the cache and preferences together. switchModel saves the
 * choice, runs an optional callback, then after a delay sets the activity's local night mode and
 * recreates it. applyNightMode sets the app-wide default instead, and isDarkMode resolves the
 * choice to true or false, asking the system configuration for SYSTEM.
 */
package xxx.inner.android.common2;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Handler;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * 主题模式管理
 */
public final class ThemeManager {

    public static enum ThemeModel {
        LIGHT(0),
        DARK(1),
        SYSTEM(2);

        /**
         * Number stored in preferences for each choice; getModel maps it back.
         */
        private final int value;

        ThemeModel(int value) {
            this.value = value;
        }

        public final int getValue() {
            return value;
        }

    }

    public static final ThemeManager INSTANCE = new ThemeManager();
    /**
     * Null until the first read or save; after that, preferences are not read again in this
     * process.
     */
    private static Integer cachedModel;

    private ThemeManager() {
    }

    public final ThemeModel getModel(Context context) {
        if (cachedModel == null) {
            SharedPreferences sharedPreferences = context.getSharedPreferences("dangerous_to_open", Activity.MODE_PRIVATE);
            // With no saved value the default is SYSTEM (2).
            cachedModel = sharedPreferences.getInt("mThemeModel", ThemeModel.SYSTEM.getValue());
        }
        int value = cachedModel;
        ThemeModel model;
        switch (value) {
            case 0:
                model = ThemeModel.LIGHT;
                break;
            case 1:
                model = ThemeModel.DARK;
                break;
            case 2:
                model = ThemeModel.SYSTEM;
                break;
            // Any unknown stored number falls back to SYSTEM.
            default:
                model = ThemeModel.SYSTEM;
        }
        return model;
    }

    public final void saveModel(AppCompatActivity activity, ThemeModel model) {
        // The cache is set first so that reads see the new choice at once, while apply() writes
        // preferences in the background.
        cachedModel = model.getValue();
        activity.getSharedPreferences("dangerous_to_open", Activity.MODE_PRIVATE)
                .edit()
                .putInt("mThemeModel", model.getValue())
                .apply();
    }

    // Default-argument bridge: mask bit 4 selects a 400 ms delay, bit 8 drops the callback.
    public static void switchModel(ThemeManager themeManager, ThemeModel model, AppCompatActivity activity, long delay, Function0 onStart, int mask, Object o) {
        // For example, mask 12 gives a 400 ms delay and no callback, whatever delay and onStart
        // were passed.
        if ((mask & 4) != 0) {
            delay = 400L;
        }
        if ((mask & 8) != 0) {
            onStart = (Function0) null;
        }
        themeManager.switchModel(model, activity, delay, onStart);
    }

    public final void switchModel(ThemeModel model, AppCompatActivity activity, long delay, Function0<Unit> onStart) {
        saveModel(activity, model);
        if (onStart != null) {
            onStart.invoke();
        }
        // new Handler() binds to the calling thread's looper, so this must run on a thread that
        // has one; the callback has already run before this delayed switch.
        new Handler().postDelayed(new Runnable() {
            @Override
            public final void run() {
                AppCompatDelegate delegate = activity.getDelegate();
                ThemeModel themeModel = model;
                int mode;
                switch (themeModel) {
                    case LIGHT:
                        // 1, 2 and -1 are AppCompatDelegate's MODE_NIGHT_NO, MODE_NIGHT_YES and
                        // MODE_NIGHT_FOLLOW_SYSTEM.
                        mode = 1;
                        break;
                    case DARK:
                        mode = 2;
                        break;
                    case SYSTEM:
                        mode = -1;
                        break;
                    default:
                        throw new NoWhenBranchMatchedException();
                }
                delegate.setLocalNightMode(mode);
                // The activity is rebuilt so that its views pick up the new mode.
                activity.recreate();
            }
        }, delay);
    }

    public final void applyNightMode(Context context) {
        ThemeModel model = getModel(context);
        int mode;

        switch (model) {
            case LIGHT:
                mode = 1;
                break;
            case DARK:
                mode = 2;
                break;
            case SYSTEM:
                mode = -1;
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        // Sets the process-wide default, unlike the per-activity mode set in switchModel.
        AppCompatDelegate.setDefaultNightMode(mode);
    }

    public final boolean isDarkMode(Context context) {
        if (cachedModel == null) {
            getModel(context);
        }

        Integer value = cachedModel;
        boolean isDark = false;

        // LIGHT gives false, DARK gives true and SYSTEM asks the system; a stored number outside 0
        // to 2 gives false.
        if (value == null || value != ThemeModel.LIGHT.getValue()) {
            if (value == null || value != ThemeModel.DARK.getValue()) {
                if (value != null && value == ThemeModel.SYSTEM.getValue()) {
                    isDark = isSystemDark(context);
                }
            } else {
                isDark = true;
            }
        } else {
            isDark = false;
        }
        return isDark;
    }

    public final boolean isSystemDark(Context context) {
        Context app = context.getApplicationContext();
        Configuration configuration = app.getResources().getConfiguration();
        // 33 is UI_MODE_TYPE_NORMAL (1) plus UI_MODE_NIGHT_YES (32), so another UI type with night
        // on, such as a TV, returns false.
        return configuration.uiMode == 33;
    }
}
