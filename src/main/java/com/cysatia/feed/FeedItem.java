/*
 * Plain holder for one feed item's fields, plus public constants naming the XML elements each
 * field is read from. ROOT_TAG wraps one item, as in the document FeedServer builds. The setters
 * accept any value, null included.
 */
package com.cysatia.feed;

/**
 * One item of the feed, with the names of the tags that it is parsed from
 */
public class FeedItem
{
	/**
	 * FeedServer nests each other tag once inside this element; the TYPE_TAG value is compared
	 * with TYPE_VALUE.
	 */
	public static final String ROOT_TAG = "item";
	public static final String GUID_TAG = "guid";
	public static final String HEADLINE_TAG = "headline";
	public static final String TITLE_TAG = "title";
	public static final String BODY_TAG = "body";
	public static final String IMAGE_TAG = "image";
	public static final String LINK_TAG = "link";
	public static final String TYPE_TAG = "type";

	/** Type of the items that are shown as notifications */
	public static final String TYPE_VALUE = "notification";

	/**
	 * Key by which FeedDatabase records an item as seen.
	 */
	private String guid;
	private String headline;
	private String title;
	private String body;
	private String imageUrl;
	private String link;
	/**
	 * In FeedTest only items of TYPE_VALUE lead to a notification; an "advert" item shows nothing.
	 */
	private String type;

	public String getGuid()
	{
		return guid;
	}

	public void setGuid(String guid)
	{
		this.guid = guid;
	}

	public String getHeadline()
	{
		return headline;
	}

	public void setHeadline(String headline)
	{
		this.headline = headline;
	}

	public String getTitle()
	{
		return title;
	}

	public void setTitle(String title)
	{
		this.title = title;
	}

	public String getBody()
	{
		return body;
	}

	public void setBody(String body)
	{
		this.body = body;
	}

	public String getImageUrl()
	{
		return imageUrl;
	}

	public void setImageUrl(String imageUrl)
	{
		this.imageUrl = imageUrl;
	}

	public String getLink()
	{
		return link;
	}

	public void setLink(String link)
	{
		this.link = link;
	}

	public String getType()
	{
		return type;
	}

	public void setType(String type)
	{
		this.type = type;
	}
}
