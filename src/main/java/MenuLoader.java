import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

// Menu screen read from a menu file: one item a line, "text|path", the path being another menu
// file or an http URL

public final class MenuLoader extends Canvas {
	static MenuLoader current; // The menu on the screen

	private final MenuLoader previous; // The menu to go back to, null at the first one
	final String title;
	final Vector texts = new Vector();
	private final Vector paths = new Vector();
	int selected;
	private int top; // First item in view


	private MenuLoader(String title, String path, int selected, MenuLoader previous) {
		setFullScreenMode(true);

		this.title = title;
		this.selected = selected;
		this.previous = previous;

		// Read the items
		StreamLoader reader = new StreamLoader(path);
		String line;
		while ((line = reader.readLine()) != null) {
			int pos = line.indexOf('|');
			if (pos >= 0) {
				this.texts.addElement(line.substring(0, pos).trim());
				this.paths.addElement(line.substring(pos + 1).trim());
			}
		}
		reader.close();
	}


	// Start with no menu to go back to
	static final void init() {
		MenuLoader.current = null;
	}


	// Load a menu file and show it, the menu on the screen being the one to go back to
	static final void load(String title, String path, int selected) {
		MenuLoader.current = new MenuLoader(title, path, selected, MenuLoader.current);
		NDGE.display.setCurrent(MenuLoader.current);
	}


	// Open the selected item's menu under the item's text
	private void open() {
		if (this.selected < this.texts.size()) {
			MenuLoader.load((String) this.texts.elementAt(this.selected),
					(String) this.paths.elementAt(this.selected), 0);
		}
	}


	// Go back to the menu before; at the first menu end the MIDlet
	private void back() {
		if (this.previous == null) {
			NDGE.midlet.destroyApp(true);
		} else {
			MenuLoader.current = this.previous;
			NDGE.display.setCurrent(this.previous);
		}
	}


	// Number of rows between the soft bars
	private int rows() {
		return Math.max(1, (GameState.screenHeight - GameState.softUpHeight - GameState.softDownHeight)
				/ GameState.rowHeight);
	}


	// Implement paint method of Canvas class
	public final void paint(Graphics g) {
		g.setClip(0, 0, GameState.screenWidth, GameState.screenHeight);

		// Background image, or black
		if (GameState.settings[16] != 0) {
			GameState.drawBackground(g);
		} else {
			g.setColor(0x0);
			g.fillRect(0, 0, GameState.screenWidth, GameState.screenHeight);
		}

		// Upper soft bar with the title
		g.drawImage(GameState.softUp, 0, 0, Graphics.TOP | Graphics.LEFT);
		g.setColor(0xFFFFFF);
		g.setFont(GameState.boldFont);
		g.drawString(this.title, GameState.screenWidth / 2,
				(GameState.softUpHeight - GameState.boldFont.getHeight()) / 2, Graphics.TOP | Graphics.HCENTER);

		// Rows in view, the selected one marked
		g.setFont(GameState.font);
		for (int i = this.top; i < this.texts.size() && i < this.top + rows(); i++) {
			int y = GameState.softUpHeight + (i - this.top) * GameState.rowHeight;
			if (i == this.selected) {
				g.setColor(0x3060C0);
				g.fillRect(0, y, GameState.screenWidth, GameState.rowHeight);
			}
			g.setColor(0xFFFFFF);
			g.drawString((String) this.texts.elementAt(i), 4,
					y + (GameState.rowHeight - GameState.fontHeight) / 2, Graphics.TOP | Graphics.LEFT);
		}

		// Lower soft bar
		g.drawImage(GameState.softDown, 0, GameState.screenHeight, Graphics.BOTTOM | Graphics.LEFT);
	}


	// Key press event
	protected final void keyPressed(int keyCode) {
		if (keyCode == KeyCodes.leftSoft()) {
			open();
		} else if (keyCode == KeyCodes.rightSoft()) {
			back();
		} else {
			int action = getGameAction(keyCode);
			if (action == FIRE) {
				open();
			} else if (action == UP && this.selected > 0) {
				this.selected--;
			} else if (action == DOWN && this.selected < this.texts.size() - 1) {
				this.selected++;
			}

			// Keep the selected item in view
			if (this.selected < this.top) {
				this.top = this.selected;
			} else if (this.selected >= this.top + rows()) {
				this.top = this.selected - rows() + 1;
			}
			repaint();
		}
	}


	// Pointer press event
	protected final void pointerPressed(int x, int y) {
		int soft = GameState.mapPointer(x, y);

		if (soft == 1) {
			open();
		} else if (soft == 2) {
			back();
		} else if (y >= GameState.softUpHeight) {
			// A tap on a row opens its item
			int row = this.top + (y - GameState.softUpHeight) / GameState.rowHeight;
			if (row < this.texts.size()) {
				this.selected = row;
				open();
			}
		}
	}
}
