/*
 * Fetches an image over HTTP and decodes it into a Bitmap, closing the stream whether decoding
 * succeeds or not.
 */
package com.cysatia.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

public class BitmapLoader
{
	/**
	 * Downloads the image at the given URL
	 */
	public static Bitmap loadBitmap(String url) throws IOException
	{
		InputStream in = new URL(url).openStream();
		try
		{
			// decodeStream returns null rather than throwing when the bytes aren't an image.
			return BitmapFactory.decodeStream(in);
		}
		finally
		{
			in.close();
		}
	}
}
