package com.jl.sdk.httpnew;

/**
 * The outcome of a request to the JL server, on the main thread.
 */
public interface CallBackString {

    void onFailure(int errCode, String errMsg);

    void onResponse(String json);
}
