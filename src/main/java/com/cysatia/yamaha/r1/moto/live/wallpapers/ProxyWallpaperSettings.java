/*
 * Adds nothing to SettingsBase; WelcomeActivity.openSettings starts this class.
 */
package com.cysatia.yamaha.r1.moto.live.wallpapers;

public class ProxyWallpaperSettings extends SettingsBase
{

}
