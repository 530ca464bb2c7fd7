// Stand-in for the AndEngine build's region factory: it opens the asset, so that missing art fails, and keeps its path.
package org.andengine.opengl.c.a.a;

import java.io.IOException;

import android.content.Context;

public class b
{
	public static org.andengine.opengl.c.c.d a(a_2 atlas, Context context, String path, int x, int y)
	{
		open(context, path);
		return new org.andengine.opengl.c.c.d(path);
	}

	public static org.andengine.opengl.c.c.f a(a_2 atlas, Context context, String path, int x, int y, int columns, int rows)
	{
		open(context, path);
		return new org.andengine.opengl.c.c.f(path, columns, rows);
	}

	private static void open(Context context, String path)
	{
		try
		{
			context.getAssets().open(path).close();
		}
		catch (IOException e)
		{
			throw new IllegalArgumentException("Missing asset " + path, e);
		}
	}
}
