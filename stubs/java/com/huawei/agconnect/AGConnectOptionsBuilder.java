// Stand-in for Huawei AppGallery Connect's options builder (the vendor's SDK is served by no
// registry here): HcmStrategy builds options only to ask for the app id.
package com.huawei.agconnect;

import android.content.Context;

public class AGConnectOptionsBuilder {

    public AGConnectOptions build(Context context) {
        return new AGConnectOptions();
    }
}
