/*
 * A 60-second countdown that ticks once a second, keeping the given button disabled and showing
 * the seconds left, then re-enables it with its retry text; the inherited start() must be called
 * to begin.
 */
package com.melnefen.Benelux.tool;

import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * 获取短信验证码的倒计时: 60 秒内按钮不可点并显示剩余秒数, 结束后恢复为 "重新获取验证码"
 */
public class MyCountTimer extends CountDownTimer {

    private static final long MILLIS_IN_FUTURE = 60 * 1000;
    private static final long COUNT_DOWN_INTERVAL = 1000;

    private final TextView button;

    public MyCountTimer(TextView button) {
        super(MILLIS_IN_FUTURE, COUNT_DOWN_INTERVAL);
        this.button = button;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        button.setEnabled(false);
        // Adding 999 rounds the remaining time up, so 59,400 ms shows 60 and 500 ms shows 1 rather
        // than 0.
        button.setText((millisUntilFinished + 999) / 1000 + "秒后重新获取");
    }

    @Override
    public void onFinish() {
        button.setEnabled(true);
        button.setText("重新获取验证码");
    }
}
