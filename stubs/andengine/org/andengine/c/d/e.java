// Stand-in for the AndEngine build's sprite: it keeps its region and its rotation, and draws nothing.
package org.andengine.c.d;

public class e extends org.andengine.c.a_2
{
	public final org.andengine.opengl.c.c.d region;
	public float rotation;

	public e(float x, float y, org.andengine.opengl.c.c.d region, org.andengine.opengl.d.a buffers)
	{
		super(x, y);
		this.region = region;
	}

	public void c(float angle)
	{
		rotation = angle;
	}
}
