/*
 * Shows a count-up timer in a TextView: a Timer task fires each second, and the Handler increments
 * count on the thread that created the helper and renders minutes and seconds.
 */
package com.lc.peipei.tvioce.helper;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import java.util.Timer;
import java.util.TimerTask;

public class CountHelper {
	private boolean playing = false;

	private TextView discount_time;
	
	private int count;
	
	public CountHelper(TextView discount_time){
		this.discount_time = discount_time;
	}
	
	Timer timer = null;

	public void start(int count) {
		// Ignored while running; end() cancels and discards the Timer, so the next start creates a
		// new one.
		if (!playing) {
			if(timer == null)timer = new Timer();
			playing = true;
			this.count = count;
			discount_time.setVisibility(View.VISIBLE);
			timer.schedule(new MyTimerTask(), 0, 1000);
		}
	}

	public void end() {
		playing = false;
		discount_time.setVisibility(View.GONE);
		if (null != timer) {
			timer.cancel();
			timer.purge();
			timer = null;
		}
	}

	Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
				case 1:
					// Incremented before display, so start(0) first shows 00'01'', and 125 shows
					// as 02'05''.
					count++;
					int mines = count / 60;
					int seconds = count % 60;
					discount_time.setText("派单计时" + getValueString(mines) + "'" + getValueString(seconds) + "''");
					break;
			}
		}
	};



	private class MyTimerTask extends TimerTask{
		@Override
		public void run() {
			handler.sendEmptyMessage(1);
		}
	};


	private String getValueString(int i) {
		return String.valueOf(i).length() == 1 ? "0" + String.valueOf(i) : String.valueOf(i);
	}
}
