/*
 * Routes JSON messages from native code to methods on a registered receiver object.
 * ReceiveNDKMessage resolves the named method and posts it, and the main-thread handler then
 * invokes it. SetNDKReciever must run first, and failures at either step are only logged.
 */
package com.teltatec;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import org.json.JSONObject;

public class AndroidTeltaTec {
	private static final String TAG = "TELTATEC";
	private static Object reciever;
	private static Handler handler;

	public static void SetNDKReciever(Object obj) {
		reciever = obj;
		handler = new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				NDKMessage message = (NDKMessage) msg.obj;
				try {
					message.methodToCall.invoke(reciever, message.methodParams);
				} catch (Exception e) {
					Log.e(TAG, e.toString());
				}
			}
		};
	}

	// Called by the native side with {"method": name, "params": {...}}
	public static void ReceiveNDKMessage(String json) {
		try {
			JSONObject obj = new JSONObject(json);
			NDKMessage message = new NDKMessage();
			// Only a public method, possibly inherited, that takes exactly one JSONObject matches;
			// otherwise the lookup throws, is logged, and nothing is posted.
			message.methodToCall = reciever.getClass().getMethod(obj.getString("method"), JSONObject.class);
			message.methodParams = obj.getJSONObject("params");
			handler.sendMessage(handler.obtainMessage(0, message));
		} catch (Exception e) {
			Log.e(TAG, e.toString());
		}
	}
}
