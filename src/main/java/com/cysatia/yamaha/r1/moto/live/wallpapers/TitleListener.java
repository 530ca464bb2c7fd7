/*
 * Runs during FeedTask's parse when a title element ends, and stores its text as the notification
 * title in the shared FeedItem.
 */
package com.cysatia.yamaha.r1.moto.live.wallpapers;

import android.sax.EndTextElementListener;

import com.cysatia.feed.FeedItem;

class TitleListener implements EndTextElementListener
{
	    final FeedTask task;
	    final FeedItem item;
	     
	    TitleListener(FeedTask task, FeedItem item)
	    {
		this.task = task;
		this.item = item;
	    }

	    @Override
	    public void end(String body) {
		item.setTitle(body);
	    }

}
