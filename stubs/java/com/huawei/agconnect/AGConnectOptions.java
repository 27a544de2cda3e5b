// Stand-in for Huawei AppGallery Connect's options (the vendor's SDK is served by no registry
// here). It reads no configuration: every path gives the same fixed placeholder.
package com.huawei.agconnect;

public final class AGConnectOptions {

    /** The value every path gives; a placeholder, not a real app id. */
    public static final String PLACEHOLDER = "stand-in";

    AGConnectOptions() { }

    public String getString(String path) {
        return PLACEHOLDER;
    }
}
