/*
 * Is notified with the SDK's object each time the SDK reports a logout.
 */
package cn.pridatra.servicecore.callback;

public interface UserApiCallbackInfo {

    void onLogout(Object object);

}
