/*
 * Checks SoundPrompt's answers: 1 for the left soft key or the left half of the lower bar, 2 for
 * the right, 0 before any answer.
 */
import static org.junit.Assert.assertEquals;

import org.junit.BeforeClass;
import org.junit.Test;

public class SoundPromptTest {
	private static final String QUESTION = "\u0412\u043a\u043b\u044e\u0447\u0438\u0442\u044c \u0437\u0432\u0443\u043a?";

	@BeforeClass
	public static void start() throws Exception {
		Phone.start();
	}

	@Test
	public void softKeysAndHalvesOfTheBarAnswer() {
		// The bottom pixel row, inside the lower bar that mapPointer starts at screenHeight minus
		// softDownHeight.
		int bar = GameState.screenHeight - 1;
		SoundPrompt prompt = new SoundPrompt(QUESTION, false);
		prompt.keyPressed(KeyCodes.leftSoft());
		assertEquals(1, prompt.getResult());
		prompt.keyPressed(KeyCodes.rightSoft());
		assertEquals(2, prompt.getResult());
		prompt.pointerPressed(10, bar);
		assertEquals(1, prompt.getResult());
		prompt.pointerPressed(GameState.screenWidth - 10, bar);
		assertEquals(2, prompt.getResult());

		// A tap above the bar gives no answer
		prompt = new SoundPrompt(QUESTION, false);
		// One pixel above the bar, where mapPointer returns 0.
		prompt.pointerPressed(10, GameState.screenHeight - GameState.softDownHeight - 1);
		assertEquals(0, prompt.getResult());
		prompt.keyPressed(KeyCodes.rightSoft());
	}

	@Test
	public void rotatedTapIsCheckedAsTheCommentSays() {
		int height = GameState.screenHeight;
		GameState.rotated = true;
		GameState.screenHeight = 320;
		try {
			// (20, 100) is checked as (100, 300): the right half of the 176-wide bar
			SoundPrompt prompt = new SoundPrompt(QUESTION, false);
			prompt.pointerPressed(20, 100);
			assertEquals(2, prompt.getResult());
		} finally {
			// Restored in finally since GameState is static and shared with the other tests.
			GameState.rotated = false;
			GameState.screenHeight = height;
		}
	}
}
