/*
 * Declares one callback, onLogout, handed a single untyped Object argument.
 */
package com.jl.sdk.common;

public interface UserApiListenerInfo {

    void onLogout(Object obj);

}
