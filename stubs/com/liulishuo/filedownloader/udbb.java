package com.liulishuo.filedownloader;

/**
 * Stand-in for an obfuscated type of the outside downloader that u10ac_2 names; nothing calls a
 * member of it, so it is empty.
 */
public interface udbb {
}
