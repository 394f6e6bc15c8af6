// Stand-in for the channel SDK (sign-in and billing service), which no registry serves: just what FApi calls.
package com.mgxiaomi;

import android.app.Activity;
import android.util.Log;

import com.mgxiaomi.entity.GameRoleInfo;
import com.mgxiaomi.entity.OrderInfo;

/** The channel's billing: logs the order and answers unpaid. */
public class Payment {

    private static final Payment instance = new Payment();

    public static Payment getInstance() {
        return instance;
    }

    public void pay(Activity activity, OrderInfo orderInfo, GameRoleInfo roleInfo) {
        Log.i("mgxiaomi", "pay " + orderInfo + " for " + roleInfo);
        Platform.getInstance().payNotifier.onFailed(orderInfo.getCpOrderID(), "-1", "unpaid");
    }
}
