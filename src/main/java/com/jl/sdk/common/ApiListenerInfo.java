/*
 * Success-only callback that JLApi.login and JLApi.payment pass on, carrying an untyped result.
 */
package com.jl.sdk.common;

public interface ApiListenerInfo {

    void onSuccess(Object obj);

}
