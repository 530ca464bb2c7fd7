/*
 * Arms a repeating alarm that broadcasts to AlarmReceiver, first about fifteen minutes from now
 * and then about hourly.
 */
package com.cysatia.util;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;

import com.cysatia.yamaha.r1.moto.live.wallpapers.AlarmReceiver;

public class PollScheduler
{
	/**
	 * Sets the repeating alarm that polls the feed through AlarmReceiver
	 */
	public static void schedule(Context context)
	{
		AlarmManager alarms = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		// Request code 0 and flags 0 give an equal PendingIntent on every call, so scheduling
		// again replaces the alarm rather than adding one.
		PendingIntent poll = PendingIntent.getBroadcast(context, 0, new Intent(context, AlarmReceiver.class), 0);
		// ELAPSED_REALTIME doesn't wake a sleeping device; a due alarm fires once the device
		// wakes.
		alarms.setInexactRepeating(AlarmManager.ELAPSED_REALTIME, SystemClock.elapsedRealtime() + AlarmManager.INTERVAL_FIFTEEN_MINUTES,
				AlarmManager.INTERVAL_HOUR, poll);
	}
}
