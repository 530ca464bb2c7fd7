// Stand-in for the AndEngine build's texture manager: it keeps the atlases that are loaded.
package org.andengine.opengl.c;

import java.util.ArrayList;
import java.util.List;

public class e
{
	public final List<org.andengine.opengl.c.a.a.a_2> loaded = new ArrayList<org.andengine.opengl.c.a.a.a_2>();
}
