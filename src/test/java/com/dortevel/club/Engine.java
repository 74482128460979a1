package com.dortevel.club;

// Stands in for the game's native engine: starts vqs, passes each line of the file -Dmessages= names
// to the bridge as native code does, and prints what the app showed after each.

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.teltatec.*;

import java.nio.file.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class Engine {
	@Test
	public void run() throws Exception {
		ShadowLog.stream = System.out;
		Robolectric.buildActivity(vqs.class).setup();
		for (String line : Files.readAllLines(Paths.get(System.getProperty("messages")))) {
			AndroidTeltaTec.ReceiveNDKMessage(line);
			shadowOf(Looper.getMainLooper()).idle();
			Intent intent = shadowOf(vqs.activity).getNextStartedActivity();
			System.out.println(line + "\n toast: " + ShadowToast.getTextOfLatestToast()
					+ "\n intent: " + (intent == null ? null : intent.getAction() + " " + intent.getData())
					+ "\n openid: " + CocosFunction.func_call_result_openid + ", account: " + CocosFunction.accountName);
		}
	}
}
