/*
 * Handles JPush broadcasts. A custom message is parsed into a map in which state "0" marks a
 * notice titled with the app name and any other state marks a chat message from the sender in name
 * and id. If that sender's chat is open, the chat is refreshed and nothing else happens.
 * Otherwise, when NetworkTypeHelper.isTaskEnabled allows it, the main and appointment screens are
 * refreshed and a notification is posted. When the connection comes up, the registration id is
 * saved to preferences and, for a logged-in user, uploaded.
 */
package com.obleria.product.util;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.util.Log;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.obleria.product.R;
import com.obleria.product.activity.BaseActivity;
import com.obleria.product.activity.MainActivity;
import com.obleria.product.activity.MyApplication;
import com.obleria.product.activity.right.appointment.MyAppointmentActivity;
import com.obleria.product.activity.right.myissue.ChartActivity;
import com.obleria.product.activity.right.set.NetworkTypeHelper;
import com.obleria.product.data.RegistIdRequest;

import java.util.HashMap;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

public class MyReceiver extends BroadcastReceiver {
	private static final String LOG_TAG = "JPush";

	@Override
	public void onReceive(Context context, Intent intent) {
		Bundle bundle = intent.getExtras();
		// bundleToString walks bundle.keySet() for every action, so this line needs the intent to
		// carry extras.
		Log.d(LOG_TAG,
				"[MyReceiver] onReceive - " + intent.getAction()
						+ ", extras: " + bundleToString(bundle));
		if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {
			Log.d(LOG_TAG, "[MyReceiver] 接收Registration Id : "
					+ bundle.getString(JPushInterface.EXTRA_REGISTRATION_ID));

		} else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent
				.getAction())) {
			String message = bundle.getString(JPushInterface.EXTRA_MESSAGE);
			Log.d(LOG_TAG, "[MyReceiver] 接收到推送下来的自定义消息: " + message);
			HashMap map = JsonParser.parse(message);
			// An empty map ends handling with no refresh and no notification.
			if(!map.isEmpty()){
			String content=BaseActivity.toSafeString(map.get("msg"));
			String name="";
			//state为0代表通知信息
			if("0".equals(map.get("state"))){
				name=context.getResources().getString(R.string.app_name);
			}else{
				//获取对方名字
				name=BaseActivity.toSafeString(map.get("name"));
				if (!BaseActivity.isEmptyString(BaseActivity.toSafeString(map.get("id")))) {
					//判断是否是当前的对话界面,如果是就刷新
					if (ChartActivity.getInstance() != null) {
						if (ChartActivity.getInstance().getPartnerId() != null) {
							if (ChartActivity.getInstance().getPartnerId().equals(map.get("id"))){
								ChartActivity.getRefushAllListener().refush();
								return;
							}
						}
					}
				}else{
					// With no sender id, the toast appears and processing still continues to the
					// notification, titled with the name from the map.
					Toast.makeText(context, "不知道哪位小伙伴给你留言了", Toast.LENGTH_SHORT).show();
				}
			}
			// When this returns false, the message causes neither a refresh nor a notification.
			if (NetworkTypeHelper.isTaskEnabled(context)) {
				//刷新主页
				if(MainActivity.getRefrushBallListener()!=null){
				MainActivity.getRefrushBallListener().onRefrush();
				}
				//刷新我的预约
				if (MyAppointmentActivity.getRefrushBallListener() != null) {
					MyAppointmentActivity.getRefrushBallListener().onRefrush();
				}
				showNotification(context, map, name, content);
			}
			}
	} else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent
				.getAction())) {
			Log.d(LOG_TAG, "[MyReceiver] 接收到推送下来的通知");
			int notificationId = bundle
					.getInt(JPushInterface.EXTRA_NOTIFICATION_ID);
			Log.d(LOG_TAG, "[MyReceiver] 接收到推送下来的通知的ID: " + notificationId);

		} else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent
				.getAction())) {
			Log.d(LOG_TAG, "[MyReceiver] 用户点击打开了通知");
			// FLAG_ACTIVITY_NEW_TASK is required to start an activity from a receiver Context.
			// CLEAR_TOP reuses an existing MainActivity and finishes the activities above it, and
			// the push extras are passed on unchanged.
			Intent mainIntent = new Intent(context, MainActivity.class);
			mainIntent.putExtras(bundle);
			mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
					| Intent.FLAG_ACTIVITY_CLEAR_TOP);
			context.startActivity(mainIntent);

		} else if (JPushInterface.ACTION_RICHPUSH_CALLBACK.equals(intent
				.getAction())) {
			Log.d(LOG_TAG, "[MyReceiver] 用户收到到RICH PUSH CALLBACK: "
					+ bundle.getString(JPushInterface.EXTRA_EXTRA));

		} else if (JPushInterface.ACTION_CONNECTION_CHANGE.equals(intent
				.getAction())) {
			boolean connected = intent.getBooleanExtra(
					JPushInterface.EXTRA_CONNECTION_CHANGE, false);
			if(connected){
			// The id is saved under data in the receiver preferences each time the connection
			// comes up, whether or not a user is logged in.
			String id = JPushInterface.getRegistrationID(context);
            // 得到 SharedPreferences
            SharedPreferences preferences = context.getSharedPreferences("receiver",Context.MODE_PRIVATE);
            // 只有通过 SharedPreferences.Editor 才能对 SharedPreferences 进行修改
            SharedPreferences.Editor editor = preferences.edit();
            // 存储键值对
            editor.putString("data", id);
            // 提交修改
            editor.commit();
			// The upload happens only for a logged-in user; otherwise the id is just stored
			// locally.
			if(MyApplication.userInfo!=null){
				System.out.println("开始调接口");
				//上传到服务器id
				RegistIdRequest registIdRequest=new RegistIdRequest(context, new RegistIdCallback(this));
				registIdRequest.updateRegistId(id);
			}
			}
			// Logged for every connection change, whether up or down.
			Log.w(LOG_TAG, "[MyReceiver]" + intent.getAction()
					+ " connected state change to " + connected);
		} else {
			Log.d(LOG_TAG,
					"[MyReceiver] Unhandled intent - " + intent.getAction());
		}
	}
	
	private void showNotification(Context context, HashMap map,
			String name,String content) {
		NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
		builder.setContentTitle(name).setContentText(content)
			.setContentIntent(createPendingIntent(context, Notification.FLAG_AUTO_CANCEL, map))
			.setTicker(name+":"+content)
			.setWhen(System.currentTimeMillis())
			.setOngoing(false)
			.setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE)
			.setSmallIcon(R.drawable.ic_launcher);

		// Assigning flags after build replaces any flag bits the builder set with FLAG_AUTO_CANCEL
		// alone, so a tap dismisses the notification.
		Notification notification = builder.getNotification();
		notification.flags = Notification.FLAG_AUTO_CANCEL;
		//每次让这个通知信息产生一个新纪录
		Random random = new Random();
		// A random id between 0 and Integer.MAX_VALUE-1 makes each notify a separate entry rather
		// than a replacement; only a repeated id would replace an earlier one.
		int notifyId = random.nextInt(Integer.MAX_VALUE);
		// Issues the notification
		nm.notify(notifyId, notification);
	}
	public PendingIntent createPendingIntent(Context context, int flag,HashMap map) {
		Intent intent;
		// 通知信息点击进行跳转
		if (MyApplication.userInfo==null||"0".equals(map.get("state"))) {
			intent = new Intent(context, MainActivity.class);
		} else {
			intent = new Intent(context, ChartActivity.class);
			// Each notification carries its own sender, so an older one still opens its own chat.
			intent.putExtra("id", BaseActivity.toSafeString(map.get("id")));
			// Also stores the sender id under id in the receiver preferences. Each chat
			// notification built overwrites it, so it holds the most recent sender, not
			// necessarily the one tapped.
			SharedPreferences preferences = context.getSharedPreferences("receiver",Context.MODE_PRIVATE);
            // 只有通过 SharedPreferences.Editor 才能对 SharedPreferences 进行修改
            SharedPreferences.Editor editor = preferences.edit();
            // 存储键值对
            editor.putString("id", BaseActivity.toSafeString(map.get("id")));
            // 提交修改
            editor.commit();
		}
		// A request code of its own for each notification, so that one PendingIntent does not
		// take the extras of another.
		return PendingIntent.getActivity(context, new Random().nextInt(Integer.MAX_VALUE), intent,
				flag | PendingIntent.FLAG_IMMUTABLE);
	}
	/**
	 * Reads the notification id with getInt and the connection flag with getBoolean. Every other
	 * key goes through getString, which yields null for a value of another type.
	 */
	private static String bundleToString(Bundle bundle) {
		StringBuilder sb = new StringBuilder();
		for (String key : bundle.keySet()) {
			if (key.equals(JPushInterface.EXTRA_NOTIFICATION_ID)) {
				sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
			} else if(key.equals(JPushInterface.EXTRA_CONNECTION_CHANGE)) {
				sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
			} else {
				sb.append("\nkey:" + key + ", value:" + bundle.getString(key));
			}
		}
		return sb.toString();
	}

	// send msg to MainActivity
	private void broadcastMessage(Context context, Bundle bundle) {
		// Acts only while MainActivity.resumed is true. It rebroadcasts the message under a fixed
		// action and attaches extras only if they parse as a non-empty JSON object; a parse
		// failure drops the extras but the broadcast is still sent.
		if (MainActivity.resumed) {
			String message = bundle.getString(JPushInterface.EXTRA_MESSAGE);
			String extras = bundle.getString(JPushInterface.EXTRA_EXTRA);
			Intent msgIntent = new Intent(
					"com.example.jpushdemo.MESSAGE_RECEIVED_ACTION");
			msgIntent.putExtra("message", message);
			if (!BaseActivity.isEmptyString(extras)) {
				try {
					JSONObject extraJson = new JSONObject(extras);
					if (extraJson != null && extraJson.length() > 0) {
						msgIntent.putExtra("extras", extras);
					}
				} catch (JSONException e) {

				}

			}
			context.sendBroadcast(msgIntent);
		}
	}
	
	/**
	 * A single no-argument callback, refush(), the same call made on ChartActivity's listener when
	 * a message belongs to the open chat.
	 */
	public interface RefushAllListener{
		public  void refush();
	}
}
