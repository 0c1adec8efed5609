/*
 * Handles callbacks from the push SDK's intent service. Pass-through payloads are parsed from JSON
 * into a NotiMessage and shown as a local notification. The first client id received is persisted
 * in SPUtils. Command results, notification arrivals and notification clicks are only logged as
 * JSON.
 */
package com.pritetia.base.getui;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTNotificationMessage;
import com.igexin.sdk.message.GTTransmitMessage;
import com.pritetia.base.app.Constants;
import com.pritetia.base.entity.NotiMessage;
import com.pritetia.base.util.JsonUtil;
import com.pritetia.base.util.LogUtil;
import com.pritetia.base.util.MyUtil;
import com.pritetia.base.util.SPUtils;

/**
 * 继承 GTIntentService 接收来自个推的消息<br>
 * onReceiveMessageData 处理透传消息<br>
 * onReceiveClientId 接收 cid <br>
 * onReceiveCommandResult 各种事件处理回执 <br>
 */

public class DemoIntentService extends GTIntentService {

    @Override
    public void onReceiveServicePid(Context context, int pid) {
    }

    @Override
    public void onReceiveMessageData(Context context, GTTransmitMessage msg) {
        // 透传消息的处理
        LogUtil.d("收到透传消息");
        if (msg != null) {
            // The payload bytes are decoded with the platform default charset before JSON parsing.
            String json = new String(msg.getPayload());
            LogUtil.d("收到的透传json:" + json);
            NotiMessage notiMessage = JsonUtil.jsonToBean(json, NotiMessage.class);
            // A payload that fails to parse, or parses without a data object, is dropped silently
            // and no notification is shown.
            if (notiMessage!=null&&notiMessage.getData()!=null){
                MyUtil.showLocalNotification(context, notiMessage);
            }
        }
    }

    @Override
    public void onReceiveClientId(Context context, String clientid) {
        // Only the first client id is stored: once a non-empty value is saved, later ids are
        // logged but never overwrite it.
        if(TextUtils.isEmpty(SPUtils.getInstance().getString(Constants.SP_GETUI_CLIENTID))){
            SPUtils.getInstance().put(Constants.SP_GETUI_CLIENTID,clientid);
        }
        Log.e("GTIntentService", "onReceiveClientId -> " + "clientid = " + clientid);
    }

    @Override
    public void onReceiveOnlineState(Context context, boolean online) {
    }

    @Override
    public void onReceiveCommandResult(Context context, GTCmdMessage cmdMessage) {
        LogUtil.d("推送1:"+JsonUtil.objectToJson(cmdMessage));
    }

    @Override
    public void onNotificationMessageArrived(Context context, GTNotificationMessage msg) {
        LogUtil.d("推送2:"+JsonUtil.objectToJson(msg));
    }

    @Override
    public void onNotificationMessageClicked(Context context, GTNotificationMessage msg) {
        LogUtil.d("推送3:"+JsonUtil.objectToJson(msg));
    }

}
