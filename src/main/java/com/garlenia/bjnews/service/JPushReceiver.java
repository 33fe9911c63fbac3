/*
 * Handles push broadcasts: it logs every intent's extras, caches a registration id and turns an
 * opened notification into a navigation event. For an opened notification, the extra JSON is
 * parsed into JPushNetBean and its type string picks the event's name and id. It then brings up
 * MainActivity and posts two sticky EventBus events, so a subscriber that registers later still
 * receives them. bundleToString only formats extras for the log.
 */
package com.garlenia.bjnews.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.norrovan.library.utils.CacheHelper;
import com.norrovan.library.utils.Logger;
import com.garlenia.bjnews.MainActivity;
import com.garlenia.bjnews.event.HandleAwakeEvent;
import com.garlenia.bjnews.event.JpushIsCommingEvent;
import com.garlenia.bjnews.model.bean.JPushNetBean;
import com.google.gson.Gson;

import java.util.Iterator;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class JPushReceiver extends BroadcastReceiver {

    /**
     * NEW_TASK is needed because a receiver's context is not an activity; CLEAR_TOP removes
     * activities above an existing MainActivity.
     */
    public void startMainActivity(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }


    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();
        Logger.logPair("--jpush--", "[MyReceiver] onReceive - " + intent.getAction() + ", extras: " + bundleToString(bundle));
        // The registration id is stored under "Device-Token" whenever a registration broadcast
        // carries a bundle with a non-empty id.
        if (bundle != null && "cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
            String mRegistrationID = bundle.getString("cn.jpush.android.REGISTRATION_ID");
            Logger.logPair("--mRegistrationID--", mRegistrationID + "");
            if (!TextUtils.isEmpty(mRegistrationID)) {
                CacheHelper.putString("Device-Token", "" + mRegistrationID);
            }
        }

        if (bundle != null && "cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
            // 获取扩展字段返回json数据。
            String noticeJson = bundle.getString("cn.jpush.android.EXTRA");
            // An empty or literal "{}" extra carries no routing data and skips navigation
            // entirely.
            if (!TextUtils.isEmpty(noticeJson) && !"{}".equals(noticeJson)) {
                JPushNetBean bean = new Gson().fromJson(noticeJson, JPushNetBean.class);
                if (bean != null) {
                    HandleAwakeEvent event = new HandleAwakeEvent();
                    // A null type becomes "" and falls to default, which leaves the event without
                    // a name but still starts MainActivity and posts it.
                    switch (bean.getType() == null ? "" : bean.getType()) {
                        case "1":
                            //"首页",
                            event.setName("main");
                            // Types 1 and 3 use fixed ids rather than the bean's id.
                            event.setUuid("111");
                            break;
                        case "2":
                            //视频
                            event.setName("video");
                            // String concatenation means a null id becomes the text "null" rather
                            // than throwing.
                            event.setUuid("" + bean.getId());
                            break;
                        case "3":
                            //"头条" ,
                            event.setName("story");
                            event.setUuid("222");
                            break;
                        case "4":
                            //h5
                            String title = bundle.getString("cn.jpush.android.NOTIFICATION_CONTENT_TITLE");
                            String messageDesc = bundle.getString("cn.jpush.android.ALERT");
                            event.setName("url");
                            event.setUuid("" + bean.getId());
                            event.setTitle(title);
                            if (!TextUtils.isEmpty(messageDesc)) {
                                event.setDesc("" + messageDesc);
                            } else {
                                // Without alert text, a fixed description is used instead.
                                event.setDesc("来自晨光资讯");
                            }
                            // As with the id, a null URL becomes the string "null".
                            event.setUrl("" + bean.getUrl());
                            break;
                        case "5":
                            //文章
                            event.setName("article");
                            event.setUuid("" + bean.getId());
                            break;
                        case "6":
                            //专题
                            if ("1".equals(bean.getC_type())) {

                                event.setUuid("" + bean.getId());
                                event.setName("normalSpecial");
                            } else if ("2".equals(bean.getC_type())) {
                                //时间轴专题
                                event.setName("timeLineSpecial");
                                event.setUuid("" + bean.getId());
                            } else if ("3".equals(bean.getC_type())) {
                                // 最新专题
                                event.setName("newSpecial");
                                event.setUuid("" + bean.getId());
                            }

                            break;
                        case "8":
                            // 直播
                            event.setName("live");
                            event.setUuid("" + bean.getId());
                            break;
                        case "1000":
                            //曝光台
                            event.setName("exposure");
                            event.setUuid("" + bean.getId());
                            break;
                        default:
                            break;
                    }

                    // The activity is started before the events are posted; because both are
                    // sticky, MainActivity can still pick them up after it registers. The marker
                    // event is posted before the routing event.
                    startMainActivity(context);
                    EventBus.getDefault().postSticky(new JpushIsCommingEvent());
                    EventBus.getDefault().postSticky(event);
                }
            }

        }
    }

    /**
     * Builds a log-only string with one "\nkey:..., value:..." line per extra; a null bundle gives
     * an empty string. The notification id and connection flag are read with typed getters, and
     * the EXTRA JSON is expanded into one line per top-level key.
     */
    private static String bundleToString(Bundle bundle) {
        StringBuilder sb = new StringBuilder();
        if (bundle == null) {
            return sb.toString();
        }
        for (String key : bundle.keySet()) {
            if (key.equals("cn.jpush.android.NOTIFICATION_ID")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
            } else if (key.equals("cn.jpush.android.CONNECTION_CHANGE")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
            } else if (key.equals("cn.jpush.android.EXTRA")) {
                // An empty extra is logged separately and adds no line.
                if (TextUtils.isEmpty(bundle.getString("cn.jpush.android.EXTRA"))) {
                    Logger.logPair("--jpush--", "This message has no Extra data");
                    continue;
                }

                try {
                    JSONObject json = new JSONObject(bundle.getString("cn.jpush.android.EXTRA"));
                    Iterator<String> it = json.keys();

                    while (it.hasNext()) {
                        String myKey = it.next();
                        sb.append("\nkey:" + key + ", value: [" +
                                myKey + " - " + json.optString(myKey) + "]");
                    }
                } catch (JSONException e) {
                    // Malformed extra JSON adds no lines and only logs an error, so the rest of
                    // the bundle is still formatted.
                    Logger.logPair("--jpush--", "Get message extra JSON error!");
                }

            } else {
                // Other keys use bundle.get, so a value of any type prints through its string
                // form.
                sb.append("\nkey:" + key + ", value:" + bundle.get(key));
            }
        }
        return sb.toString();
    }

}
