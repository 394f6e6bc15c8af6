/*
 * Exit outcome: JLApi.Myexit calls ExitSuccess("exit") from its positive button and fail("cancel")
 * from its negative one.
 */
package com.jl.sdk.common;

public interface ExitListener {

    void fail(String msg);

    void ExitSuccess(String msg);

}
