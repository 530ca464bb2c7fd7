// Stand-in for the AndEngine build's tiled sprite: it keeps the index of the tile that it shows.
package org.andengine.c.d;

public class a_2 extends e
{
	public int tile;

	public a_2(float x, float y, org.andengine.opengl.c.c.f region, org.andengine.opengl.d.a buffers)
	{
		super(x, y, region, buffers);
	}

	public void a(int index)
	{
		tile = index;
	}
}
