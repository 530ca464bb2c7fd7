/*
 * A background task that downloads one XML document from a URL, fills a single FeedItem through
 * one end-text listener per child element of the root, and passes the item back to
 * DataDownloadService. Only the first URL given to execute is used. The result is true only when a
 * complete item was handed over.
 */
package com.cysatia.yamaha.r1.moto.live.wallpapers;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.sax.Element;
import android.sax.RootElement;
import android.util.Xml;

import java.io.InputStream;
import java.net.URL;

import com.cysatia.feed.FeedItem;
import com.cysatia.util.BitmapLoader;

class FeedTask extends AsyncTask<URL, Integer, Boolean> 
{
    final DataDownloadService service;
    
	FeedTask(DataDownloadService service)
	{
		this.service = service;
	}
	
    /**
     * Returns the item even when the download or the parse fails partway, holding whatever fields
     * were set before the failure; isComplete in downloadItem then rejects items that lack a
     * required field.
     */
    private FeedItem parseFeed(URL url)
    {
     	FeedItem feed = new FeedItem();
	
	try
	{
		RootElement root = new RootElement(FeedItem.ROOT_TAG);
		Element guid = root.getChild(FeedItem.GUID_TAG);
		Element headline = root.getChild(FeedItem.HEADLINE_TAG);
		Element title = root.getChild(FeedItem.TITLE_TAG);
		Element body = root.getChild(FeedItem.BODY_TAG);
		Element image = root.getChild(FeedItem.IMAGE_TAG);
		Element link = root.getChild(FeedItem.LINK_TAG);
		Element type = root.getChild(FeedItem.TYPE_TAG);
		
		
		// Every listener writes one field of the same feed object; only direct children of the
		// root element are matched.
		guid.setEndTextElementListener(new KeyListener(this,feed));
		type.setEndTextElementListener(new TypeListener(this,feed));
		headline.setEndTextElementListener(new HeadlineListener(this,feed));
		title.setEndTextElementListener(new TitleListener(this,feed));
		body.setEndTextElementListener(new BodyListener(this,feed));
		link.setEndTextElementListener(new LinkListener(this,feed));
		image.setEndTextElementListener(new ImageListener(this,feed));
		
		InputStream stream = url.openStream();
		try
		{
			Xml.parse(stream, Xml.Encoding.UTF_8, root.getContentHandler());
		}
		finally
		{
			// Closes the stream even when parsing throws.
			stream.close();
		}
	}
	catch(Exception e)
	{
	}
	
	return feed;
    }
 	
    /**
     * Downloads the feed from the first URL and hands a complete item to the service
     */
    protected Boolean downloadItem(URL... url)
    {
	boolean result = false;
	try
	{
		// An empty argument array makes url[0] throw, and the catch turns that into false.
		URL location = url[0];
		if(location != null)
		{
			FeedItem item = parseFeed(location);
			if (service.isComplete(item))
			{
				Bitmap bm = null;
				// The image URL is optional; without one, processItem gets a null bitmap and the
				// notification keeps its standard layout.
				if(item.getImageUrl() != null)
					bm = BitmapLoader.loadBitmap(item.getImageUrl());
				service.processItem(item, bm);
				// True means a complete item reached processItem, not that a notification was
				// shown.
				result = true;
			}
		}
	} 
	catch (Exception e)
	{
	} 
	return result;
    }

    @Override
    protected Boolean doInBackground(URL... urls) {
        return downloadItem(urls);
    }

}
