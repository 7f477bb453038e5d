import java.lang.reflect.Field;

import javax.microedition.midlet.MIDlet;

import org.microemu.app.Headless;

// Starts the program once in MicroEmulator without a window, with the shipped manifest. The licence
// check ends that start, so the tests of what comes after it call that code directly on the state
// this start sets up.
final class Phone {
	// The splash screen's strings, which the start drops
	static final String[] STRINGS = GameState.strings.clone();

	static synchronized void start() throws Exception {
		if (NDGE.midlet == null) {
			Headless.main(new String[] { "--rms", "memory", "--appclassloader", "system", "NDGE",
					"--propertiesjad", "src/main/jad/MANIFEST.MF" });
		}
		for (int i = 0; i < 500 && !destroyed(); i++) {
			Thread.sleep(10);
		}
	}

	// Whether the MIDlet has told the emulator that it is destroyed (MIDlet.notifyDestroyed)
	static boolean destroyed() throws Exception {
		return destroyedFlag().getBoolean(NDGE.midlet);
	}

	static void clearDestroyed() throws Exception {
		destroyedFlag().setBoolean(NDGE.midlet, false);
	}

	private static Field destroyedFlag() throws Exception {
		Field field = MIDlet.class.getDeclaredField("destroyed");
		field.setAccessible(true);
		return field;
	}
}
