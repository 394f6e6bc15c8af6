/*
 * Receives the result of SDK initialization as a failure or success message.
 */
package cn.pridatra.servicecore.callback;

public interface InitCallback {

    void fail(String msg);

    void Success(String msg);

}
