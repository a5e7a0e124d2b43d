/*
 * Handles a logout broadcast in two steps: it clears the stored user info, then posts
 * LoginoutEvent(true) on the default EventBus, so subscribers react after that data is gone.
 */
package com.ellelio.bike.receive;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.ellelio.framework.http.bean.LoginoutEvent;

import org.greenrobot.eventbus.EventBus;

import unnamed.UserManager;

public class LoginoutReceive extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {

        //清空本地登陆信息
        UserManager.getInstance().clearUserInfo();
        EventBus.getDefault().post(new LoginoutEvent(true));
    }
}
