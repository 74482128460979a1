/*
 * Static helpers for an Android app: a character-shift string transform, money formatting with
 * dots as thousands separators, reading the telephony device ID, hiding the soft keyboard, finding
 * a non-loopback IPv4 address, and dismissing a dialog while ignoring failures. The public static
 * fields key, host and port are shared mutable settings that other code reads or assigns. None of
 * the methods here read or write them.
 */
package com.dortevel.club.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.inputmethod.InputMethodManager;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.text.NumberFormat;
import java.util.Enumeration;
import java.util.Locale;

public class Util {
	private static final String TAG = "UTIL";
	public static String key = "";
	public static String host = "LLRILKNILTRILNO";
	public static String port = "";
	
	// Decodes a string by shifting every character down by dis
	public static String getKey(String key, int dis) {
		String result = "";
		char arrChar[] = key.toCharArray();
		for (int i = 0; i < arrChar.length; i++) {
			// Compound assignment narrows back to char, so a result below zero wraps around to a
			// high code unit; for example 'D' with dis 3 becomes 'A'.
			arrChar[i] -= dis;
			result += arrChar[i];
		}
		return result;
	}
	
	public static String formatMoney(long money, String type) {
		NumberFormat nf = NumberFormat.getIntegerInstance(Locale.US);
		// The US locale groups with commas, which are then swapped for dots: 1234567 gives
		// "1,234,567", then "1.234.567 (type)".
		return nf.format(money).replace(",", ".") + " (" + type + ")";
	}
	
	public static String getDeviceID(Context context) {
		TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		// Reading the device ID needs the phone-state permission.
		return manager.getDeviceId();
	} 
	
	public static void hideSoftKeyboard(Activity activity) {
	    InputMethodManager inputMethodManager = (InputMethodManager)
	    activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
	    // With no focused view there is no window token to pass, so the method returns without
	    // hiding anything.
	    if (activity.getCurrentFocus() == null) {
	        return;
	    }
	    inputMethodManager.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
	}
	
	public static String getLocalIpAddress() {
	    try {
	        for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en.hasMoreElements();) {
	            NetworkInterface intf = en.nextElement();
	            for (Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses(); enumIpAddr.hasMoreElements();) {
	                InetAddress inetAddress = enumIpAddr.nextElement();
	                // Returns the first match in enumeration order, interface by interface; IPv6
	                // and loopback addresses are skipped.
	                if(!inetAddress.isLoopbackAddress() && inetAddress instanceof Inet4Address){
	                	String ip = inetAddress.getHostAddress();
	    				Log.i(TAG, ""+ ip);
	    			    return ip;
	                }
	            }
	        }
	    } catch (SocketException e) {
	        Log.e(TAG, e.toString());
	    }
	    // Reached when no interface has a qualifying address or when enumeration throws.
	    return null;
	}
	
	public static void dissMisDialog(Dialog dialog) {
	    try {
	        // Any exception from dismiss is ignored; a null dialog throws a NullPointerException
	        // here, which is also caught.
	        dialog.dismiss();
	    }
	    catch (final Exception e) {
	    }
	}
}
