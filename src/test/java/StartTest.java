import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Displayable;

import org.junit.Test;

public class StartTest {
	@Test
	public void unlicensedCopyEndsAfterTheSplashScreen() throws Exception {
		Phone.start();

		// The splash screen set the screen up, then the licence check ended the MIDlet
		assertEquals(176, GameState.screenWidth);
		assertTrue(Phone.destroyed());

		// Nothing after the splash is shown: no sound question, logo or menu
		for (int i = 0; i < 400; i++) {
			Displayable current = NDGE.display.getCurrent();
			assertFalse(current instanceof SoundPrompt || current instanceof MenuLoader);
			assertTrue(current == null || current instanceof SplashScreen);
			Thread.sleep(10);
		}
	}
}
