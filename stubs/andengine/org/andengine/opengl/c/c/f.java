// Stand-in for the AndEngine build's tiled texture region: an asset cut in columns and rows of tiles.
package org.andengine.opengl.c.c;

public class f extends d
{
	public final int columns;
	public final int rows;

	public f(String path, int columns, int rows)
	{
		super(path);
		this.columns = columns;
		this.rows = rows;
	}
}
