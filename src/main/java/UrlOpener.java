import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;

// Class for opening HTTP connections on background thread

final class UrlOpener implements Runnable {
	
	private final String url;
	private final StreamLoader owner;


	UrlOpener(StreamLoader owner, String url) {
		this.owner = owner;
		this.url = url;
	}


	/**
	 * Owner status becomes 1 once the input stream is stored, -2 if the response is not 200 (the
	 * run then stops), and -1 if opening, reading the response code or opening the stream throws.
	 */
	public final void run() {
		try {
			// Save reference for the connection and get response code
			int httpStatus = StreamLoader.setConnection(this.owner,
					(HttpConnection) Connector.open(this.url,
							Connector.READ_WRITE, true)).getResponseCode();

			if (httpStatus != HttpConnection.HTTP_OK) {
				StreamLoader.setStatus(this.owner, -2);
				return;
			}

			StreamLoader.setStream(this.owner,
					StreamLoader.getConnection(this.owner).openInputStream());

			StreamLoader.setStatus(this.owner, 1);
			// The connection must stay stored on the owner until the stream is taken, because the
			// stream is opened through the stored connection above.
			StreamLoader.setConnection(this.owner, null);
			System.gc();
		} catch (Exception e) {
			StreamLoader.setStatus(this.owner, -1);
		}
	}
	
}
