import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.Sprite;

// Confirmation window for sound on/off prompt

public final class SoundPrompt extends Canvas implements Runnable {
	private String title;
	private volatile boolean running;
	private volatile int result;
	private boolean showBackground; // Background image is drawn instead of black fill


	/**
	 * The repaint thread starts at once and ends after the first soft key or pointer choice.
	 */
	public SoundPrompt(String title, boolean showBackground) {
		setFullScreenMode(true);

		this.showBackground = showBackground;
		this.title = title;
		this.result = 0;
		this.running = true;

		new Thread(this).start();
	}


	// Return user choice (0 = no action, 1 = on, 2 = off)
	public final int getResult() {
		// Written on the event thread and polled from another thread; stays 0 until a choice is
		// made.
		return this.result;
	}

	// Draw window text and background to Graphics
	private void drawScreen(Graphics g) {
		// Set common font
		g.setFont(GameState.font);

		if (showBackground) {
			// Paint large background image
			GameState.drawBackground(g);
		} else {
			g.setColor(0, 0, 0);
			g.fillRect(0, 0, GameState.screenWidth, GameState.screenHeight);
		}

		GameState.drawText(this.title, g);
	}


	// Implement paint method of Canvas class
	public final void paint(Graphics g) {
		// Rotated drawing goes to the logical-size buffer first, so the physical clip has width
		// and height swapped.
		if (GameState.rotated) {
			// Rotate screen 90 degrees clockwise

			// Set render surface
			g.setClip(0, 0, GameState.screenHeight, GameState.screenWidth);
			GameState.bufferGraphics.setClip(0, 0, GameState.screenWidth,
					GameState.screenHeight);

			drawScreen(GameState.bufferGraphics);

			// Transform image into target Graphics
			g.drawRegion(GameState.bufferImage,
					0, 0,
					GameState.bufferImage.getWidth(),
					GameState.bufferImage.getHeight(),
					Sprite.TRANS_ROT90, 0, 0, Graphics.TOP | Graphics.LEFT);
		} else {
			// Default orientation

			// Set render surface
			g.setClip(0, 0, GameState.screenWidth, GameState.screenHeight);

			drawScreen(g);
		}
	}


	// Key press event
	protected final void keyPressed(int keyCode) {
		// Check pressed key value
		if (keyCode == KeyCodes.leftSoft()) {
			this.running = false;
			this.result = 1;
		} else if (keyCode == KeyCodes.rightSoft()) {
			this.running = false;
			this.result = 2;
		}
	}


	// Pointer press event
	protected final void pointerPressed(int x, int y) {
		// Map to logical coordinates
		int mapped = GameState.mapPointer((GameState.rotated) ? y : x,
				(GameState.rotated) ? (GameState.screenHeight - x) : y);

		// Rotated, touch (x, y) maps to (y, screenHeight - x): with screenHeight 320, a press at
		// (20, 100) is checked as (100, 300). Results 1 and 2 match the left and right soft keys.
		if (mapped == 1) {
			this.running = false;
			this.result = 1;
		} else if (mapped == 2) {
			this.running = false;
			this.result = 2;
		}
	}


	// Run method executed in another thread
	public final void run() {
		try {
			while (this.running) {
				// Service repaints
				repaint();
				serviceRepaints();
				// Clearing running ends this loop after at most one more frame; an interrupt also
				// ends it silently.
				Thread.sleep(10);
			}
		} catch (InterruptedException e) {
		}
	}
}
