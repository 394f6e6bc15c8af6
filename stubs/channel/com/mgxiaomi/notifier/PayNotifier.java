// Stand-in for the channel SDK (sign-in and billing service), which no registry serves: just what FApi calls.
package com.mgxiaomi.notifier;

public interface PayNotifier {

    void onSuccess(String cpOrderID, String skuID, String extrasParams);

    void onCancel(String cpOrderID);

    void onFailed(String cpOrderID, String errorCode, String errorMessage);
}
