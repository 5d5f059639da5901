/* Replacement for android.net.http.AndroidHttpClient (removed from the platform): hands on to the served Apache
 * httpclient 4.5. Its parameters (e.g. redirecting, off by default as on the platform) apply to each request that
 * does not set them itself. TLS goes through the default javax.net.ssl socket factory (so the JVM/system trust
 * settings apply) with HTTPS host name checks, not through httpclient's SSLConnectionSocketFactory, whose class
 * clashes with the older org.apache.http.conn.ssl classes the platform (and Robolectric's android-all) carries. */
package android.net.http;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;

import javax.net.ssl.SSLParameters;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

import org.apache.http.HttpHost;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.client.params.HttpClientParams;
import org.apache.http.config.RegistryBuilder;
import org.apache.http.conn.socket.ConnectionSocketFactory;
import org.apache.http.conn.socket.LayeredConnectionSocketFactory;
import org.apache.http.conn.socket.PlainConnectionSocketFactory;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClientBuilder;
import org.apache.http.impl.conn.BasicHttpClientConnectionManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpParams;
import org.apache.http.protocol.HttpContext;

public final class AndroidHttpClient {
    private final CloseableHttpClient mClient;
    private final BasicHttpParams mParams = new BasicHttpParams();

    private AndroidHttpClient(String userAgent) {
        // BasicHttpClientConnectionManager holds a single connection, so one instance cannot serve
        // requests on two threads at once, unlike the platform class's thread-safe pooled manager.
        mClient = HttpClientBuilder.create().setUserAgent(userAgent)
                .setConnectionManager(new BasicHttpClientConnectionManager(RegistryBuilder.<ConnectionSocketFactory>create()
                        .register("http", PlainConnectionSocketFactory.getSocketFactory())
                        .register("https", new TlsSocketFactory())
                        .build()))
                .build();
        // The platform client also sets connection and socket timeouts here. This stub sets only
        // redirecting, so the timeouts keep httpclient's defaults.
        HttpClientParams.setRedirecting(mParams, false);
    }

    public static AndroidHttpClient newInstance(String userAgent) {
        return new AndroidHttpClient(userAgent);
    }

    public HttpParams getParams() {
        return mParams;
    }

    public HttpResponse execute(HttpUriRequest request, HttpContext context) throws IOException {
        HttpParams requestParams = request.getParams();
        for (String name : mParams.getNames()) {
            if (requestParams.getParameter(name) == null) {
                requestParams.setParameter(name, mParams.getParameter(name));
            }
        }
        return mClient.execute(request, context);
    }

    public void close() {
        try {
            mClient.close();
        } catch (IOException e) {
            // Nothing left to release.
        }
    }

    private static final class TlsSocketFactory implements LayeredConnectionSocketFactory {
        @Override
        public Socket createSocket(HttpContext context) {
            return new Socket();
        }

        @Override
        public Socket connectSocket(int connectTimeout, Socket socket, HttpHost host, InetSocketAddress remoteAddress,
                                    InetSocketAddress localAddress, HttpContext context) throws IOException {
            Socket plain = socket != null ? socket : createSocket(context);
            if (localAddress != null) {
                plain.bind(localAddress);
            }
            plain.connect(remoteAddress, connectTimeout);
            return createLayeredSocket(plain, host.getHostName(), remoteAddress.getPort(), context);
        }

        @Override
        public Socket createLayeredSocket(Socket socket, String target, int port, HttpContext context) throws IOException {
            SSLSocket sslSocket = (SSLSocket) ((SSLSocketFactory) SSLSocketFactory.getDefault()).createSocket(socket, target, port, true);
            SSLParameters parameters = sslSocket.getSSLParameters();
            parameters.setEndpointIdentificationAlgorithm("HTTPS");
            sslSocket.setSSLParameters(parameters);
            sslSocket.startHandshake();
            return sslSocket;
        }
    }
}
