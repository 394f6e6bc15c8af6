/*
 * Receives the result object of a successful call, such as a payment.
 */
package cn.pridatra.servicecore.callback;

public interface ApiCallbackInfo {

    void onSuccess(Object object);

}
