// Stand-in for Huawei HMS's ApiException (the vendor's SDK is served by no registry here):
// the checked exception HcmStrategy catches around HmsInstanceId calls.
package com.huawei.hms.common;

public class ApiException extends Exception {

    public ApiException(String message) {
        super(message);
    }
}
