import javax.microedition.lcdui.Image;

// Strings and settings text held while the program starts

public final class Resources {
	private static String[] strings;
	private static String settings;


	static final void setStrings(String[] strings) {
		Resources.strings = strings;
	}


	static final String getString(int index) {
		return Resources.strings[index];
	}


	// Load the image whose path is string index
	static final Image getImage(int index) {
		return Media.loadImage(Resources.strings[index]);
	}


	static final void setSettings(String settings) {
		Resources.settings = settings;
	}


	// Drop what is held
	static final void release() {
		Resources.strings = null;
		Resources.settings = null;
	}
}
