package com.liulishuo.filedownloader;

/**
 * Stand-in for an obfuscated type of the outside downloader that u10ac_2 names: only its nested
 * type is named, and nothing calls a member of either.
 */
public interface u774 {

    interface u10ac_2 {
    }
}
