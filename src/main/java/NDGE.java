import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

// The MIDlet: the program's start

public final class NDGE extends MIDlet {
	static NDGE midlet;
	static Display display;


	// Show the splash screen on the first start
	protected final void startApp() {
		if (NDGE.midlet == null) {
			NDGE.midlet = this;
			NDGE.display = Display.getDisplay(this);
			NDGE.display.setCurrent(new SplashScreen());
		}
	}


	protected final void pauseApp() {
	}


	// End the MIDlet
	protected final void destroyApp(boolean unconditional) {
		notifyDestroyed();
	}
}
