/*
 * Receives the outcome of an exit request as a failure or success message.
 */
package cn.pridatra.servicecore.callback;

public interface ExitCallback {

    void fail(String msg);

    void ExitSuccess(String msg);

}
