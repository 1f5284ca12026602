package com.lannevel.adx.sdk;

import java.util.List;

/**
 * Stand-in for the adx SDK's load callback (an ad service, not rebuilt here).
 */
public interface LoadListener<T> {

    void onError(int code, String message);

    void onLoad(List<T> ads);
}
