// Size of the game's view

public final class Viewport {
	private static int width;
	private static int height;


	// Keep the view size
	static final void setSize(int width, int height) {
		Viewport.width = width;
		Viewport.height = height;
	}
}
