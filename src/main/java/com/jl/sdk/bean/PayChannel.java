package com.jl.sdk.bean;

import java.io.Serializable;

/**
 * A way to pay offered by the JL cashier: its code (such as "platform" or "smspay") and the name
 * shown.
 */
public class PayChannel implements Serializable {

    private final String code;
    private final String name;

    public PayChannel(String code, String name) {
        this.code = code;
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }
}
