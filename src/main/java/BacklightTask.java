import com.nokia.mid.ui.DeviceControl;

import java.util.Timer;
import java.util.TimerTask;

// Handler for backlight control

public final class BacklightTask extends TimerTask {
	/**
	 * First run after 7 s, then every 7 s at a fixed rate.
	 */
	public BacklightTask() {
		// Execute task every 7 seconds
		new Timer().scheduleAtFixedRate(this, 7000, 7000);
	}


	// Implement run method of TimerTask class
	public final void run() {
		DeviceControl.setLights(0, GameState.flags[3]);
	}
}
