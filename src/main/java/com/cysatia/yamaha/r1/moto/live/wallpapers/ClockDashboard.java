/*
 * Builds and drives a dashboard of layered sprites: a clock with hour, minute and second digits
 * and an AM/PM indicator, temperature and battery gauges that each have a rotating hand and a
 * two-digit readout, a compass needle and a glass overlay. loadTextures must run before
 * buildScene, because buildScene creates every sprite from the regions that loadTextures fills.
 * After that, refresh, setTimeFormat, updateGauges and setCompassRotation only change existing
 * sprites. getScene hands the built scene out and setPosition moves it. updateTime uses the clock
 * digit sprites without null checks, so refresh and setTimeFormat need buildScene to have run,
 * while updateGauges and setCompassRotation skip sprites that are still null.
 */
package com.cysatia.yamaha.r1.moto.live.wallpapers;

import java.util.Calendar;

import org.andengine.c.c_2;
import org.andengine.c.d.a_2;

public class ClockDashboard
{
	/**
	 * Set once in the constructor; every texture and sprite created here takes its G() or F()
	 * result as an argument.
	 */
	private LiveWallpaperBase wallpaper;
	public ClockDashboard(LiveWallpaperBase wallpaper)
	{
		super();
		this.wallpaper = wallpaper;
	}

	/**
	 * Every sprite is attached to this in buildScene; it stays null until then, so setPosition
	 * throws if called earlier.
	 */
	private c_2 scene;

	/**
	 * The value "12", compared case-insensitively, selects 12-hour display with AM/PM; any other
	 * value, including null, gives 24-hour display. Assigning the field directly skips the
	 * immediate redraw that setTimeFormat does.
	 */
	public String timeFormat;
	
	/**
	 * Clock digit sprites built over the 10-by-1 digit regions; updateTime passes each one a
	 * single digit from 0 to 9.
	 */
	private a_2 hourTens;
	private a_2 hourOnes;
	private a_2 minuteTens;
	private a_2 minuteOnes;
	private a_2 secondTens;
	private a_2 secondOnes;
	/**
	 * Built over the 3-by-1 region; updateTime passes 0 for AM, 1 for PM and 2 in 24-hour mode.
	 */
	private a_2 amPmIndicator;

	/**
	 * Both arrow textures load the same arrow.png, one at 132 pixels square for the temperature
	 * hand and one at 124 for the battery hand.
	 */
	private org.andengine.opengl.c.a.a.a_2 arrowTexture;
	private org.andengine.opengl.c.c.d arrowRegion;
	private org.andengine.opengl.c.a.a.a_2 batteryArrowTexture;
	private org.andengine.opengl.c.c.d batteryArrowRegion;

	private org.andengine.opengl.c.a.a.a_2 temperatureTexture;
	private org.andengine.opengl.c.c.d temperatureRegion;
	private org.andengine.opengl.c.a.a.a_2 batteryTexture;
	private org.andengine.opengl.c.c.d batteryRegion;

	/**
	 * circleDigitsRegion serves both the temperature and battery readouts, so the four readout
	 * sprites share one region.
	 */
	private org.andengine.opengl.c.c.f circleDigitsRegion;
	private org.andengine.opengl.c.a.a.a_2 circleDigitsTexture;

	private org.andengine.opengl.c.c.f hmDigitsRegion;
	private org.andengine.opengl.c.a.a.a_2 hmDigitsTexture;

	private org.andengine.opengl.c.c.f secDigitsRegion;
	private org.andengine.opengl.c.a.a.a_2 secDigitsTexture;

	private org.andengine.opengl.c.c.f amPmRegion;
	private org.andengine.opengl.c.a.a.a_2 amPmTexture;

	private org.andengine.c.d.e bottomSprite;
	private org.andengine.opengl.c.a.a.a_2 bottomTexture;
	private org.andengine.opengl.c.c.d bottomRegion;

	private org.andengine.c.d.e compassNeedle;
	private org.andengine.opengl.c.a.a.a_2 compassTexture;
	private org.andengine.opengl.c.c.d compassRegion;

	private org.andengine.c.d.e glassSprite;
	private org.andengine.opengl.c.a.a.a_2 glassTexture;
	private org.andengine.opengl.c.c.d glassRegion;

	/**
	 * Gauge sprites created in buildScene; updateGauges null-checks each one, so calling it before
	 * the scene exists does nothing.
	 */
	private org.andengine.c.d.e temperatureHand;
	private org.andengine.c.d.e batteryHand;
	private org.andengine.c.d.e clockFace;
	private org.andengine.c.d.e temperatureCircle;
	private org.andengine.c.d.e batteryCircle;
	private a_2 tempDigitTens;
	private a_2 tempDigitOnes;
	private a_2 batteryDigitTens;
	private a_2 batteryDigitOnes;

	private org.andengine.opengl.c.a.a.a_2 clockTexture;
	private org.andengine.opengl.c.c.d clockRegion;

	/**
	 * Returns the tens and ones digits of number modulo maxValue, for example (14, 24) gives {1,
	 * 4} and (24, 24) gives {0, 0}. A remainder of 100 or more puts several digits in the tens
	 * slot, for example (123, 200) gives {12, 3}, and a negative number gives negative digits
	 * because Java's % keeps the sign.
	 */
	public static int[] splitDigits(int number, int maxValue)
	{
		int[] digits = new int[2];
		int remainder = number % maxValue;
		digits[0] = remainder / 10;
		digits[1] = remainder % 10;
		return digits;
	}

	/**
	 * Reads the local time and pushes each digit to its sprite. In 12-hour mode Calendar.HOUR runs
	 * from 0 to 11, so 0 is shown as 12: 00:30 shows 12:30 AM and 13:05 shows 01:05 PM. Hours,
	 * minutes and seconds are already below 24 or 60, so the modulo in splitDigits leaves them
	 * unchanged.
	 */
	private void updateTime()
	{
		Calendar now = Calendar.getInstance();

		int hours;
		if ("12".equalsIgnoreCase(timeFormat))
		{
			hours = now.get(Calendar.HOUR) == 0 ? 12 : now.get(Calendar.HOUR);
		}
		else
		{
			hours = now.get(Calendar.HOUR_OF_DAY);
		}
		int minutes = now.get(Calendar.MINUTE);
		int seconds = now.get(Calendar.SECOND);

		int[] digits = splitDigits(hours, 24);
		hourTens.a(digits[0]);
		hourOnes.a(digits[1]);

		digits = splitDigits(minutes, 60);
		minuteTens.a(digits[0]);
		minuteOnes.a(digits[1]);

		digits = splitDigits(seconds, 60);
		secondTens.a(digits[0]);
		secondOnes.a(digits[1]);

		if ("12".equalsIgnoreCase(timeFormat))
		{
			if (now.get(Calendar.AM_PM) == Calendar.AM)
			{
				// AM
				amPmIndicator.a(0);
			}
			else
			{
				// PM
				amPmIndicator.a(1);
			}
		}
		else
		{
			// For 24 hour mode we disable both indicators
			amPmIndicator.a(2);
		}
	}

	/**
	 * Each block runs in the same order: build the texture with a size and an option from
	 * org.andengine.opengl.c.f, load one named asset from the wallpaper into it at offset 0,0,
	 * then call i() on it. The three strip loads pass extra counts of 10 by 1 and 3 by 1, which
	 * match the ten digit values and three indicator values that updateTime and updateGauges pass.
	 */
	public void loadTextures()
	{
		bottomTexture = new org.andengine.opengl.c.a.a.a_2(wallpaper.G(), 500, 302, org.andengine.opengl.c.f.f);
		bottomRegion = org.andengine.opengl.c.a.a.b.a(bottomTexture, wallpaper, "dashboard/bottom.png", 0, 0);
		bottomTexture.i();

		arrowTexture = new org.andengine.opengl.c.a.a.a_2(wallpaper.G(), 132, 132, org.andengine.opengl.c.f.b);
		arrowRegion = org.andengine.opengl.c.a.a.b.a(arrowTexture, wallpaper, "dashboard/arrow.png", 0, 0);
		arrowTexture.i();

		batteryArrowTexture = new org.andengine.opengl.c.a.a.a_2(wallpaper.G(), 124, 124, org.andengine.opengl.c.f.b);
		// Reuses arrow.png in a smaller 124-pixel texture for the battery hand.
		batteryArrowRegion = org.andengine.opengl.c.a.a.b.a(batteryArrowTexture, wallpaper, "dashboard/arrow.png", 0, 0);
		batteryArrowTexture.i();

		temperatureTexture = new org.andengine.opengl.c.a.a.a_2(wallpaper.G(), 50, 50, org.andengine.opengl.c.f.f);
		temperatureRegion = org.andengine.opengl.c.a.a.b.a(temperatureTexture, wallpaper, "dashboard/temperature_circle.png", 0, 0);
		temperatureTexture.i();

		batteryTexture = new org.andengine.opengl.c.a.a.a_2(wallpaper.G(), 50, 50, org.andengine.opengl.c.f.f);
		batteryRegion = org.andengine.opengl.c.a.a.b.a(batteryTexture, wallpaper, "dashboard/battery_circle.png", 0, 0);
		batteryTexture.i();

		circleDigitsTexture = new org.andengine.opengl.c.a.a.a_2(wallpaper.G(), 140, 14, org.andengine.opengl.c.f.b);
		circleDigitsRegion = org.andengine.opengl.c.a.a.b.a(circleDigitsTexture, wallpaper, "dashboard/circle_digits.png", 0, 0, 10, 1);
		circleDigitsTexture.i();

		hmDigitsTexture = new org.andengine.opengl.c.a.a.a_2(wallpaper.G(), 320, 26, org.andengine.opengl.c.f.b);
		hmDigitsRegion = org.andengine.opengl.c.a.a.b.a(hmDigitsTexture, wallpaper, "dashboard/hm_digits.png", 0, 0, 10, 1);
		hmDigitsTexture.i();

		secDigitsTexture = new org.andengine.opengl.c.a.a.a_2(wallpaper.G(), 180, 14, org.andengine.opengl.c.f.b);
		secDigitsRegion = org.andengine.opengl.c.a.a.b.a(secDigitsTexture, wallpaper, "dashboard/sec_digits.png", 0, 0, 10, 1);
		secDigitsTexture.i();

		amPmTexture = new org.andengine.opengl.c.a.a.a_2(wallpaper.G(), 120, 20, org.andengine.opengl.c.f.b);
		amPmRegion = org.andengine.opengl.c.a.a.b.a(amPmTexture, wallpaper, "dashboard/am_pm.png", 0, 0, 3, 1);
		amPmTexture.i();

		compassTexture = new org.andengine.opengl.c.a.a.a_2(wallpaper.G(), 280, 280, org.andengine.opengl.c.f.f);
		compassRegion = org.andengine.opengl.c.a.a.b.a(compassTexture, wallpaper, "dashboard/compass.png", 0, 0);
		compassTexture.i();

		clockTexture = new org.andengine.opengl.c.a.a.a_2(wallpaper.G(), 172, 172, org.andengine.opengl.c.f.f);
		clockRegion = org.andengine.opengl.c.a.a.b.a(clockTexture, wallpaper, "dashboard/clock.png", 0, 0);
		clockTexture.i();

		glassTexture = new org.andengine.opengl.c.a.a.a_2(wallpaper.G(), 500, 302, org.andengine.opengl.c.f.f);
		glassRegion = org.andengine.opengl.c.a.a.b.a(glassTexture, wallpaper, "dashboard/glass.png", 0, 0);
		glassTexture.i();
	}

	/**
	 * Passes the angle to the needle through c(); has no effect until buildScene has created the
	 * needle.
	 */
	public void setCompassRotation(float angle)
	{
		if (compassNeedle != null)
			compassNeedle.c(angle);
	}

	/**
	 * Creates each sprite at a fixed pixel offset and attaches it with b(), in this order: bottom
	 * plate, temperature gauge, battery gauge, compass, clock face, clock digits and AM/PM, and
	 * glass last. Calling it again replaces the scene and every sprite field.
	 */
	public void buildScene(float centerX, float centerY)
	{
		scene = new org.andengine.c.a_2(centerX, centerY);
		bottomSprite = new org.andengine.c.d.e(0, 0, bottomRegion, wallpaper.F());
		scene.b(bottomSprite);

		temperatureHand = new org.andengine.c.d.e(35, 138, arrowRegion, wallpaper.F());
		scene.b(temperatureHand);

		temperatureCircle = new org.andengine.c.d.e(72, 175, temperatureRegion, wallpaper.F());
		scene.b(temperatureCircle);
		// The two readout digits in each gauge sit 14 pixels apart, on the same row as the other
		// gauge's readout.
		tempDigitTens = new a_2(78, 193, circleDigitsRegion, wallpaper.F());
		tempDigitOnes = new a_2(92, 193, circleDigitsRegion, wallpaper.F());
		scene.b(tempDigitTens);
		scene.b(tempDigitOnes);

		batteryHand = new org.andengine.c.d.e(340, 138, batteryArrowRegion, wallpaper.F());
		scene.b(batteryHand);

		batteryCircle = new org.andengine.c.d.e(377, 175, batteryRegion, wallpaper.F());
		scene.b(batteryCircle);
		batteryDigitTens = new a_2(382, 193, circleDigitsRegion, wallpaper.F());
		batteryDigitOnes = new a_2(396, 193, circleDigitsRegion, wallpaper.F());
		scene.b(batteryDigitTens);
		scene.b(batteryDigitOnes);

		compassNeedle = new org.andengine.c.d.e(109, 8, compassRegion, wallpaper.F());
		scene.b(compassNeedle);

		clockFace = new org.andengine.c.d.e(163, 63, clockRegion, wallpaper.F());
		scene.b(clockFace);

		// Hour and minute pairs sit 33 pixels apart on one row, and the smaller second digits sit
		// 18 apart on a lower row.
		hourTens = new a_2(178, 132, hmDigitsRegion, wallpaper.F());
		hourOnes = new a_2(211, 132, hmDigitsRegion, wallpaper.F());
		minuteTens = new a_2(256, 132, hmDigitsRegion, wallpaper.F());
		minuteOnes = new a_2(289, 132, hmDigitsRegion, wallpaper.F());
		secondTens = new a_2(233, 178, secDigitsRegion, wallpaper.F());
		secondOnes = new a_2(251, 178, secDigitsRegion, wallpaper.F());
		amPmIndicator = new a_2(231, 100, amPmRegion, wallpaper.F());

		scene.b(hourTens);
		scene.b(hourOnes);
		scene.b(minuteTens);
		scene.b(minuteOnes);
		scene.b(secondTens);
		scene.b(secondOnes);
		scene.b(amPmIndicator);

		glassSprite = new org.andengine.c.d.e(0, 0, glassRegion, wallpaper.F());
		scene.b(glassSprite);
	}

	/**
	 * Clamps both inputs to 0 through 99 so each readout fits in two digits, then converts them to
	 * hand angles. Temperature uses float math, 207 + 1.36 * t: 0 gives 207, 50 gives 275 and 99
	 * gives about 341.6. Battery runs the other way with integer division, 27 + 136 * (100 -
	 * level) / 100: level 99 gives 28, 50 gives 95 and 0 gives 163. The temperature readout uses
	 * the truncated value, so 36.8 shows 36.
	 */
	public void updateGauges(int batteryLevel, float temperature)
	{
		if (temperature < 0)
			temperature = 0;
		if (temperature > 99)
			temperature = 99;
		if (batteryLevel < 0)
			batteryLevel = 0;
		if (batteryLevel > 99)
			batteryLevel = 99;
		float angle = 136 * temperature / 100 + 180 + 27;
		if (temperatureHand != null)
			temperatureHand.c(angle);

		angle = 27 + 136 * (100 - batteryLevel) / 100;
		if (batteryHand != null)
			batteryHand.c(angle);

		int[] digits = splitDigits((int) temperature, 100);
		if (tempDigitTens != null && tempDigitOnes != null)
		{
			tempDigitTens.a(digits[0]);
			tempDigitOnes.a(digits[1]);
		}

		digits = splitDigits(batteryLevel, 100);
		if (batteryDigitTens != null && batteryDigitOnes != null)
		{
			batteryDigitTens.a(digits[0]);
			batteryDigitOnes.a(digits[1]);
		}
	}

	/**
	 * Stores the format and redraws the clock at once, so buildScene must already have run.
	 */
	public void setTimeFormat(String timeFormat)
	{
		this.timeFormat = timeFormat;
		this.updateTime();
	}

	/**
	 * Returns null before buildScene.
	 */
	public c_2 getScene()
	{
		return scene;
	}

	/**
	 * Passes the coordinates to a_() on the scene, so the whole dashboard moves together; throws
	 * if buildScene has not run.
	 */
	public void setPosition(float px, float py)
	{
		scene.a_(px, py);
	}

	/**
	 * Redraws the clock from the current time; the seconds digits only change as often as a caller
	 * invokes this.
	 */
	public void refresh()
	{
		updateTime();
	}
}
