// Stand-in for the channel SDK (sign-in and billing service), which no registry serves: just what FApi calls.
package com.mgxiaomi.notifier;

public interface ExitNotifier {

    void onSuccess();

    void onFailed(String errorCode, String errorMessage);
}
