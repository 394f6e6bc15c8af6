/*
 * Outcome of JLApi.initInterface: either fail or Success, each with a message.
 */
package com.jl.sdk.common;

public interface InitListener {

    void fail(String msg);

    void Success(String msg);

}
