/*
 * Stores the user's language choice as a language tag in SP and applies it both to a context's
 * resources and to the JVM default locale.
 */
package com.brasano.common.utils;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.text.TextUtils;

import java.util.Locale;

/**
 * The app's chosen language, kept in SP as a language tag. Nothing chosen means the system's.
 */
public class LocaleUtils {

    private static final String KEY_LOCALE = "locale";

    private LocaleUtils() {
    }

    /**
     * The saved locale, or null when none was chosen.
     */
    public static Locale getLocale(Context context) {
        String tag = SPUtils.get(context, KEY_LOCALE, "");
        // An empty tag means no choice was made; a malformed tag does not throw, because
        // forLanguageTag ignores the ill-formed parts.
        return TextUtils.isEmpty(tag) ? null : Locale.forLanguageTag(tag);
    }

    /**
     * Saves the locale and applies it to the context's resources; null leaves everything as it is.
     */
    public static void setLocale(Context context, Locale locale) {
        if (locale == null) {
            return;
        }
        SPUtils.put(context, KEY_LOCALE, locale.toLanguageTag());
        // Changes the default for the whole process, so callers of Locale.getDefault(), such as
        // DateUtils, format in the new language.
        Locale.setDefault(locale);
        Resources resources = context.getResources();
        // Copied so that the live configuration is not changed in place before updateConfiguration
        // applies it.
        Configuration config = new Configuration(resources.getConfiguration());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            config.setLocale(locale);
        } else {
            config.locale = locale;
        }
        // Only this context's Resources are updated; other existing contexts keep their language
        // until the locale is applied to them too.
        resources.updateConfiguration(config, resources.getDisplayMetrics());
    }
}
