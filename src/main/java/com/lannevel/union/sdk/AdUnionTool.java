package com.lannevel.union.sdk;

import android.app.Application;
import android.content.Context;

import com.lannevel.adx.sdk.AdTool;
import com.lannevel.union.sdk.utils.UnionActivityUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Entry point of the union SDK. The host app calls init once, from its Application, with the app
 * id of each ad source.
 */
public final class AdUnionTool {
    /**
     * This is created eagerly. Every caller shares the one instance, and with it the one context
     * and id map.
     */
    private static final AdUnionTool adTool = new AdUnionTool();
    private Context context;
    private Map<String, String> appIds = new HashMap<>();

    private AdUnionTool() {
    }

    public static AdUnionTool getAdTool() {
        return adTool;
    }

    public void init(Context context, Map<String, String> appIds) {
        // The application context is kept so that no Activity is held past its life. The cast when
        // registering needs it to be the Application.
        this.context = context.getApplicationContext();
        // The map is copied, so the host's later changes to its own map do not reach here.
        this.appIds = new HashMap<>(appIds);
        AdTool.getAdTool().init(this.context);
        ((Application) this.context).registerActivityLifecycleCallbacks(UnionActivityUtils.getInstance());
    }

    /**
     * This is null until init has run.
     */
    public Context getContext() {
        return this.context;
    }

    /**
     * The app id the host gave for a source, such as "gdt"; null for a source it gave none.
     */
    public String getAppId(String source) {
        return this.appIds.get(source);
    }
}
