/*
 * Click handler that WelcomeActivity attaches to its settings button; each click calls
 * openSettings on that activity.
 */
package com.cysatia.yamaha.r1.moto.live.wallpapers;

import android.view.View;

class SettingsListener implements View.OnClickListener 
{
    final WelcomeActivity activity;

    SettingsListener(WelcomeActivity activity)
    {
	this.activity = activity;
    }

    @Override
    public void onClick(View view)
    {
        activity.openSettings();
    }
    
}
