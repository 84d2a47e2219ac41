/*
 * Opens WebActivity with the url and title carried in the extras of a tapped JPush notification;
 * other broadcast actions start nothing.
 */
package com.telroria.jixiangbao.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.telroria.jixiangbao.acticvity.WebActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class TipReceiver extends BroadcastReceiver {

	/**
	 * Kept in fields, but each broadcast overwrites them before use.
	 */
	private String extrasJson;
	private String url;

	@Override
	public void onReceive(Context context, Intent intent) {
		if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {

			Log.e("main", "url===1");
			// Expects a JSON object holding "url" and "title". A missing key or bad JSON throws
			// JSONException, which is caught, so no page opens; nor does one without extras.
			extrasJson = intent.getStringExtra(JPushInterface.EXTRA_EXTRA);
			if (extrasJson == null) {
				return;
			}
			Log.e("main", extrasJson);
			JSONObject json;
			try {
				json = new JSONObject(extrasJson);
				this.url = json.getString("url");
				if (this.url != null) {
					Intent openIntent = new Intent(context, WebActivity.class);
					// NEW_TASK is needed to start an activity from a receiver's context; CLEAR_TOP
					// with SINGLE_TOP reuses a WebActivity already on top of its task instead of
					// stacking another.
					openIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
							| Intent.FLAG_ACTIVITY_CLEAR_TOP
							| Intent.FLAG_ACTIVITY_SINGLE_TOP);
					openIntent.putExtra("title", json.getString("title"));
					openIntent.putExtra("url", this.url);
					context.startActivity(openIntent);
				}

			} catch (JSONException e) {
				e.printStackTrace();
			}

           }

		if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())){

		}
		}
}
