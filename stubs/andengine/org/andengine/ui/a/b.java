// Stand-in for the AndEngine build's live-wallpaper service base: it gives the texture manager (G) and the
// buffer manager (F), and its engine hands each size of the wallpaper's surface to a(width, height). It renders nothing.
package org.andengine.ui.a;

import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

public abstract class b extends WallpaperService
{
	private final org.andengine.opengl.c.e textures = new org.andengine.opengl.c.e();
	private final org.andengine.opengl.d.a buffers = new org.andengine.opengl.d.a();

	public org.andengine.opengl.c.e G()
	{
		return textures;
	}

	public org.andengine.opengl.d.a F()
	{
		return buffers;
	}

	protected abstract void a(int width, int height);

	@Override
	public Engine onCreateEngine()
	{
		return new Engine()
		{
			@Override
			public void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height)
			{
				super.onSurfaceChanged(holder, format, width, height);
				a(width, height);
			}
		};
	}
}
