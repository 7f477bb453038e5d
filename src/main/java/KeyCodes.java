// Soft key codes of the phone

public final class KeyCodes {
	private static int leftSoft;
	private static int rightSoft;


	// Set the soft key codes (Nokia's, which the emulator sends too)
	static final void init() {
		KeyCodes.leftSoft = -6;
		KeyCodes.rightSoft = -7;
	}


	static final int leftSoft() {
		return KeyCodes.leftSoft;
	}


	static final int rightSoft() {
		return KeyCodes.rightSoft;
	}
}
