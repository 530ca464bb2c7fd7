/*
 * Runs the whole app once under Robolectric and prints what each part shows, taking the system's
 * role wherever the app waits on it. It opens the welcome screen and lists its text and two
 * buttons. It starts the wallpaper with an orientation sensor and a portrait surface, then feeds
 * it a battery broadcast and a heading. Last, it serves one feed item, fires the poll alarm, runs
 * the download service and prints each notification.
 */
package com.cysatia.yamaha.r1.moto.live.wallpapers;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorManager;
import android.os.BatteryManager;
import android.os.Looper;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import org.andengine.c.c_2;
import org.andengine.c.d.a_2;
import org.andengine.c.d.e;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowSensor;

import com.cysatia.feed.FeedItem;

import stubs.FeedServer;

/**
 * Starts the app in Robolectric, doing the system's part, and prints what it shows
 */
@RunWith(RobolectricTestRunner.class)
public class Start
{
	@Test
	public void start() throws Exception
	{
		ProxyOpenApplication welcome = Robolectric.setupActivity(ProxyOpenApplication.class);
		System.out.println("Welcome screen: " + ((TextView) welcome.findViewById(R.id.wallpaper_text)).getText());
		for (int button : new int[] { R.id.wallpaper_button, R.id.wallpaper_settings })
			System.out.println("  [" + ((TextView) welcome.findViewById(button)).getText() + "]");

		ProxyWallpaperService wallpaper = Robolectric.setupService(ProxyWallpaperService.class);
		SensorManager sensors = (SensorManager) wallpaper.getSystemService(android.content.Context.SENSOR_SERVICE);
		Sensor orientation = ShadowSensor.newInstance(Sensor.TYPE_ORIENTATION);
		// Added before the surface change, when the service registers for the sensor.
		shadowOf(sensors).addSensor(orientation);
		wallpaper.onCreateEngine().onSurfaceChanged(null, 0, 1080, 1920);
		// 76 of scale 100 at 275 tenths: the dashboard should read 76 percent and 27.5 degrees.
		wallpaper.sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_LEVEL, 76)
				.putExtra(BatteryManager.EXTRA_SCALE, 100).putExtra(BatteryManager.EXTRA_TEMPERATURE, 275));
		// Delivers the broadcast, which is queued on the main looper.
		shadowOf(Looper.getMainLooper()).idle();
		// A heading of 45, so the compass child should print -45.
		shadowOf(sensors).sendSensorEventToListeners(new SensorEvent(orientation, SensorManager.SENSOR_STATUS_ACCURACY_HIGH, 0, new float[] { 45, 0, 0 }));
		List<c_2> shown = wallpaper.dashboard.getScene().children;
		// Tiles 11 to 17 are hours, minutes and seconds, then the AM/PM tile, which is 2 on the
		// 24-hour format.
		System.out.println("Dashboard: time " + tile(shown, 11) + tile(shown, 12) + ":" + tile(shown, 13) + tile(shown, 14) + ":"
				+ tile(shown, 15) + tile(shown, 16) + ", AM/PM tile " + tile(shown, 17) + " (2 is blank)");
		System.out.println("  temperature " + tile(shown, 3) + tile(shown, 4) + " C, hand at " + ((e) shown.get(1)).rotation + " degrees");
		System.out.println("  battery " + tile(shown, 7) + tile(shown, 8) + " %, hand at " + ((e) shown.get(5)).rotation + " degrees");
		System.out.println("  compass at " + ((e) shown.get(9)).rotation + " degrees");

		FeedServer server = new FeedServer();
		server.publish("start-1", FeedItem.TYPE_VALUE, "New on the feed", "Feed title", "Feed body", "http://www.feeds.example/post/1", true);
		// Runs AsyncTask bodies inline, so idling the main looper finishes the download.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		AlarmManager alarms = RuntimeEnvironment.getApplication().getSystemService(AlarmManager.class);
		// The welcome screen scheduled this alarm; sending its PendingIntent takes the place of
		// the system firing it.
		shadowOf(alarms).peekNextScheduledAlarm().operation.send();
		shadowOf(Looper.getMainLooper()).idle();
		// Robolectric records the service start that the receiver requested without running it, so
		// it is built and started here.
		Intent download = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
		Robolectric.buildService(DataDownloadService.class, download).create().startCommand(0, 1);
		shadowOf(Looper.getMainLooper()).idle();
		for (Notification post : shadowOf(wallpaper.getSystemService(NotificationManager.class)).getAllNotifications())
			System.out.println("Notification: " + post.tickerText + " | " + post.extras.getCharSequence(Notification.EXTRA_TITLE) + " | "
					+ post.extras.getCharSequence(Notification.EXTRA_TEXT) + " | opens " + shadowOf(post.contentIntent).getSavedIntent().getDataString()
					+ " | image " + image(post));
		server.stop();
	}

	/**
	 * Renders the notification's content view to read the bitmap on its icon as width x height,
	 * which is 64x64 for FeedServer's image.
	 */
	private static String image(Notification post)
	{
		android.content.Context app = RuntimeEnvironment.getApplication();
		ImageView icon = post.contentView.apply(app, new FrameLayout(app)).findViewById(com.android.internal.R.id.icon);
		Bitmap image = ((BitmapDrawable) icon.getDrawable()).getBitmap();
		return image.getWidth() + "x" + image.getHeight();
	}

	/**
	 * Digit tiles are tiled sprites, and the index is the tile they show.
	 */
	private static int tile(List<c_2> shown, int index)
	{
		return ((a_2) shown.get(index)).tile;
	}
}
