/*
 * Robolectric tests that feed the bridge the JSON native code would send and check what
 * CocosFunction records or shows. Each test starts a fresh vqs. Message tests drain the main
 * looper after sending so posted calls run first, and the rest call CocosFunction and Util
 * directly against shadowed services.
 */
package com.dortevel.club;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo.DetailedState;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.dortevel.club.util.Util;
import com.teltatec.*;

import java.net.*;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class vqsTest {
	vqs activity;

	@Before
	public void start() {
		activity = Robolectric.buildActivity(vqs.class).setup().get();
	}

	/**
	 * Wraps a raw params fragment in the method/params envelope, then idles the main looper
	 * because the bridge only posts the call.
	 */
	void send(String method, String params) {
		AndroidTeltaTec.ReceiveNDKMessage("{\"method\":\"" + method + "\",\"params\":{" + params + "}}");
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void startsAndRecordsCalls() {
		assertSame(activity, vqs.activity);
		// The call value of each handled message lands in func_call_result_openid, overwriting the
		// previous one.
		send("loginFacebook", "\"call\":\"fb\"");
		assertEquals("fb", CocosFunction.func_call_result_openid);
		send("loginGoogle", "\"call\":\"gg\"");
		assertEquals("gg", CocosFunction.func_call_result_openid);
		send("openNapThe", "\"call\":\"nap\",\"username\":\"an\"");
		assertEquals("nap", CocosFunction.func_call_result_openid);
		assertEquals("an", CocosFunction.accountName);
		send("openNapThe", "\"call\":\"nap2\"");
		assertEquals("nap2", CocosFunction.func_call_result_openid);
	}

	@Test
	public void opensMarketLink() {
		send("openMarketLink", "\"marketLink\":\"market:x\"");
		// The toast repeats the params object as JSON text, so key order and escaping matter here.
		assertEquals("{\"marketLink\":\"market:x\"}", ShadowToast.getTextOfLatestToast());
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("market:x", intent.getDataString());
	}

	@Test
	public void dropsUnknownMethodAndBadJson() {
		// Reset so the final check cannot pass on a value left from elsewhere.
		CocosFunction.func_call_result_openid = "";
		send("nothing", "\"call\":\"x\"");
		AndroidTeltaTec.ReceiveNDKMessage("not json");
		// One log comes from the failed method lookup and one from the parse failure; neither
		// message reaches the handler.
		assertEquals(2, ShadowLog.getLogsForTag("TELTATEC").size());
		assertEquals("", CocosFunction.func_call_result_openid);
	}

	@Test
	public void readsDeviceIdAndNetwork() {
		// Granted so the shadowed telephony service will report the device ID.
		shadowOf(activity.getApplication()).grantPermissions("android.permission.READ_PHONE_STATE");
		shadowOf(activity.getSystemService(TelephonyManager.class)).setDeviceId("3598");
		assertEquals("3598", CocosFunction.getID());
		assertEquals("3598", Util.getDeviceID(activity));
		ShadowConnectivityManager cm = shadowOf(activity.getSystemService(ConnectivityManager.class));
		cm.setActiveNetworkInfo(ShadowNetworkInfo.newInstance(DetailedState.CONNECTED, 1, 0, true, true));
		assertTrue(new CocosFunction().isOnline());
		cm.setActiveNetworkInfo(null);
		assertFalse(new CocosFunction().isOnline());
	}

	@Test
	public void showsAlert() {
		new CocosFunction().showAlert("Hi");
		ShadowAlertDialog alert = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
		assertTrue(alert.isCancelable() && ShadowAlertDialog.getLatestAlertDialog().isShowing());
		assertEquals("Hi", alert.getMessage());
	}

	@Test
	public void utilHelpers() {
		// Here each output character is one code point below its input.
		assertEquals("abc", Util.getKey("bcd", 1));
		// Groups thousands with dots and appends the currency code in parentheses.
		assertEquals("1.234.567 (VND)", Util.formatMoney(1234567, "VND"));
		Util.hideSoftKeyboard(activity);
		EditText edit = new EditText(activity);
		activity.setContentView(edit);
		shadowOf(activity).setCurrentFocus(edit);
		InputMethodManager imm = activity.getSystemService(InputMethodManager.class);
		imm.showSoftInput(edit, 0);
		Util.hideSoftKeyboard(activity);
		assertFalse(shadowOf(imm).isSoftInputVisible());
		AlertDialog dialog = new AlertDialog.Builder(activity).show();
		Util.dissMisDialog(dialog);
		assertFalse(dialog.isShowing());
		// A null dialog must not throw.
		Util.dissMisDialog(null);
	}

	@Test
	public void localIpIsOwnIPv4() throws Exception {
		java.util.List<String> own = NetworkInterface.networkInterfaces().flatMap(NetworkInterface::inetAddresses)
				.filter(a -> a instanceof Inet4Address && !a.isLoopbackAddress()).map(a -> a.getHostAddress()).toList();
		String ip = Util.getLocalIpAddress();
		// The result must be one of the host's own non-loopback IPv4 addresses, or null only when
		// it has none.
		assertTrue(ip, ip == null ? own.isEmpty() : own.contains(ip));
	}
}
