/*
 * Receives the result of a login made through the SDK wrapper.
 */
package cn.pridatra.servicecore.callback;

public interface AppCallbackInfo {
    void onSuccess(Object object);
}
