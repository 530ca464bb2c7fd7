/*
 * Live wallpaper service that draws a player layer under a clock dashboard and keeps the dashboard
 * live. Inputs are a handler tick each second, the time format from shared preferences, battery
 * level and temperature from battery broadcasts, and the heading from the orientation sensor.
 * onCreate loads both layers' textures. The first a(width, height) builds the scene and registers
 * every listener; later calls only recentre the layers. onDestroy unregisters the listeners only
 * if that first call happened.
 */
package com.cysatia.yamaha.r1.moto.live.wallpapers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.BatteryManager;
import android.os.Handler;
import android.preference.PreferenceManager;

import org.andengine.c.c_2;

import com.cysatia.wallpaper.WallpaperHost;

public abstract class LiveWallpaperBase extends WallpaperHost implements Runnable, SensorEventListener,
		SharedPreferences.OnSharedPreferenceChangeListener
{
	static final String TIME_FORMAT = "time_format";

	ClockDashboard dashboard;
	PlayerLayer player;
	c_2 scene;

	private final Handler handler = new Handler();
	private SharedPreferences preferences;
	private SensorManager sensors;

	private final BroadcastReceiver batteryReceiver = new BroadcastReceiver()
	{
		@Override
		public void onReceive(Context context, Intent intent)
		{
			// Percent by integer arithmetic: level 114 of scale 200 gives 11400 / 200 = 57.
			// Missing extras count as 0 of 100.
			int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0) * 100
					/ intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
			// Temperature arrives in tenths of a degree, so 312 becomes 31.2.
			dashboard.updateGauges(level, intent.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0) / 10f);
		}
	};

	@Override
	public void onCreate()
	{
		super.onCreate();
		dashboard = new ClockDashboard(this);
		player = new PlayerLayer(this);
		dashboard.loadTextures();
		player.loadTextures();
	}

	/**
	 * Builds the layers centred on the first surface, and moves them when its size changes
	 */
	@Override
	protected void a(int width, int height)
	{
		// A later surface size, such as after rotation, only recentres the existing layers.
		if (scene != null)
		{
			player.setPosition(width / 2f, height / 2f);
			dashboard.setPosition(width / 2f, height / 2f);
			return;
		}
		player.buildScene(width / 2f, height / 2f);
		dashboard.buildScene(width / 2f, height / 2f);
		// The player is added before the dashboard, so the dashboard is the second child and is
		// drawn above it.
		scene = new org.andengine.c.a_2();
		scene.b(player.getScene());
		scene.b(dashboard.getScene());

		// Listeners are registered only here, after both layers are built, so no callback reaches
		// the dashboard before it has a scene.
		preferences = PreferenceManager.getDefaultSharedPreferences(this);
		preferences.registerOnSharedPreferenceChangeListener(this);
		dashboard.setTimeFormat(preferences.getString(TIME_FORMAT, null));
		registerReceiver(batteryReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
		sensors = (SensorManager) getSystemService(SENSOR_SERVICE);
		sensors.registerListener(this, sensors.getDefaultSensor(Sensor.TYPE_ORIENTATION), SensorManager.SENSOR_DELAY_UI);
		// First tick one second from now; run then reposts itself every second.
		handler.postDelayed(this, 1000);
	}

	@Override
	public void run()
	{
		dashboard.refresh();
		handler.postDelayed(this, 1000);
	}

	@Override
	public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key)
	{
		if (TIME_FORMAT.equals(key))
			dashboard.setTimeFormat(sharedPreferences.getString(TIME_FORMAT, null));
	}

	@Override
	public void onSensorChanged(SensorEvent event)
	{
		// values[0] is the azimuth in degrees. Negating it turns the compass against the heading,
		// so 90 gives -90.
		dashboard.setCompassRotation(-event.values[0]);
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy)
	{
	}

	@Override
	public void onDestroy()
	{
		// With no surface size yet, nothing was registered, and unregisterReceiver on an
		// unregistered receiver would throw.
		if (scene != null)
		{
			handler.removeCallbacks(this);
			sensors.unregisterListener(this);
			unregisterReceiver(batteryReceiver);
			preferences.unregisterOnSharedPreferenceChangeListener(this);
		}
		super.onDestroy();
	}
}
