/*
 * Adds nothing to LiveWallpaperBase; WelcomeActivity names this class when it requests the live
 * wallpaper.
 */
package com.cysatia.yamaha.r1.moto.live.wallpapers;

public class ProxyWallpaperService extends LiveWallpaperBase
{

}
