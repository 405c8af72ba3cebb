/*
 * Shows a full-screen, untitled screen with white text centred on it, then finishes with RESULT_OK
 * after a set time, so the activity that started it for a result can go on. The duration comes
 * from the "nauka" extra and the text from "duncan". With no extras, or a duration of 0 or less,
 * no timer starts and the screen stays until closed another way.
 */
package com.SylaRio.dimondwallpaper.crystalbackground.wallpaper;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.TypedValue;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class majordomo extends Activity {

	long durationMs;
	String message;
	SharedPreferences prefs;
	String resultKey;
	Bundle extras;
	CountDownTimer timer;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		extras = getIntent().getExtras();
		if(extras == null)
		{
			durationMs = 0;
			message = "";
		} else {
			durationMs = extras.getLong("nauka");
			message = extras.getString("duncan");
		}

		prefs = getSharedPreferences("naming", 0);

		resultKey = prefs.getString("dean","");

		// Copies "cincinnati" into "sentinel", the same write showSecondary makes before starting
		// this screen.
		prefs.edit().putString("sentinel",prefs.getString("cincinnati","")).apply();

		// Set no title for activity
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		// Set activity full screen
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		final RelativeLayout rl = new RelativeLayout(this);

		TextView labelView = new TextView(this);

		rl.setLayoutParams(new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.MATCH_PARENT));

		labelView.setText(message);
		labelView.setTextSize(TypedValue.COMPLEX_UNIT_SP,20);
		labelView.setTextColor(Color.WHITE);

		RelativeLayout.LayoutParams labelParams =  new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		labelParams.addRule(RelativeLayout.CENTER_IN_PARENT,RelativeLayout.TRUE);
		rl.addView(labelView, labelParams);



		this.setContentView(rl);

		if (durationMs > 0){
			// Interval equals duration, so onFinish runs once after durationMs.
			timer = new CountDownTimer(durationMs,durationMs) {
				@Override
				public void onTick(long l) {

				}
				@Override
				public void onFinish() {
					Intent i = new Intent();
					// The extra's key is read from the "dean" entry; its value is empty.
					i.putExtra(resultKey, "");
					setResult(RESULT_OK, i);
					finish();
				}
			};
			timer.start();
		}
	}

	@Override
	protected void onDestroy(){
		super.onDestroy();
		// Stops onFinish from setting a result and finishing after the screen is destroyed.
		if (timer != null) timer.cancel();
	}

	@Override
	protected void onResume(){
		super.onResume();

	}
}
