/*
 * Connects the app to the RongCloud IM SDK through one process-wide instance that supplies user
 * info, receives messages and watches the connection state. init creates that instance once with
 * double-checked locking, and the constructor registers it as all three SDK listeners. When the
 * account is kicked offline by another client, onChanged clears the stored session and
 * preferences, resets the JPush alias through mHandler, and restarts MainActivity in a new task.
 * mAliasCallback posts the same handler message again after a delay whenever JPush reports a
 * timeout, so alias setting repeats for as long as timeouts continue.
 */
package com.melnefen.Benelux.Utils.rong;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.melnefen.Benelux.activity.MainActivity;
import com.melnefen.Benelux.tool.PersonManager;
import com.melnefen.Benelux.tool.PreferenceUtil;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;
import io.rong.message.ContactNotificationMessage;

import java.util.Set;

public class SealAppContext implements RongIM.UserInfoProvider, RongIMClient.OnReceiveMessageListener, RongIMClient.ConnectionStatusListener {

    /**
     * Only init assigns this holder, and it is never reset to null.
     */
    private static SealAppContext mRongCloudInstance;
    private Context mContext;

    private static final int MSG_SET_ALIAS = 1001;
    /**
     * Bound to the main looper whichever thread builds this object, so Runnables posted here, such
     * as the toast in mHandler, run on the UI thread.
     */
    Handler mainHandler = new Handler(Looper.getMainLooper());

    public SealAppContext(Context mContext) {
        this.mContext = mContext;
        initListener();
    }

    /**
     * 初始化 RongCloud.
     * @param context 上下文。
     */
    public static void init(Context context) {

        // The unlocked check skips the lock once the instance exists, and the check inside the
        // lock stops two racing threads from each building one. Later calls, even with a different
        // context, change nothing.
        if (mRongCloudInstance == null) {

            synchronized (SealAppContext.class) {

                if (mRongCloudInstance == null) {
                    mRongCloudInstance = new SealAppContext(context);
                }
            }
        }
    }


    /**
     * 初始化所有的事件监听。
     */
    private void initListener() {

        RongIM.setOnReceiveMessageListener(this);//设置消息接收监听器。
        RongIM.setConnectionStatusListener(this);//设置连接状态变化的监听器.
        RongIM.setUserInfoProvider(this, true);//设置用户信息提供者。
    }

    @Override
    public UserInfo getUserInfo(final String userId) {
        // Returns null to the SDK and instead pushes the locally stored user into the SDK cache
        // through getUserInfos, whatever userId was asked for.
        getUserInfos(userId);
        RongIM.getInstance().setMessageAttachedUserInfo(true);
        Log.e("Seal",userId+"##############");
        return null;
    }

    @Override
    public boolean onReceived(io.rong.imlib.model.Message message, int left) {

        MessageContent content = message.getContent();//获得消息类型
        if (content instanceof ContactNotificationMessage) {//好友通知消息类型
            ContactNotificationMessage contactContent = (ContactNotificationMessage) content;
        }
        return false;
    }

    @Override
    public void onChanged(RongIMClient.ConnectionStatusListener.ConnectionStatus connectionStatus) {//连接状态变化回调


        switch (connectionStatus) {

            case CONNECTED://连接成功

                Log.d("SealAppContext", "--CONNECTED");

                break;
            case DISCONNECTED://断开连接

                Log.d("SealAppContext", "--DISCONNECTED");
                break;
            case CONNECTING://连接中

                break;
            case NETWORK_UNAVAILABLE://网络不可用

                break;
            // Order: clear the person data, drop the cached login preferences, reset the push
            // alias to a placeholder, then open MainActivity. FLAG_ACTIVITY_NEW_TASK is needed
            // because mContext may not be an Activity.
            case KICKED_OFFLINE_BY_OTHER_CLIENT: //用户账户在其他设备登录，本机会被踢掉线
                Log.e("SealAppContext","该账号在另一个部机器上登录");
                new PersonManager().clearData(mContext);
                clearPre();
                ComitTag("无");
                mContext
                        .startActivity(new Intent(mContext, MainActivity.class)
                                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                break;
        }
    }

    /**
     * These are the same keys that getUserInfos reads, so after this it builds UserInfo with empty
     * name and image values.
     */
    private void clearPre() {
        PreferenceUtil.removeKey("token");
        PreferenceUtil.removeKey("username");
        PreferenceUtil.removeKey("headimage");
    }

    /**
     * Handles MSG_SET_ALIAS, where msg.obj is the alias string. It passes null tags to JPush and
     * then shows the kicked-offline toast, so every attempt, retries included, shows the toast
     * again.
     */
    private final Handler mHandler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_SET_ALIAS:
                    JPushInterface.setAliasAndTags(mContext, (String) msg.obj, null, mAliasCallback);

                    mainHandler.post(new Runnable(){

                        @Override
                        public void run() {
                            //这部分执行更新UI的逻辑
                            Toast.makeText(mContext,"该账号已在另一个部机器上登录", Toast.LENGTH_SHORT).show();
                        }});
                    break;
                default:
                    Log.e("tag", "Unhandled msg - " + msg.what);
            }
        }
    };

    private final TagAliasCallback mAliasCallback = new TagAliasCallback() {

        @Override
        public void gotResult(int code, String alias, Set<String> tags) {
            String logs;
            // Code 0 is success. 6002 is a timeout, and each one queues another attempt with the
            // same alias. Every other code is only logged.
            switch (code) {
                case 0:
                    logs = "Set tag and alias success";
                    Log.e("tag", logs);
                    break;

                case 6002:
                    logs = "Failed to set alias and tags due to timeout. Try again after 60s.";
                    Log.e("tag", logs);
                    // 延迟 1 秒后重新调用 Handler 设置别名
                    mHandler.sendMessageDelayed(mHandler.obtainMessage(MSG_SET_ALIAS, alias), 1000 * 1);
                    break;

                default:
                    logs = "Failed with errorCode = " + code;
                    Log.e("tag", logs);
            }

        }

    };

    /**
     * Does nothing when there is no context. Otherwise the alias is set asynchronously on
     * mHandler, and the result arrives in mAliasCallback.
     */
    private void ComitTag(String  id) {
        if (mContext != null) {
            mHandler.sendMessage(mHandler.obtainMessage(MSG_SET_ALIAS, id));
        }
    }

    /**
     * An empty userId is ignored. The UserInfo is built from the session id and the stored
     * username and headimage, not from userId, and missing preferences fall back to the
     * empty-string default.
     */
    public void getUserInfos(String userId) {
        if (!TextUtils.isEmpty(userId)) {
        Log.e("Seal",PreferenceUtil.getString("username", "")+" *********** "+PreferenceUtil.getString("headimage", ""));
        UserInfo userInfo=new UserInfo(new PersonManager().getSessionId(mContext),PreferenceUtil.getString("username", ""),Uri.parse(PreferenceUtil.getString("headimage", "")));
            if (userInfo != null) {
                RongIM.getInstance().refreshUserInfoCache(userInfo);
            }
        }
    }
}
