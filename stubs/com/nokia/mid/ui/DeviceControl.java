// Stand-in for Nokia's device API (Nokia UI API), which no registry serves: it has no backlight to
// set, so it prints each call.
package com.nokia.mid.ui;

public final class DeviceControl {
	public static void setLights(int num, int level) {
		System.out.println("DeviceControl.setLights(" + num + ", " + level + ")");
	}
}
