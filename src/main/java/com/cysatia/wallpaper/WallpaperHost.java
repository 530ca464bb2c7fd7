package com.cysatia.wallpaper;

/**
 * Live wallpaper service that hosts the AndEngine layers: a Context with their texture and buffer managers
 */
public abstract class WallpaperHost extends org.andengine.ui.a.b
{

}
