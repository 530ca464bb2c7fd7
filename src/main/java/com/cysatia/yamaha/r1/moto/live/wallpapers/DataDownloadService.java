/*
 * A service that, when started with a feed address as intent data, runs a FeedTask to download and
 * parse one item and then decides whether to notify. FeedTask calls isComplete and processItem on
 * this service from its background thread. processItem records the item's guid in a local database
 * through isStored, and it posts a notification only for a new guid whose type matches
 * FeedItem.TYPE_VALUE. Start requests return START_STICKY, and a missing or malformed address is
 * dropped silently.
 */
package com.cysatia.yamaha.r1.moto.live.wallpapers;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.database.SQLException;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.IBinder;
import android.util.Log;

import java.net.URL;

import com.cysatia.feed.FeedItem;
import com.cysatia.storage.database.FeedDatabase;

public class DataDownloadService extends Service {
	/**
	 * Replaced on every start command; earlier tasks are left running.
	 */
	private FeedTask downloadTask;

	/**
	 * Store post and show it, if it is not known yet and of the expected type
	 * 
	 * @param toDownload
	 *            item to store
	 * @param data
	 *            image to present
	 */
	protected void processItem(FeedItem toDownload, Bitmap data) {
		// isStored runs before the type check, so it records the guid even when the type does not
		// match, and that guid never produces a notification later.
		if (!isStored(toDownload.getGuid()))
			if (FeedItem.TYPE_VALUE.equalsIgnoreCase(toDownload.getType()))
				showNotification(toDownload, data);
	}

	/**
	 * Check if item contains all mandatory elements
	 */
	public boolean isComplete(FeedItem feedItem) {
		return feedItem.getGuid() != null && feedItem.getType() != null
				&& feedItem.getHeadline() != null && feedItem.getTitle() != null 
				&& feedItem.getBody() != null && feedItem.getLink() != null;

	}

	/**
	 * Check, if item was alredy stored, and store it otherwise
	 * 
	 * @param guid
	 *            item guid as representalive of existance
	 * @return true if was notified before
	 */
	protected boolean isStored(String guid) {
		boolean retValue = true;
		try {
			// Opens data.db at version 1 with no cursor factory, anew on each call.
			FeedDatabase base = new FeedDatabase(this, "data.db",
					null, 1);
			// The assignment inside the condition returns false for an unseen guid and adds it, so
			// a second call with the same guid returns true; this limits each guid to one
			// notification.
			if (!(retValue = base.hasEntry(guid)))
				base.addEntry(guid);
		} catch (SQLException e) {
			Log.e(this.toString(), "Error while getting database");
			// Turns the SQLException into an unchecked exception, which the catch in
			// FeedTask.downloadItem absorbs.
			throw new RuntimeException("The end");
		}
		return retValue;
	}

	/**
	 * Show notification post
	 * 
	 * @param toShow
	 *            data to show
	 */
	protected void showNotification(FeedItem toShow, Bitmap data) {
		// Any exception thrown here is swallowed, and then no notification is posted.
		try {
			NotificationManager mNM;
			Notification post;
			Context appContext;
			PendingIntent contentIntent;
			Intent browserIntent;
			Class<?> requestClass;
			// Clorify data
			mNM = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
			// Show notification
			post = new Notification(R.drawable.info_icon, toShow.getHeadline(),
					System.currentTimeMillis());
			appContext = getApplicationContext();
			browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(toShow
					.getLink()));
			// Tapping the notification opens the item's link. The intent carries
			// FLAG_ACTIVITY_NEW_TASK because a service has no activity task to start from.
			contentIntent = PendingIntent.getActivity(this, 0,
					browserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK), 0);
			post.defaults |= Notification.DEFAULT_SOUND;
			post.flags |= Notification.FLAG_AUTO_CANCEL;
			post.setLatestEventInfo(appContext, toShow.getTitle(),
					toShow.getBody(), contentIntent);
			// When a bitmap is present, the light blinks red, 300 ms on and 300 ms off. Reflection
			// on the platform's internal id class then puts the bitmap in the icon slot and
			// rewrites the title and text, with a tab before the body. If the reflection fails,
			// the plain notification is still posted.
			if (data != null) {
				post.ledARGB = Color.RED;
				post.ledOffMS = 300;
				post.ledOnMS = 300;
				try {
					requestClass = Class.forName("com.android.internal.R$id");
					int titleId = requestClass.getField("title").getInt(
							requestClass);
					int textId = requestClass.getField("text").getInt(
							requestClass);
					int icon = requestClass.getField("icon").getInt(
							requestClass);
					post.contentView.setImageViewBitmap(icon, data);
					post.contentView.setTextViewText(titleId, toShow.getTitle());
					post.contentView.setTextViewText(textId, "\t"+toShow.getBody());
				} catch (Exception e) {
				}
			}
			// Because the id is always 1, each new notification replaces the previous one.
			mNM.notify(1, post);
		} catch (Exception e) {
		} 
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// A null intent, which the system can pass when it restarts a sticky service, does
		// nothing. A data string that is not a valid URL throws inside the try and is dropped.
		if (intent != null) {
			try {
				URL location = new URL(intent.getDataString());
				downloadTask = new FeedTask(this);
				downloadTask.execute(location);
			} catch (Exception e) {
			}
		}
		return START_STICKY;
	}
}
