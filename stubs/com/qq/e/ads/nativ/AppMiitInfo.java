package com.qq.e.ads.nativ;

/**
 * Stand-in for the gdt SDK's app info of an app ad (an ad service, not rebuilt here).
 */
public final class AppMiitInfo {
    private final String appName;

    public AppMiitInfo(String appName) {
        this.appName = appName;
    }

    public String getAppName() {
        return appName;
    }
}
