/*
 * Robolectric test of the welcome activity. It checks the text and button labels, that opening the
 * screen schedules an alarm aimed at AlarmReceiver, and where each of three views leads when
 * clicked.
 */
package com.cysatia.yamaha.r1.moto.live.wallpapers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Activity;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.widget.Button;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class WelcomeTest
{
	@Test
	public void welcomeScreenShowsItsTextSchedulesThePollAndOpensEachChoice()
	{
		// setup() takes the activity through create, start and resume, so the alarm is already
		// set.
		ActivityController<ProxyOpenApplication> controller = Robolectric.buildActivity(ProxyOpenApplication.class).setup();
		ProxyOpenApplication activity = controller.get();
		assertEquals(activity.getString(R.string.thx_open), ((TextView) activity.findViewById(R.id.wallpaper_text)).getText().toString());
		assertEquals(activity.getString(R.string.open_button), ((Button) activity.findViewById(R.id.wallpaper_button)).getText().toString());
		AlarmManager alarms = (AlarmManager) activity.getSystemService(Context.ALARM_SERVICE);
		// The alarm's PendingIntent keeps its broadcast intent, whose component names the
		// receiver.
		Intent poll = shadowOf(shadowOf(alarms).getNextScheduledAlarm().operation).getSavedIntent();
		assertEquals(AlarmReceiver.class.getName(), poll.getComponent().getClassName());

		ShadowActivity shadow = shadowOf(activity);
		activity.findViewById(R.id.wallpaper_button).performClick();
		// The button asks the system to change the live wallpaper, with ProxyWallpaperService
		// preselected.
		Intent change = shadow.getNextStartedActivity();
		assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, change.getAction());
		assertEquals(new ComponentName(activity, ProxyWallpaperService.class),
				change.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT));

		activity.findViewById(R.id.wallpaper_imageMore).performClick();
		// The "more" view opens a store search for the publisher.
		assertEquals("market://search?q=pub:ExampleStudio", shadow.getNextStartedActivity().getDataString());

		activity.findViewById(R.id.wallpaper_settings).performClick();
		Intent settings = shadow.getNextStartedActivity();
		assertEquals(ProxyWallpaperSettings.class.getName(), settings.getComponent().getClassName());
		// A RESULT_OK returned from settings is expected to finish the welcome screen.
		shadow.receiveResult(settings, Activity.RESULT_OK, null);
		assertTrue(activity.isFinishing());
	}
}
