/*
 * Click handler that WelcomeActivity attaches to the more image; each click calls openMarketPage.
 */
package com.cysatia.yamaha.r1.moto.live.wallpapers;

import android.view.View;

class MarketListener implements View.OnClickListener
{
    final WelcomeActivity activity;

    MarketListener(WelcomeActivity activity)
    {
	this.activity = activity;
    }

    @Override
    public void onClick(View view)
    {
        activity.openMarketPage();
    }

}
