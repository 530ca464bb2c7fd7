// Stand-in for the AndEngine build's bitmap texture atlas: i() loads it into its texture manager.
package org.andengine.opengl.c.a.a;

public class a_2
{
	private final org.andengine.opengl.c.e manager;

	public a_2(org.andengine.opengl.c.e manager, int width, int height, org.andengine.opengl.c.f options)
	{
		this.manager = manager;
	}

	public void i()
	{
		manager.loaded.add(this);
	}
}
