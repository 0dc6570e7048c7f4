/*
 * Handles posted messages by running the default handling and then reading the message's arg1 as a
 * progress value.
 */
package com.fenvivex.hurong.HRPresenter.Main;

import android.os.Handler;
import android.os.Message;

public class MyHandler extends Handler {

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        int progress = msg.arg1;

    }
}
