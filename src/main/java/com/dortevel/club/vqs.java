/*
 * Activity that stores itself in the static activity field on creation, then constructs a
 * CocosFunction.
 */
package com.dortevel.club;

import android.app.Activity;
import android.os.Bundle;

import com.teltatec.CocosFunction;

public class vqs extends Activity {
	public static Activity activity;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		activity = this;
		new CocosFunction();
	}
}
