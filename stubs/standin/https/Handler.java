package standin.https;

import java.io.IOException;
import java.net.*;

// Stand-in for https: http to 127.0.0.1 at the port -Dstandin.update.port.
public class Handler extends URLStreamHandler {
	protected URLConnection openConnection(URL url) throws IOException {
		return new URL("http", "127.0.0.1", Integer.getInteger("standin.update.port", 0), url.getFile()).openConnection();
	}
}
