/*
 * Robolectric tests of the feed poll from alarm to notification. FeedServer serves one item at a
 * time through a local proxy. poll() takes the system's part: it fires the scheduled alarm, runs
 * the service the broadcast started and collects the notifications shown. AsyncTask work runs
 * inline, so each poll is finished before its assertions. The two tests check that a complete item
 * notifies once with its text, link and image, and which items are remembered as seen.
 */
package com.cysatia.yamaha.r1.moto.live.wallpapers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import com.cysatia.feed.FeedItem;

import stubs.FeedServer;

@RunWith(RobolectricTestRunner.class)
public class FeedTest
{
	private final Application app = RuntimeEnvironment.getApplication();
	private final NotificationManager notifications = app.getSystemService(NotificationManager.class);
	private FeedServer server;

	@Before
	public void serveFeedAndSchedulePoll() throws Exception
	{
		server = new FeedServer();
		// Runs AsyncTask bodies on the calling thread, so idling the main looper is enough to
		// finish a download.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		// A null intent is enough to schedule the alarm that poll() fires.
		new PollReceiver().onReceive(app, null);
	}

	@After
	public void stopServer()
	{
		server.stop();
	}

	private List<Notification> poll() throws Exception
	{
		// Clearing first means the returned list holds only what this poll posted.
		notifications.cancelAll();
		shadowOf(app.getSystemService(AlarmManager.class)).peekNextScheduledAlarm().operation.send();
		shadowOf(Looper.getMainLooper()).idle();
		// Builds and starts the service from the intent queued by the alarm's broadcast, since
		// Robolectric only records service starts.
		Robolectric.buildService(DataDownloadService.class, shadowOf(app).getNextStartedService()).create().startCommand(0, 1);
		shadowOf(Looper.getMainLooper()).idle();
		return shadowOf(notifications).getAllNotifications();
	}

	@Test
	public void newItemNotifiesOnceWithItsTextLinkAndImage() throws Exception
	{
		server.publish("1", FeedItem.TYPE_VALUE, "Headline", "Title", "Body", "http://www.feeds.example/post/1", true);
		List<Notification> shown = poll();
		assertEquals(1, shown.size());
		Notification post = shown.get(0);
		assertEquals("Headline", post.tickerText.toString());
		assertEquals("Title", post.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
		assertEquals("Body", post.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
		assertEquals("http://www.feeds.example/post/1", shadowOf(post.contentIntent).getSavedIntent().getDataString());
		ImageView image = post.contentView.apply(app, new FrameLayout(app)).findViewById(com.android.internal.R.id.icon);
		// FeedServer's image is IMAGE_SIZE pixels wide, so this width shows the downloaded image
		// reached the notification.
		assertEquals(FeedServer.IMAGE_SIZE, ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth());

		// The same guid again is already seen, so nothing is posted.
		assertTrue(poll().isEmpty());
	}

	@Test
	public void incompleteItemIsNotRememberedAndOtherTypeIsRememberedUnshown() throws Exception
	{
		// Without a link nothing is shown and the guid isn't stored, so republishing the item
		// complete notifies.
		server.publish("2", FeedItem.TYPE_VALUE, "Headline", "Title", "Body", null, false);
		assertTrue(poll().isEmpty());
		server.publish("2", FeedItem.TYPE_VALUE, "Headline", "Title", "Body", "http://www.feeds.example/post/2", false);
		assertEquals(1, poll().size());

		// An item of another type shows nothing but its guid is stored, so the same guid as a
		// notification stays silent.
		server.publish("3", "advert", "Headline", "Title", "Body", "http://www.feeds.example/post/3", false);
		assertTrue(poll().isEmpty());
		server.publish("3", FeedItem.TYPE_VALUE, "Headline", "Title", "Body", "http://www.feeds.example/post/3", false);
		assertTrue(poll().isEmpty());
	}
}
