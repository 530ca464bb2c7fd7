/*
 * Settings screen inflated from R.xml.settings; PreferenceActivity saves its values to the default
 * shared preferences that LiveWallpaperBase listens to.
 */
package com.cysatia.yamaha.r1.moto.live.wallpapers;

import android.os.Bundle;
import android.preference.PreferenceActivity;

public class SettingsBase extends PreferenceActivity
{
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		addPreferencesFromResource(R.xml.settings);
	}
}
