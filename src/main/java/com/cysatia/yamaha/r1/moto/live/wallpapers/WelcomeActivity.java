/*
 * A welcome screen that starts the polling schedule and offers three actions: pick this live
 * wallpaper, open its settings, or open a store search. Clicks on its buttons and image go through
 * three small listener classes back into chooseWallpaper, openSettings and openMarketPage. The
 * wallpaper and settings requests both use request code 1, and onActivityResult closes the screen
 * when either one returns.
 */
package com.cysatia.yamaha.r1.moto.live.wallpapers;

import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.cysatia.util.PollScheduler;

public class WelcomeActivity extends FragmentActivity
{
	String appName;

	/**
	 * From API 16 on, asks the system to preview this exact wallpaper component. Older versions
	 * only have the general chooser, so a long toast shows the app name to pick from the list.
	 */
	public final void chooseWallpaper()
	{
		Intent appChooserIntent = new Intent();

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
		{
			appChooserIntent.setAction(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
			appChooserIntent.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT, new ComponentName(this, ProxyWallpaperService.class));
			startActivityForResult(appChooserIntent, 1);
		}
		else
		{
			appChooserIntent.setAction(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER);
			startActivityForResult(appChooserIntent, 1);
			Toast.makeText(this, "\n\nPlease select:\n\n" + appName + "\n\n", Toast.LENGTH_LONG).show();
		}
	}

	public final void openSettings()
	{
		final Intent intentSettings = new Intent(this, ProxyWallpaperSettings.class);
		startActivityForResult(intentSettings, 1);
	}

	/**
	 * If no app can handle the market scheme, the ActivityNotFoundException is caught and the
	 * click does nothing.
	 */
	public final void openMarketPage()
	{
		final Intent intentOpenPage = new Intent(Intent.ACTION_VIEW);
		intentOpenPage.setData(Uri.parse("market://search?q=pub:ExampleStudio"));
		try
		{
			startActivity(intentOpenPage);
		}
		catch (ActivityNotFoundException e)
		{
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		// Any result code, including cancel, closes the screen, as long as the request was one of
		// the two made here with code 1.
		if (requestCode == 1)
		{
			finish();
		}
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Runs on every creation of the activity, so PollScheduler.schedule can be called many
		// times.
		PollScheduler.schedule(getApplicationContext());
		appName = getResources().getString(R.string.application_name);
		// requestWindowFeature must come before setContentView or the platform throws; the left
		// icon drawable can only be set after the layout is in place.
		requestWindowFeature(Window.FEATURE_LEFT_ICON);
		setContentView(R.layout.welcome_dialog);
		getWindow().setFeatureDrawableResource(Window.FEATURE_LEFT_ICON, R.drawable.icon);
		final Button selectButton = findViewById(R.id.wallpaper_button);
		final TextView textView = findViewById(R.id.wallpaper_text);
		final Button settingsButton = findViewById(R.id.wallpaper_settings);
		final ImageView moreImage = findViewById(R.id.wallpaper_imageMore);
		// Uses the same version split as chooseWallpaper, so the labels describe what a click will
		// open.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
		{
			selectButton.setText(R.string.open_button);
			textView.setText(R.string.thx_open);
		}
		else
		{
			selectButton.setText(R.string.select_button);
			textView.setText(R.string.thx_select);
		}
		selectButton.setOnClickListener(new OpenWallpaperListener(this));
		settingsButton.setOnClickListener(new SettingsListener(this));
		moreImage.setOnClickListener(new MarketListener(this));
	}
}
