/*
 * Checks what the start leaves in GameState, that a key ends a new splash screen early, and
 * Media's nearest-pixel scaling and alpha fade on a 2x2 image.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;

import javax.microedition.lcdui.Image;

import org.junit.BeforeClass;
import org.junit.Test;

public class StartUpTest {
	@BeforeClass
	public static void start() throws Exception {
		Phone.start();
	}

	@Test
	public void settingsFlagsAndImagesHoldTheShippedFiles() {
		assertEquals(0, GameState.settings[1]); // no
		assertEquals(1, GameState.settings[2]); // yes
		assertEquals(100, GameState.settings[3]); // a number
		assertEquals(0xFFFFFF, GameState.settings[10]); // 255,255,255
		assertEquals(0xFF000000, GameState.settings[11]); // 255,0,0,0
		assertEquals(1, GameState.settings[16]); // replaced by flag 4
		assertEquals("music.wav", GameState.soundName);
		// The flags are settings 0 to 4 as GameState.init copies them, one per flag.
		assertArrayEquals(new int[] { 0, 0, 1, 100, 1 }, GameState.flags);

		// The 240-wide images fitted to the 176x220 screen
		assertEquals(220, GameState.background.getHeight());
		// The rotated background is fitted with width and height swapped, so its height is the
		// screen width.
		assertEquals(176, GameState.backgroundRotated.getHeight());
		assertEquals(176, GameState.softDown.getWidth());
		assertEquals(30, GameState.softDownHeight);
	}

	@Test(timeout = 10000)
	public void keyEndsTheSplashBeforeItsTwoSeconds() throws Exception {
		// Private static fields, read by reflection to see when the splash is shown and when it
		// drops its image.
		Field visible = SplashScreen.class.getDeclaredField("splashVisible");
		Field image = SplashScreen.class.getDeclaredField("splashImage");
		visible.setAccessible(true);
		image.setAccessible(true);

		// A fresh copy, since the start dropped the splash strings.
		GameState.strings = Phone.STRINGS.clone();
		SplashScreen splash = new SplashScreen();
		while (!visible.getBoolean(null)) {
			Thread.sleep(1);
		}
		long pressed = System.currentTimeMillis();
		splash.keyPressed(KeyCodes.leftSoft());
		// The splash image is dropped once the splash ends
		while (image.get(null) != null) {
			Thread.sleep(1);
		}
		assertTrue(System.currentTimeMillis() - pressed < 1000);
	}

	@Test
	public void scaleTakesTheNearestPixelAndFadeKeepsColours() {
		Image image = Image.createRGBImage(new int[] { 0xFF102030, 0xFF405060, 0xFF708090, 0xFFA0B0C0 },
				2, 2, true);
		int[] pixels = new int[16];
		// Target x reads source x*2/4, so columns 0,1 take column 0 and 2,3 take column 1; pixel 5
		// is (1,1), pixel 7 is (3,1).
		Media.scaleImage(image, 4, 4).getRGB(pixels, 0, 4, 0, 0, 4, 4);
		assertArrayEquals(new int[] { 0xFF102030, 0xFF102030, 0xFF405060, 0xFF405060 },
				new int[] { pixels[0], pixels[5], pixels[2], pixels[7] });
		assertEquals(0xFFA0B0C0, pixels[15]);

		// Faded out, then in, as the splash does
		Media.fadeImage(Media.fadeImage(image, 0), 0x80).getRGB(pixels, 0, 2, 0, 0, 2, 2);
		assertEquals(0x80405060, pixels[1]);
		assertEquals(0x80708090, pixels[2]);
	}
}
