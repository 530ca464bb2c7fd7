/*
 * On any broadcast, calls PollScheduler.schedule, the same call WelcomeActivity makes in onCreate.
 */
package com.cysatia.yamaha.r1.moto.live.wallpapers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.cysatia.util.PollScheduler;

public class PollReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		PollScheduler.schedule(context);
	}
}
