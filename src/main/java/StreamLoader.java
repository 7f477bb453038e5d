import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.microedition.io.HttpConnection;

// Reads text lines from a resource or from an http:// URL

public final class StreamLoader {
	private HttpConnection connection;
	private InputStream stream;
	// 0 opening, 1 open, -1 failed, -2 the server answered other than 200
	private volatile int status;


	public StreamLoader(String path) {
		if (path.startsWith("http://")) {
			// Open the URL on its own thread and wait until it is open or has failed
			new Thread(new UrlOpener(this, path)).start();
			try {
				while (this.status == 0) {
					Thread.sleep(1);
				}
			} catch (InterruptedException e) {
			}
		} else {
			this.stream = StreamLoader.class.getResourceAsStream(path);
			this.status = (this.stream != null) ? 1 : -1;
		}
	}


	// Read the next line as UTF-8, null at the end or when nothing could be opened
	public final String readLine() {
		if (this.status != 1) {
			return null;
		}

		try {
			ByteArrayOutputStream line = new ByteArrayOutputStream();
			int c = this.stream.read();
			if (c == -1) {
				return null;
			}

			// Lines end with "\n" or "\r\n"
			while (c != -1 && c != '\n') {
				if (c != '\r') {
					line.write(c);
				}
				c = this.stream.read();
			}
			return new String(line.toByteArray(), "UTF-8");
		} catch (IOException e) {
			return null;
		}
	}


	// Close the stream and the connection
	public final void close() {
		try {
			if (this.stream != null) {
				this.stream.close();
			}
			if (this.connection != null) {
				this.connection.close();
			}
		} catch (IOException e) {
		}
	}


	static final HttpConnection setConnection(StreamLoader loader, HttpConnection connection) {
		loader.connection = connection;
		return connection;
	}


	static final HttpConnection getConnection(StreamLoader loader) {
		return loader.connection;
	}


	static final void setStatus(StreamLoader loader, int status) {
		loader.status = status;
	}


	static final void setStream(StreamLoader loader, InputStream stream) {
		loader.stream = stream;
	}
}
