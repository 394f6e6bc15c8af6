// Stand-in for the channel SDK (sign-in and billing service), which no registry serves: just what FApi calls.
package com.mgxiaomi.entity;

import java.util.LinkedHashMap;
import java.util.Map;

/** An order handed to the channel's payment; toString lists what was set. */
public class OrderInfo {

    private final Map<String, Object> fields = new LinkedHashMap<>();

    public String getCpOrderID() {
        return (String) fields.get("cpOrderID");
    }

    public void setCpOrderID(String value) {
        fields.put("cpOrderID", value);
    }

    public void setGoodsName(String value) {
        fields.put("goodsName", value);
    }

    public void setGoodsDesc(String value) {
        fields.put("goodsDesc", value);
    }

    public void setCount(int value) {
        fields.put("count", value);
    }

    public void setAmount(double value) {
        fields.put("amount", value);
    }

    public void setGoodsID(String value) {
        fields.put("goodsID", value);
    }

    public void setExtrasParams(String value) {
        fields.put("extrasParams", value);
    }

    @Override
    public String toString() {
        return "OrderInfo" + fields;
    }
}
