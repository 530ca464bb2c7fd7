// Stand-in for the AndEngine build's texture options; nothing is rendered, so they carry nothing.
package org.andengine.opengl.c;

public class f
{
	public static final f b = new f();
	public static final f f = new f();
}
