// Stand-in for the AndEngine build's vertex buffer manager; nothing is rendered, so it holds nothing.
package org.andengine.opengl.d;

public class a
{
}
