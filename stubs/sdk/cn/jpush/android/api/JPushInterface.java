/*
 * Plain stand-in for the JPush push SDK, a service that can't be had here: it keeps the alias and
 * tags the app sets and pushes nothing.
 */
package cn.jpush.android.api;

import android.content.Context;

import java.util.Collections;
import java.util.Set;

public class JPushInterface {

    private static String alias = "";
    private static Set<String> tags = Collections.emptySet();

    public static void setDebugMode(boolean debug) {
    }

    public static void init(Context context) {
    }

    public static void setAliasAndTags(Context context, String newAlias, Set<String> newTags, TagAliasCallback callback) {
        alias = newAlias;
        tags = newTags;
        if (callback != null) {
            callback.gotResult(0, alias, tags);
        }
    }
}
