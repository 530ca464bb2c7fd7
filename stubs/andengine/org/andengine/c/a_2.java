// Stand-in for the AndEngine build's plain entity, at the origin or at a given position.
package org.andengine.c;

public class a_2 extends c_2
{
	public a_2()
	{
	}

	public a_2(float x, float y)
	{
		a_(x, y);
	}
}
