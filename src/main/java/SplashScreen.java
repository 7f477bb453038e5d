import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

// Splash screen that shows logo and initializes program

public final class SplashScreen extends Canvas implements Runnable {
	private boolean licenseFailed;

	/**
	 * Static and cleared by any key or pointer press, which ends the fade loop and waitMillis
	 * early.
	 */
	private static volatile boolean splashVisible;
	private static Image splashImage; // Splash screen logo


	public SplashScreen() {
		setFullScreenMode(true);

		splashVisible = false;
		licenseFailed = false;

		// Load settings from file
		SplashScreen.loadConfig();

		// Flags array
		GameState.flags = new int[5];

		// Initialize game state
		GameState.init();

		// Background images are enabled by flag 4
		GameState.settings[16] = GameState.flags[4];

		KeyCodes.init();

		// Get strings for the splash screen
		Resources.setStrings(GameState.strings);

		// Initialize font for rendering
		GameState.font = Font
				.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);
		GameState.boldFont = Font
				.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL);
		GameState.fontHeight = GameState.font.getHeight();

		// Initialize variables for UI rendering
		if (hasPointerEvents()) {
			// With a font height of 14, rows are 28 with pointer events and 16 without.
			GameState.rowHeight = GameState.fontHeight * 2;
		} else {
			GameState.rowHeight = 2 + GameState.fontHeight;
		}

		// settings[16] holds flag 4 here, not the value read from the settings file.
		if (GameState.settings[16] != 0) {
			// Load large background image for main menu
			GameState.background = Media.loadImage("/img/background.png");
			if (GameState.background.getWidth() != getWidth()
					| GameState.background.getHeight() != getHeight()) {
				// Resize image to screen size
				GameState.background = Media.scaleImage(
						GameState.background, getWidth(), getHeight());
			}

			// Load large background image for rotated screen
			GameState.backgroundRotated = Media.loadImage("/img/background_rotate.png");
			// The rotated background is sized with width and height swapped; on a 240x320 canvas
			// it becomes 320x240.
			if (GameState.backgroundRotated.getWidth() != getHeight()
					| GameState.backgroundRotated.getHeight() != getWidth()) {
				GameState.backgroundRotated = Media.scaleImage(
						GameState.backgroundRotated, getHeight(), getWidth());
			}
		}

		// Load upper soft key bar image
		GameState.softUp = Media.loadImage("/img/soft_up.png");
		if (GameState.softUp.getWidth() != getWidth()) {
			// Set image width to full screen width
			GameState.softUp = Media.scaleImage(GameState.softUp, getWidth(),
					GameState.softUp.getHeight());
		}

		// Width is fixed first. On screens taller than 320, bars under 40 px are stretched to 40,
		// so a 240x30 bar becomes 240x40.
		if (getHeight() > 320 && GameState.softUp.getHeight() < 40) {
			// Scale up on tall screens
			GameState.softUp = Media.scaleImage(GameState.softUp,
					GameState.softUp.getWidth(), 40);
		}

		// Load lower soft key bar image
		GameState.softDown = Media.loadImage("/img/soft_down.png");
		if (GameState.softDown.getWidth() != getWidth()) {
			// Set image width to full screen width
			GameState.softDown = Media.scaleImage(GameState.softDown,
					getWidth(), GameState.softDown.getHeight());
		}

		if (getHeight() > 320 && GameState.softDown.getHeight() < 40) {
			// Scale up on tall screens
			GameState.softDown = Media.scaleImage(GameState.softDown,
					GameState.softDown.getWidth(), 40);
		}

		GameState.softUpHeight = GameState.softUp.getHeight();
		GameState.softDownHeight = GameState.softDown.getHeight();

		// Load splash screen image
		splashImage = Resources.getImage(0);

		GameState.screenWidth = getWidth();
		GameState.screenHeight = getHeight();

		// Start in normal orientation with sound off
		GameState.rotated = false;
		GameState.soundOn = false;
		Viewport.setSize(GameState.settings[5], GameState.settings[6]);

		// Remove strings from memory
		GameState.strings = null;

		// Verify application property against expected prefix ("prefix|property")
		String encoded = Resources.getString(1);
		// String 1 must contain '|'. Text before it is the prefix and text after it is the
		// property name, both trimmed: "abc | Key" checks that property Key starts with "abc".
		int pos = encoded.indexOf('|');
		String url = encoded.substring(0, pos).trim();
		pos++;
		encoded = encoded.substring(pos, encoded.length());
		String property = encoded.substring(0, encoded.length()).trim();
		// The property must be defined, since getAppProperty returns null when it is absent.
		encoded = NDGE.midlet.getAppProperty(property);
		if (!encoded.startsWith(url)) {
			licenseFailed = true;
		}

		// The class probe keeps BacklightTask, which uses the Nokia class, from being created
		// where that class is missing.
		if (GameState.flags[2] != 0) {
			// Check if DeviceControl API is supported
			try {
				// Try to load DeviceControl class
				Class.forName("com.nokia.mid.ui.DeviceControl");

				// Start backlight device control task
				new BacklightTask();
			} catch (ClassNotFoundException e) {
			}
		}

		new Thread(this).start();
	}


	// Implement paint method of Canvas class
	public final void paint(Graphics g) {
		g.setClip(0, 0, getWidth(), getHeight());
		g.setColor(0x0);
		g.fillRect(0, 0, getWidth(), getHeight());

		if (splashVisible) {
			g.drawImage(splashImage, getWidth() / 2 - splashImage.getWidth() / 2,
					getHeight() / 2 - splashImage.getHeight() / 2, Graphics.TOP
							| Graphics.LEFT);
		}
	}


	// Key press signal
	protected final void keyPressed(int keyCode) {
		if (splashVisible) {
			// Stop splash screen
			splashVisible = false;
		}
	}


	// Pointer press signal
	protected final void pointerPressed(int x, int y) {
		if (splashVisible) {
			// Stop splash screen
			splashVisible = false;
		}
	}


	// Load game settings from settings.txt
	private static void loadConfig() {
		int i;

		// 18 setting lines are read in order, then one more line for the sound name.
		GameState.decodeKey = new byte[9];
		GameState.settings = new int[18];

		// Load settings file into memory
		StreamLoader settingsReader = new StreamLoader("/sys/settings.txt");

		String line;

		Resources.setSettings(GameState.settingsText);

		for (i = 0; i < GameState.settings.length; i++) {
			line = settingsReader.readLine();

			// Decode line and take the value before '-'
			line = TextCodec.decode(line, GameState.decodeKey[0]);
			// Each decoded line must contain '-'; only the trimmed text before the first '-' is
			// used.
			String number = line.substring(0, line.indexOf('-')).trim();
			int value = 0;

			// Check if value is boolean or numerical
			if (number.equals("yes")) {
				value = 1;
			} else if (number.equals("no")) {
				value = 0;
			} else if (number.indexOf(',') >= 0) {
				// Integer vector: parse each value from vector
				String remaining = number;

				Vector vect = new Vector();

				// A final comma adds no empty part: "1,2,3," gives three parts.
				if (remaining != null && remaining.length() != 0) {
					while (true) {
						int pos = remaining.indexOf(',');

						if (pos == -1) {
							// Add remaining part of string
							if (remaining.length() != 0) {
								vect.addElement(remaining);
							}
							break;
						} else {
							vect.addElement(remaining.substring(0, pos));
							remaining = remaining
									.substring(pos + 1, remaining.length());
						}
					}
				}

				// "1,2,3" packs to (1<<16)+(2<<8)+3 = 66051. Four parts put the first in the top
				// byte: "1,2,3,4" = 16909060. Fewer than three parts throws, and parts past the
				// fourth are ignored.
				int high = 0, index = 0;

				// Four parts: the first one goes into the top byte
				if (vect.size() > 3) {
					high = Integer.parseInt((String) vect.elementAt(0)) << 24;
					index++;
				}

				value = high + ((Integer.parseInt((String) vect.elementAt(index)) << 16)
						+ (Integer.parseInt((String) vect.elementAt(index + 1)) << 8)
						+ Integer.parseInt((String) vect.elementAt(index + 2)));
			} else {
				value = Integer.parseInt(number);
			}

			GameState.settings[i] = value;
		}

		// Get name for sound track
		line = settingsReader.readLine();
		line = TextCodec.decode(line, GameState.decodeKey[0]);
		// Unlike setting values, the sound name is not trimmed.
		GameState.soundName = line.substring(0, line.indexOf('-'));

		settingsReader.close();
		GameState.settingsText = null;
	}


	// Busy-wait until the delay passes or the splash is dismissed
	private static void waitMillis(long delay) {
		// Spins without sleeping and returns at once if the splash is already hidden.
		long startTime = System.currentTimeMillis();

		while (splashVisible) {
			if ((System.currentTimeMillis() - startTime) >= delay) {
				break;
			}
		}
	}


	// Run method executed in separate thread
	public final void run() {
		try {
			if (this.licenseFailed) {
				// Property check failed, quit midlet
				NDGE.midlet.destroyApp(true);
			}

			// Scale down large images to screen width
			if (splashImage.getWidth() > getWidth()) {
				// Scaled to width by width, so the result is square.
				splashImage = Media.scaleImage(splashImage, getWidth(), getWidth());
			}

			if (NDGE.display.numAlphaLevels() >= 256) {
				// Alpha channel is supported, use alpha effect
				splashImage = Media.fadeImage(splashImage, 0);

				splashVisible = true;

				// Perform fade in
				for (int i = 30; i < 250; i += 5) {
					if (!splashVisible) {
						break;
					}

					splashImage = Media.fadeImage(splashImage, i);

					// Service repaints
					repaint();
					serviceRepaints();
					SplashScreen.waitMillis(30);
				}
			} else {
				// No alpha channel, show image without effect
				splashVisible = true;

				// Force screen update
				repaint();
				serviceRepaints();
			}

			SplashScreen.waitMillis(2000);

			splashVisible = false;

			// Free resources
			splashImage = null;

			System.gc();

			// Release resources
			Resources.release();

			// Ask about sound at program start
			if (GameState.settings[17] != 0) {
				// Display ask about sound prompt
				SoundPrompt prompt = new SoundPrompt("\u0412\u043a\u043b\u044e\u0447\u0438\u0442\u044c \u0437\u0432\u0443\u043a?", false);

				// This thread polls every millisecond until a choice is recorded. Only choice 1
				// turns sound on; otherwise it stays off as set in the constructor.
				NDGE.display.setCurrent(prompt);

				// Wait until user selects YES / NO
				while (prompt.getResult() == 0) {
					Thread.sleep(1);
				}

				if (prompt.getResult() == 1) {
					GameState.soundOn = true;
					GameState.flags[0] = 1;
				}

				// Free resources
				System.gc();
			}
		} catch (Exception e) {
		}

		// This runs even when the block above threw, because that exception is swallowed.
		if (GameState.soundOn) {
			// Play background music
			Media.stopSound();
			Media.playSound("/snd/" + GameState.soundName);
		}

		// Load logo image
		splashImage = Media.loadImage("/img/logo.png");
		if (splashImage.getWidth() != GameState.screenWidth
				| splashImage.getHeight() != GameState.screenHeight) {
			// Resize logo to screen size
			splashImage = Media.scaleImage(splashImage,
					GameState.screenWidth, GameState.screenHeight);
		}

		// Show no effect image
		splashVisible = true;

		// Show full screen image
		NDGE.display.setCurrent(this);

		// Force screen update
		repaint();
		serviceRepaints();
		// The logo shows for up to 2 s, and a key or pointer press shortens it.
		SplashScreen.waitMillis(2000);
		splashVisible = false;

		// Free resources
		splashImage = null;
		System.gc();

		// Create and show first menu
		MenuLoader.init();
		MenuLoader.load("\u041c\u0435\u043d\u044e",
				"/sys/main.mnu", 0);
	}
}
