// Stand-in for the station server https://stations.example: serves one station-list body over HTTPS on this
// machine through okhttp3's mockwebserver. The app's URL stays as it is: the JVM's https proxy settings lead to
// this server, which tunnels to itself, and a trust store holds its certificate. close() clears those settings.
package stations;

import java.io.Closeable;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.GeneralSecurityException;
import java.security.KeyStore;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.SocketPolicy;
import okhttp3.tls.HandshakeCertificates;
import okhttp3.tls.HeldCertificate;

public class StationServer implements Closeable {

    private static final String PASSWORD = "stations";
    private static final String[] SETTINGS = {"https.proxyHost", "https.proxyPort", "javax.net.ssl.trustStore",
            "javax.net.ssl.trustStorePassword", "javax.net.ssl.trustStoreType"};

    private final MockWebServer server = new MockWebServer();
    private final Path trustStore = Files.createTempFile("stations", ".p12");

    public StationServer(String body) throws IOException, GeneralSecurityException {
        HeldCertificate certificate = new HeldCertificate.Builder().addSubjectAlternativeName("stations.example").build();
        server.useHttps(new HandshakeCertificates.Builder().heldCertificate(certificate).build().sslSocketFactory(), true);
        server.enqueue(new MockResponse().setSocketPolicy(SocketPolicy.UPGRADE_TO_SSL_AT_END).clearHeaders());
        server.enqueue(new MockResponse().setBody(body));
        server.start();

        KeyStore store = KeyStore.getInstance("PKCS12");
        store.load(null, null);
        store.setCertificateEntry("stations.example", certificate.certificate());
        try (OutputStream out = Files.newOutputStream(trustStore)) {
            store.store(out, PASSWORD.toCharArray());
        }
        String[] values = {server.getHostName(), String.valueOf(server.getPort()), trustStore.toString(), PASSWORD, "PKCS12"};
        for (int i = 0; i < SETTINGS.length; i++) {
            System.setProperty(SETTINGS[i], values[i]);
        }
    }

    @Override
    public void close() throws IOException {
        for (String setting : SETTINGS) {
            System.clearProperty(setting);
        }
        server.shutdown();
        Files.delete(trustStore);
    }
}
