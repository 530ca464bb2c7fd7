/*
 * Adds nothing; WelcomeActivity's behavior runs unchanged under this class name.
 */
package com.cysatia.yamaha.r1.moto.live.wallpapers;

public class ProxyOpenApplication extends WelcomeActivity
{

}
