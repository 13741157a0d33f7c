package backend;

import java.io.IOException;
import java.net.Proxy;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;
import java.net.URLStreamHandlerFactory;

/**
 * Stand-in for the network route to the app's REST backend: every https URL opened through
 * java.net.URL (the app's HttpURLConnection calls) goes, with its path and query kept, as plain
 * http to the backend stand-in at the address in the system property {@value #PROPERTY}.
 * Nothing leaves the machine: without that property the connection fails.
 */
final class HttpsRedirect implements URLStreamHandlerFactory {
    static final String PROPERTY = "orderpropane.backend";

    /** Installs the redirect once per JVM; later calls (also from other class loaders) do nothing. */
    static synchronized void install() {
        if (System.getProperty(PROPERTY + ".redirect") != null) return;
        URL.setURLStreamHandlerFactory(new HttpsRedirect());
        System.setProperty(PROPERTY + ".redirect", "installed");
    }

    @Override
    public URLStreamHandler createURLStreamHandler(String protocol) {
        if (!"https".equals(protocol)) return null;
        return new URLStreamHandler() {
            @Override
            protected URLConnection openConnection(URL u) throws IOException {
                String address = System.getProperty(PROPERTY);
                if (address == null) throw new IOException("backend stand-in not started: " + u);
                // A path starting "//" (one of the app's URLs has it) would read as a host.
                String file = u.getFile().replaceFirst("^/+", "/");
                return new URL("http://" + address + file).openConnection(Proxy.NO_PROXY);
            }

            @Override
            protected URLConnection openConnection(URL u, Proxy p) throws IOException {
                // The proxy argument is ignored here, unlike the JDK https handler, which connects
                // through the given proxy.
                return openConnection(u);
            }
        };
    }
}
