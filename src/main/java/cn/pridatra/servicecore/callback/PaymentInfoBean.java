package cn.pridatra.servicecore.callback;

import com.jl.sdk.model.PaymentInfo;

/**
 * The game's payment order, with the same fields as the SDK's PaymentInfo.
 */
public class PaymentInfoBean extends PaymentInfo {
}
