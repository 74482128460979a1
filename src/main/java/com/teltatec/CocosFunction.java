/*
 * Entry points that take JSON parameter objects: opening a market link, storing callback names and
 * an account name in static fields, plus alert and connectivity helpers. Constructing an instance
 * registers it through AndroidTeltaTec.SetNDKReciever. Every Android call goes through
 * vqs.activity, so that reference must be set before any method here runs.
 */
package com.teltatec;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.telephony.TelephonyManager;
import android.widget.Toast;

import com.dortevel.club.vqs;

import org.json.JSONException;
import org.json.JSONObject;

public class CocosFunction {

	ProgressDialog progress;
	public static String partner_id = "";
	public static String privateKey = "";
	public static String facebookId = "";
	public static String accountName;
	public static String host = "";
	public static String port = "";
	/**
	 * Holds the "call" value from the most recent loginFacebook, loginGoogle or openNapThe; each
	 * call overwrites it.
	 */
	public static String func_call_result_openid = "";
	public static int accountId = 0;

	public CocosFunction() {
		AndroidTeltaTec.SetNDKReciever(this);
	}

	public static String getID() {
		TelephonyManager manager = (TelephonyManager) vqs.activity
				.getSystemService(Context.TELEPHONY_SERVICE);
		return manager.getDeviceId();
	}

	public static void openMarketLink(JSONObject prms) {
		// Shows the whole parameter object as a toast before navigating.
		Toast.makeText(vqs.activity, prms.toString(), Toast.LENGTH_LONG).show();
		String link = "";
		try {
			// If "marketLink" is missing, the exception is printed, link stays empty, and the view
			// intent is still built from it.
			link = prms.getString("marketLink");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
		vqs.activity.startActivity(intent);
	}

	public void doFacebookAction(JSONObject prms) {

	}

	public static void loginFacebook(JSONObject prms) {
		try {
			func_call_result_openid = prms.getString("call");
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public static void loginGoogle(JSONObject prms) {
		try {
			func_call_result_openid = prms.getString("call");
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public static void openNapThe(JSONObject prms) {
		try {
			func_call_result_openid = prms.getString("call");
			// If "call" is missing, the exception skips this line, so accountName keeps its
			// previous value.
			accountName = prms.getString("username");
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public static void checkUid() {
	}

	public static void GetCpId(JSONObject prms) {
	}

	public void doFacebook(JSONObject prms) {
	}

	public void showAlert(String str) {
		AlertDialog.Builder builder = new AlertDialog.Builder(vqs.activity);
		builder.setMessage(str);
		builder.setCancelable(true);

		builder.setPositiveButton("", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int id) {

			}
		});

		AlertDialog alert = builder.create();
		alert.show();
	}

	public boolean isOnline() {
		ConnectivityManager cm = (ConnectivityManager) vqs.activity
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo netInfo = cm.getActiveNetworkInfo();
		// A network that is still connecting counts as online; a null result means there is no
		// active network.
		if (netInfo != null && netInfo.isConnectedOrConnecting()) {
			return true;
		}
		return false;

	}

}
