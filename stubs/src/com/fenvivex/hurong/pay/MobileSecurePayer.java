// A plain stand-in for the payment service of the older recharge screen (personal/activity/ChongZhiActivity):
// no payment is made; every pay() answers "not paid" to the caller's handler, the way a result comes back.
package com.fenvivex.hurong.pay;

import android.app.Activity;
import android.os.Handler;

public class MobileSecurePayer {

    /** ret_code of the answer: anything but "0000" (paid) or "2008" (processing) reads as failed. */
    private static final String RET_NOT_PAID = "9999";

    /**
     * Sends the result as a JSON string in msg.obj with msg.what = what.
     */
    public boolean pay(String content, Handler handler, int what, Activity activity, boolean testMode) {
        // Ignores content, activity and testMode; the real payer pays the order given in content.
        String result = "{\"ret_code\":\"" + RET_NOT_PAID + "\",\"ret_msg\":\"未支付\",\"result_pay\":\"FAILURE\"}";
        handler.sendMessage(handler.obtainMessage(what, result));
        return true;
    }
}
