/*
 * Stores values in the private SharedPreferences file "cache", always as strings: String, Integer,
 * Boolean, Float, Long and Double through String.valueOf, and any other object as Gson JSON. get
 * converts the stored text back according to the runtime class of the default value passed in. The
 * overloads without a Context use Utils.getApp(). Writes go through SPCompat, which calls apply
 * through reflection when it can and otherwise falls back to commit.
 */
package com.brasano.common.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.annotation.NonNull;

import com.google.gson.Gson;

import java.lang.reflect.Method;

/**
 * 使用SP保存一些信息
 */
public class SPUtils {
    /**
     * Reassigned on every getPreferences call, so it holds the instance most recently fetched.
     */
    public static SharedPreferences sharedPreferences;

    private static SharedPreferences getPreferences(Context context) {
        return sharedPreferences = context.getSharedPreferences("cache",
                Context.MODE_PRIVATE);
    }

    public static <E> void put(@NonNull String key, @NonNull E e) {
        put(Utils.getApp(), key, e);
    }


    public static <E> E get(@NonNull String key, @NonNull E e) {
        return get(Utils.getApp(), key, e);
    }

    public static <E> void put(Context context, @NonNull String key,
                               @NonNull E e) {
        // For example, put("n", 5) stores the string "5", and put("d", 1.5) stores "1.5".
        SharedPreferences.Editor editor = getPreferences(context).edit();// 获取编辑器

        if (e instanceof String || e instanceof Integer
                || e instanceof Boolean || e instanceof Float
                || e instanceof Long || e instanceof Double) {
            editor.putString(key, String.valueOf(e));
        } else {
            editor.putString(key, new Gson().toJson(e));
        }
        SPCompat.applyEditor(editor);
    }

    public static <E> E get(Context context, @NonNull String key, @NonNull E e) {
        // A missing key falls back to String.valueOf(e), so the six basic types return their
        // default unchanged; any other type returns e itself.
        String result = getPreferences(context).getString(key, String.valueOf(e));

        // The branch is chosen from the default's class: get("n", 0) on a stored "5" returns 5,
        // while stored text that does not parse, such as "abc", makes Integer.valueOf throw
        // NumberFormatException. Boolean.valueOf returns false for anything but "true".
        if (e instanceof String) {
            return (E) result;
        } else if (e instanceof Integer) {
            return (E) Integer.valueOf(result);
        } else if (e instanceof Boolean) {
            return (E) Boolean.valueOf(result);
        } else if (e instanceof Float) {
            return (E) Float.valueOf(result);
        } else if (e instanceof Long) {
            return (E) Long.valueOf(result);
        } else if (e instanceof Double) {
            return (E) Double.valueOf(result);
        } else return getPreferences(context).contains(key) ? (E) new Gson().fromJson(result, e.getClass()) : e;
    }

    private static class SPCompat {
        /**
         * Looked up once when SPCompat loads; it is null if Editor has no apply method.
         */
        private static final Method applyMethod = findApplyMethod();

        private static Method findApplyMethod() {
            try {
                Class cls = SharedPreferences.Editor.class;
                return cls.getMethod("apply");
            } catch (NoSuchMethodException unused) {
                return null;
            }
        }

        /**
         * Any reflection failure falls through to commit, which writes synchronously.
         */
        public static void applyEditor(SharedPreferences.Editor editor) {
            try {
                if (applyMethod != null) {
                    applyMethod.invoke(editor);
                    return;
                }
            } catch (Exception e) {
            }
            editor.commit();
        }

    }
}
