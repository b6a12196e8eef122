/*
 * Runs one poll of the push server on PushService's executor thread. It stops early if the cached
 * Is_Push_Open flag forbids push. Otherwise it refreshes the launcher badge, requests messages
 * after the cached last id, broadcasts an ACTION_SHOW intent per usable message, and stores the
 * highest id seen. Each cache access opens and closes its own SpCache inside a lock on
 * DbConfig.emptyBytes.
 */
package com.belvilio.mmutils.push;

import android.content.Intent;
import android.text.TextUtils;

import com.belvilio.mmutils.AppConfig;
import com.belvilio.mmutils.HttpUtil;
import com.belvilio.mmutils.Logger;
import com.belvilio.mmutils.db.DbConfig;
import com.belvilio.mmutils.db.SpCache;

import org.json.JSONArray;
import org.json.JSONObject;

final class PushFetchTask implements Runnable
{
	final PushService service;

	PushFetchTask(PushService service)
	{
		this.service = service;
	}

	public final void run()
	{
		// 检查配置：是否打开
		String pushOpen = null;
		// The shared lock keeps this cache access from overlapping any other block synchronised on
		// the same array.
		synchronized (DbConfig.emptyBytes) {
			SpCache db = new SpCache(AppConfig.getContext(), true);
			pushOpen = db.getValue("Is_Push_Open");
			db.close();
		}
		boolean allowPush = true;
		// Push is allowed when the flag is null, empty or equals YES in any letter case; any other
		// value, such as NO, ends the run here.
		if (!(TextUtils.isEmpty(pushOpen) || pushOpen.equalsIgnoreCase("YES"))) {
			allowPush = false;
		}
		
		if (!allowPush) {//推送关闭不再请求
			return;
		}
		Logger.logInfo("请求推送");
		
		// The badge check makes its own HTTP request on this same background thread, before the
		// message request.
		PushService.checkBadge(service);

		String lastId = null;
		synchronized (DbConfig.emptyBytes) {
			SpCache db = new SpCache(AppConfig.getContext(), true);
			lastId = db.getValue("KEY_SP_Push_lastid");
			db.close();
		}
		// A missing or empty stored id means no message has been recorded yet, so lastid=0 is
		// sent.
		if (TextUtils.isEmpty(lastId)) {
			lastId = "0";
		}

		String pushFetchUrl = PushConstants.pushUrl + "&sku=" + AppConfig.appKey + "&version=" + AppConfig.versionName
				+ "&lastid=" + lastId + "&deviceid=" + AppConfig.deviceId + "&mac="
				+ AppConfig.macAddress;

		Logger.logInfo(pushFetchUrl);
		
		String response = HttpUtil.httpPostEmpty(pushFetchUrl);
		Logger.logInfo("" + response);

		String id = "0";
		String actionType = "2";
		String message = "";
		String title = "";
		String issueId = "";
		String jsonUrl = "";
		String messageKey = "message";

		// last starts at the stored id and only grows. For example, stored 5 and items with ids 7
		// then 6 end at 7, so the next poll sends lastid=7.
		int last = Integer.valueOf(lastId);
		try {
			JSONArray jsonArray = new JSONArray(response);
			for (int i = 0; i < jsonArray.length(); i++) {
				JSONObject jsonObject = jsonArray.getJSONObject(i);
				if (jsonObject == null) {
					continue;
				}

				// Entries with a missing or empty id or action_type are skipped and do not advance
				// last.
				id = jsonObject.isNull("id") ? "" : jsonObject.getString("id");
				actionType = jsonObject.isNull("action_type") ? "" : jsonObject.getString("action_type");
				if (TextUtils.isEmpty(id) || TextUtils.isEmpty(actionType)) {
					continue;
				}

				// A non-numeric id throws here, which ends the loop through the catch below.
				last = Integer.valueOf(id) >= last ? Integer.valueOf(id) : last;

				message = "";
				title = "";
				jsonUrl = "";

				issueId = "";

				// Type 1 carries plain text in message. Type 2 carries a JSON string whose title
				// is also used as the message text. Any other type is broadcast with empty text
				// fields.
				if (actionType.equals("1")) {
					message = jsonObject.isNull(messageKey) ? "" : jsonObject.getString(messageKey);
				} else if (actionType.equals("2")) {
					JSONObject messageJson = jsonObject.isNull(messageKey) ? null : new JSONObject(jsonObject.getString(messageKey));
					if (messageJson != null) {
						issueId = messageJson.isNull("issueID") ? "" : messageJson.getString("issueID");
						title = messageJson.isNull("title") ? "" : messageJson.getString("title");
						jsonUrl = messageJson.isNull("json_url") ? "" : messageJson.getString("json_url");
						message = title;
					}
				}

				Intent intent = new Intent(PushConstants.ACTION_SHOW);
				intent.setPackage(service.getPackageName());
				intent.putExtra("id", id);
				intent.putExtra("action_type", actionType);
				intent.putExtra("message", message);
				intent.putExtra("issueID", issueId);
				intent.putExtra("title", title);
				intent.putExtra("json_url", jsonUrl);

				// Type 2 messages are not broadcast while currentMode is modeOn, but their ids
				// have already advanced last, so they are not requested again.
				boolean sendPush = true;
				if (actionType.equals("2")) {
					if (PushConstants.modeOn == PushConstants.currentMode) {
						sendPush = false;
					}
				}
				if (sendPush) {
					// Only receivers holding PERMISSION_NOTIFICATION get this broadcast, and
					// PushService registers its NotificationReceiver with that same permission.
					service.sendBroadcast(intent, PushConstants.PERMISSION_NOTIFICATION);
				}
			}
		} catch (Exception e) {
			// 出错时停止处理，保存已处理到的最大id
		}

		// The write runs after a normal loop and after an exception alike, using a writable
		// SpCache rather than the read-only ones above.
		synchronized (DbConfig.emptyBytes) {
			SpCache db = new SpCache(AppConfig.getContext(), false);
			db.putValue("KEY_SP_Push_lastid", last + "");
			db.close();
		}

	}
}
