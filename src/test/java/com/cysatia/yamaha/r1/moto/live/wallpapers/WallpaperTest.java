/*
 * Robolectric tests of the wallpaper's dashboard, read through its scene children: tile indexes
 * for digits and rotation for hands. start() adds an orientation sensor before creating the
 * engine, then hands it a 1080 x 1920 surface. Times are checked against the clock read both
 * before and after a change, so a second boundary in between doesn't fail a test.
 */
package com.cysatia.yamaha.r1.moto.live.wallpapers;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorManager;
import android.os.BatteryManager;
import android.os.Looper;
import android.preference.ListPreference;
import android.service.wallpaper.WallpaperService;

import java.util.Calendar;
import java.util.SimpleTimeZone;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import org.andengine.c.c_2;
import org.andengine.c.d.e;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSensor;

@RunWith(RobolectricTestRunner.class)
public class WallpaperTest
{
	private final ProxyWallpaperService service = Robolectric.setupService(ProxyWallpaperService.class);
	private final SensorManager sensors = (SensorManager) service.getSystemService(Context.SENSOR_SERVICE);
	private WallpaperService.Engine engine;

	private void start()
	{
		// Must come before the surface change, when the service looks up the default orientation
		// sensor.
		shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ORIENTATION));
		engine = service.onCreateEngine();
		engine.onSurfaceChanged(null, 0, 1080, 1920);
	}

	private e child(int index)
	{
		return (e) service.dashboard.getScene().children.get(index);
	}

	private int tile(int index)
	{
		return ((org.andengine.c.d.a_2) child(index)).tile;
	}

	/**
	 * Encodes a time as the seven tiles expected: two digits each for hour, minute and second,
	 * then the AM/PM tile, which is 2 on 24 hours. On 12 hours, (hour + 11) % 12 + 1 maps 0 to 12
	 * and 14 to 2, so 14:05:09 gives "0205091".
	 */
	private static String time(Calendar now, boolean twelveHours)
	{
		int hour = now.get(Calendar.HOUR_OF_DAY);
		return String.format("%02d%02d%02d%d", twelveHours ? (hour + 11) % 12 + 1 : hour,
				now.get(Calendar.MINUTE), now.get(Calendar.SECOND), twelveHours ? now.get(Calendar.AM_PM) : 2);
	}

	private void assertShowsTime(boolean twelveHours, Runnable change)
	{
		String before = time(Calendar.getInstance(), twelveHours);
		change.run();
		String after = time(Calendar.getInstance(), twelveHours);
		String shown = "";
		// Children 11 to 17 hold the time tiles in the order that time() builds.
		for (int index = 11; index <= 17; index++)
			shown += tile(index);
		assertTrue(shown + " at " + after, shown.equals(before) || shown.equals(after));
	}

	@Test
	public void dashboardShowsTheTimeIn24HoursMovesEachSecondAndFollowsTheSurface() throws Exception
	{
		assertShowsTime(false, this::start);
		// The real sleep moves the wall clock on a second; idling the looper one second runs the
		// posted tick.
		Thread.sleep(1000);
		assertShowsTime(false, () -> ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS));

		// Swapped size: the dashboard moves to the new centre 960, 540, and the scene isn't
		// rebuilt, so the player is still first.
		engine.onSurfaceChanged(null, 0, 1920, 1080);
		c_2 dashboard = service.dashboard.getScene();
		assertEquals(960, dashboard.x, 0);
		assertEquals(540, dashboard.y, 0);
		assertSame(service.player.getScene(), service.scene.children.get(0));
		assertSame(dashboard, service.scene.children.get(1));
	}

	@Test
	public void timeFormatSetOnTheSettingsScreenShowsTwelveHoursWithTwelveAtNoon()
	{
		TimeZone zone = TimeZone.getDefault();
		// The offset (12 - UTC hour) hours puts local time in the 12 o'clock hour, so the 12-hour
		// view must show 12 rather than 0. For example, UTC 15 gives -3 hours.
		TimeZone.setDefault(new SimpleTimeZone((12 - Calendar.getInstance(TimeZone.getTimeZone("UTC")).get(Calendar.HOUR_OF_DAY)) * 3600000, "noon"));
		try
		{
			start();
			ProxyWallpaperSettings settings = Robolectric.setupActivity(ProxyWallpaperSettings.class);
			// Setting the ListPreference saves "12" to the shared preferences, whose listener
			// switches the dashboard's format.
			assertShowsTime(true, () -> ((ListPreference) settings.findPreference(LiveWallpaperBase.TIME_FORMAT)).setValue("12"));
		}
		finally
		{
			// Restores the default zone so that later tests aren't shifted.
			TimeZone.setDefault(zone);
		}
	}

	private void battery(int level, int scale, int tenthsOfDegrees)
	{
		service.sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_LEVEL, level)
				.putExtra(BatteryManager.EXTRA_SCALE, scale).putExtra(BatteryManager.EXTRA_TEMPERATURE, tenthsOfDegrees));
		// Broadcasts are delivered on the main looper, so it is idled before reading.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void gaugesShowBatteryLevelAndTemperatureClamped()
	{
		start();
		// 114 of 200 is 57 percent, tiles 5 and 7; 312 tenths is 31.2 degrees, tiles 3 and 1.
		// Children 1 and 5 are the temperature and battery hands.
		battery(114, 200, 312);
		assertArrayEquals(new int[] { 3, 1, 5, 7 }, new int[] { tile(3), tile(4), tile(7), tile(8) });
		assertEquals(136 * 31.2f / 100 + 207, child(1).rotation, 0.001);
		assertEquals(27 + 58, child(5).rotation, 0);

		// A full battery is expected to read 99, and -5.2 degrees to read 00, with the temperature
		// hand back at 207.
		battery(100, 100, -52);
		assertArrayEquals(new int[] { 0, 0, 9, 9 }, new int[] { tile(3), tile(4), tile(7), tile(8) });
		assertEquals(207, child(1).rotation, 0);
		assertEquals(27 + 1, child(5).rotation, 0);
	}

	@Test
	public void splitDigitsTakesBothDigitsFromTheReducedNumber()
	{
		// For 125 and 100 the expected digits are 2 and 5, not 1 and 2.
		assertArrayEquals(new int[] { 2, 5 }, ClockDashboard.splitDigits(125, 100));
	}

	@Test
	public void compassTurnsWithTheHeading()
	{
		start();
		Sensor orientation = sensors.getDefaultSensor(Sensor.TYPE_ORIENTATION);
		// A heading of 90 turns child 9, the compass, to -90.
		shadowOf(sensors).sendSensorEventToListeners(new SensorEvent(orientation, SensorManager.SENSOR_STATUS_ACCURACY_HIGH, 0, new float[] { 90, 0, 0 }));
		assertEquals(-90, child(9).rotation, 0);
	}
}
