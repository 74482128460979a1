/*
 * Pairs a reflected Method with the JSON parameters meant for it.
 */
package com.teltatec;

import java.lang.reflect.Method;

import org.json.JSONObject;

public class NDKMessage {
	public JSONObject methodParams;
	public Method methodToCall;
}
