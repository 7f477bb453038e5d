import javax.microedition.lcdui.Image;
import javax.microedition.media.Manager;
import javax.microedition.media.Player;

// Images and sound from the program's resources

public final class Media {
	private static Player player;


	// Load a resource image, null if it can't be read
	static final Image loadImage(String path) {
		try {
			return Image.createImage(Media.class.getResourceAsStream(path));
		} catch (Exception e) {
			return null;
		}
	}


	// Scale an image to width x height, nearest pixel
	static final Image scaleImage(Image image, int width, int height) {
		int[] source = Media.pixels(image);
		int[] target = new int[width * height];

		for (int y = 0; y < height; y++) {
			for (int x = 0; x < width; x++) {
				target[y * width + x] = source[y * image.getHeight() / height * image.getWidth()
						+ x * image.getWidth() / width];
			}
		}

		return Image.createRGBImage(target, width, height, true);
	}


	// Set every pixel's alpha (0..255), colours kept
	static final Image fadeImage(Image image, int alpha) {
		int[] pixels = Media.pixels(image);

		for (int i = 0; i < pixels.length; i++) {
			pixels[i] = (alpha << 24) | (pixels[i] & 0xFFFFFF);
		}

		return Image.createRGBImage(pixels, image.getWidth(), image.getHeight(), true);
	}


	// Read an image's ARGB pixels
	private static int[] pixels(Image image) {
		int[] pixels = new int[image.getWidth() * image.getHeight()];
		image.getRGB(pixels, 0, image.getWidth(), 0, 0, image.getWidth(), image.getHeight());
		return pixels;
	}


	// Play a sound resource; errors are swallowed
	static final void playSound(String path) {
		try {
			Media.player = Manager.createPlayer(Media.class.getResourceAsStream(path), "audio/x-wav");
			Media.player.start();
		} catch (Exception e) {
		}
	}


	// Stop and close the sound that plays
	static final void stopSound() {
		if (Media.player != null) {
			try {
				Media.player.stop();
			} catch (Exception e) {
			}
			Media.player.close();
			Media.player = null;
		}
	}
}
