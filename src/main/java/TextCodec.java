// The program reads its settings through this codec to hide them from a reader. By the project's
// rule no working decoder is written: decode returns the line as it is, and the settings ship as
// plain text.

public final class TextCodec {
	static final String decode(String line, byte key) {
		return line;
	}
}
