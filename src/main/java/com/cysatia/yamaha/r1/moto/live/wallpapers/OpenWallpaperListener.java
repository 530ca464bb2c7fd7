/*
 * Click handler for the wallpaper button that WelcomeActivity builds; each click calls
 * chooseWallpaper on that activity.
 */
package com.cysatia.yamaha.r1.moto.live.wallpapers;

import android.view.View;

class OpenWallpaperListener implements View.OnClickListener
{
    final WelcomeActivity activity;

    OpenWallpaperListener(WelcomeActivity activity)
    {
	this.activity = activity;
    }

    @Override
    public void onClick(View view)
    {
        activity.chooseWallpaper();
    }

}
