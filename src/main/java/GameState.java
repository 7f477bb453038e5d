import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

// Program state shared by the screens

public final class GameState {
	static int[] flags;
	static int[] settings;
	static byte[] decodeKey;
	static String soundName;

	// Splash screen strings: 0 the splash image's path, 1 the licence check "prefix|property"
	static String[] strings = { "/img/splash.png", "http://licence.invalid/|MIDlet-Licence-URL" };
	static String settingsText;

	static Font font;
	static Font boldFont;
	static int fontHeight;
	static int rowHeight;

	static Image background;
	static Image backgroundRotated;
	static Image softUp;
	static Image softDown;
	static int softUpHeight;
	static int softDownHeight;

	static int screenWidth;
	static int screenHeight;
	static boolean rotated;
	static boolean soundOn;

	// Drawing surface for the rotated screen
	static Image bufferImage;
	static Graphics bufferGraphics;


	// Flags start from the first five settings
	static final void init() {
		for (int i = 0; i < GameState.flags.length; i++) {
			GameState.flags[i] = GameState.settings[i];
		}
	}


	// Draw the background image for the current orientation
	static final void drawBackground(Graphics g) {
		g.drawImage(GameState.rotated ? GameState.backgroundRotated : GameState.background, 0, 0,
				Graphics.TOP | Graphics.LEFT);
	}


	// Draw text in white, centred on the screen, broken into lines that fit its width
	static final void drawText(String text, Graphics g) {
		Vector lines = new Vector();
		int start = 0;

		while (start < text.length()) {
			// Take the longest run of words (or of letters, for a long word) that fits
			int end = text.length();
			while (end > start + 1
					&& GameState.font.substringWidth(text, start, end - start) > GameState.screenWidth) {
				int space = text.lastIndexOf(' ', end - 1);
				end = (space > start) ? space : end - 1;
			}
			lines.addElement(text.substring(start, end).trim());
			start = end;
		}

		g.setColor(0xFFFFFF);
		g.setFont(GameState.font);
		int y = (GameState.screenHeight - lines.size() * GameState.fontHeight) / 2;
		for (int i = 0; i < lines.size(); i++) {
			g.drawString((String) lines.elementAt(i), GameState.screenWidth / 2,
					y + i * GameState.fontHeight, Graphics.TOP | Graphics.HCENTER);
		}
	}


	// Map a tap to a soft key: 1 the left half of the lower soft bar, 2 its right half, 0 elsewhere
	static final int mapPointer(int x, int y) {
		if (y < GameState.screenHeight - GameState.softDownHeight) {
			return 0;
		}
		return (x < GameState.screenWidth / 2) ? 1 : 2;
	}
}
