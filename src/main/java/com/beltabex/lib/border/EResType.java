package com.beltabex.lib.border;

/** Where a border's images are: bundled assets or downloaded files. */
public enum EResType {
    ASSET, ONLINE
}
