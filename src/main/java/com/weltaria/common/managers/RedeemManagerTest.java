/*
 * Implements RedeemManager by logging each call name with its arguments, using a "test " prefix
 * under the interface TAG. None of the methods invokes its RedeemCallback, so no redeem result is
 * ever delivered to the caller.
 */
package com.weltaria.common.managers;

import com.weltaria.common.utils.DBTLogger;

public class RedeemManagerTest implements RedeemManager{

    @Override
    public void redeemGetAllInfo(RedeemCallback redeemCallback) {
        log("redeemGetAllInfo");
    }

    @Override
    public void redeemGetCode(String giftId,RedeemCallback redeemCallback) {
        log("redeemGetCode---infoId:" + giftId);
    }

    @Override
    public void redeemVerifyCode(String code, RedeemCallback redeemCallback) {
        log("redeemVerifyCode---code:" + code);
    }

    @Override
    public void redeemOffCode(String giftId, String code, RedeemCallback redeemCallback) {
        log("redeemOffCode---infoId:" +giftId + ",code:" + code);
    }


    private void log (String msg) {
        DBTLogger.LogD(TAG, "test " + msg);
    }
}
