// Stand-in for the AndEngine build's entity: it keeps its position and its children, and draws nothing.
package org.andengine.c;

import java.util.ArrayList;
import java.util.List;

public abstract class c_2
{
	public float x;
	public float y;
	public final List<c_2> children = new ArrayList<c_2>();

	public void a_(float x, float y)
	{
		this.x = x;
		this.y = y;
	}

	public void b(c_2 child)
	{
		children.add(child);
	}
}
