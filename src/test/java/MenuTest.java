/*
 * Loads the main menu before each test and drives it with key presses, checking the chain of menus
 * behind MenuLoader.current.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import javax.microedition.lcdui.Canvas;

import org.junit.Before;
import org.junit.Test;

public class MenuTest {
	private MenuLoader main;

	@Before
	public void openMainMenu() throws Exception {
		Phone.start();
		// Clears current so the main menu has nothing to go back to.
		MenuLoader.init();
		MenuLoader.load("\u041c\u0435\u043d\u044e", "/sys/main.mnu", 0);
		this.main = MenuLoader.current;
	}

	@Test
	public void itemOpensItsMenuAndBackKeepsTheSelection() {
		assertEquals(Arrays.asList("\u041a\u0430\u0442\u0430\u043b\u043e\u0433", "\u041f\u043e\u043c\u043e\u0449\u044c"),
				this.main.texts);
		// DOWN then FIRE open the second item's menu, titled with its text.
		this.main.keyPressed(this.main.getKeyCode(Canvas.DOWN));
		this.main.keyPressed(this.main.getKeyCode(Canvas.FIRE));
		assertEquals("\u041f\u043e\u043c\u043e\u0449\u044c", MenuLoader.current.title);
		assertEquals(Arrays.asList("\u041a\u0430\u0442\u0430\u043b\u043e\u0433"), MenuLoader.current.texts);

		// Back returns the same object, so its selection of 1 survives.
		MenuLoader.current.keyPressed(KeyCodes.rightSoft());
		assertSame(this.main, MenuLoader.current);
		assertEquals(1, this.main.selected);
	}

	@Test
	public void backAtTheFirstMenuEndsTheMidlet() throws Exception {
		// Phone.start leaves this flag set by the licence check, so it is cleared first.
		Phone.clearDestroyed();
		this.main.keyPressed(KeyCodes.rightSoft());
		assertTrue(Phone.destroyed());
	}

	@Test
	public void unreadableMenuHasNoItemsAndGoesBack() {
		// A missing resource makes readLine return null at once, so the menu has no items.
		MenuLoader.load("\u041d\u0435\u0442", "/sys/none.mnu", 0);
		assertEquals(0, MenuLoader.current.texts.size());
		MenuLoader.current.keyPressed(KeyCodes.rightSoft());
		assertSame(this.main, MenuLoader.current);
	}
}
