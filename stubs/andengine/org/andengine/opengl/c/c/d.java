// Stand-in for the AndEngine build's texture region: the asset that it shows.
package org.andengine.opengl.c.c;

public class d
{
	public final String path;

	public d(String path)
	{
		this.path = path;
	}
}
