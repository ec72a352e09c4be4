/*
 * Declares redeem calls that list gift info, get a code for a gift, verify a code and write a code
 * off, each answering through a RedeemCallback.
 */
package com.weltaria.common.managers;

public interface RedeemManager {

    String TAG = "COM-RedeemManager";

    void redeemGetAllInfo(RedeemCallback redeemCallback);

    void redeemGetCode(String giftId, RedeemCallback redeemCallback);

    void redeemVerifyCode(String code, RedeemCallback redeemCallback);

    void redeemOffCode(String giftId, String code, RedeemCallback redeemCallback);

    /**
     * Receives the answer of a redeem call.
     */
    interface RedeemCallback {
    }
}
