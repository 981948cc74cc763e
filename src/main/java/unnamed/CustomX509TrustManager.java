/*
 * Builds TLS socket factories whose trust decision combines two sets of X509 trust managers: the
 * platform's default store and those built from a supplied KeyStore. A server chain is accepted as
 * soon as any manager in either set accepts it. Client chains are checked only against the
 * default-store set. The only way to build one is the static createSocketFactory, which returns
 * null when setup fails.
 */
package unnamed;

import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Arrays;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

final class CustomX509TrustManager implements X509TrustManager {
    /**
     * Field initializers run before the constructor body, so the default-store managers, loaded
     * from a null KeyStore, exist before the supplied-store ones.
     */
    private final ArrayList<X509TrustManager> trustManagers = loadTrustManagers(null);
    private final ArrayList<X509TrustManager> platformTrustManagers;

    private CustomX509TrustManager(KeyStore keyStore) {
        platformTrustManagers = loadTrustManagers(keyStore);
    }

    @Override
    public final void checkClientTrusted(X509Certificate[] certificates, String authType) throws CertificateException {
        // Only the default-store managers are consulted for clients. The first failure is kept so
        // the thrown exception reflects the first rejection.
        CertificateException exc = null;
        for (X509TrustManager trustManager : trustManagers) {
            try {
                trustManager.checkClientTrusted(certificates, authType);
                return;
            } catch (CertificateException e) {
                if (exc == null) {
                    exc = e;
                }
            }
        }
        // With no managers loaded, nothing was tried and a bare CertificateException is thrown.
        if (exc == null) {
            exc = new CertificateException();
        }
        throw exc;
    }

    @Override
    public final void checkServerTrusted(X509Certificate[] certificates, String authType) throws CertificateException {
        CertificateException exc = null;
        for (X509TrustManager trustManager : trustManagers) {
            try {
                trustManager.checkServerTrusted(certificates, authType);
                return;
            } catch (CertificateException e) {
                if (exc == null) {
                    exc = e;
                }
            }
        }
        // Reached only when every default-store manager rejected the chain. The supplied-store
        // managers get a second chance, and the first exception still comes from the earlier loop.
        for (X509TrustManager trustManager : platformTrustManagers) {
            try {
                trustManager.checkServerTrusted(certificates, authType);
                return;
            } catch (CertificateException e) {
                if (exc == null) {
                    exc = e;
                }
            }
        }
        if (exc == null) {
            exc = new CertificateException();
        }
        throw exc;
    }

    @Override
    public final X509Certificate[] getAcceptedIssuers() {
        // Issuers from both sets are concatenated; duplicates are kept.
        ArrayList<X509Certificate> issuers = new ArrayList<>();
        for (X509TrustManager trustManager : trustManagers) {
            issuers.addAll(Arrays.asList(trustManager.getAcceptedIssuers()));
        }
        for (X509TrustManager trustManager : platformTrustManagers) {
            issuers.addAll(Arrays.asList(trustManager.getAcceptedIssuers()));
        }
        return issuers.toArray(new X509Certificate[issuers.size()]);
    }

    private static ArrayList<X509TrustManager> loadTrustManagers(KeyStore keyStore) {
        TrustManagerFactory trustManagerFactory;
        ArrayList<X509TrustManager> trustManagers = new ArrayList<>();
        try {
            trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // Initialising with a null KeyStore makes the factory use the platform's default trust
            // store.
            trustManagerFactory.init(keyStore);
            for (TrustManager trustManager : trustManagerFactory.getTrustManagers()) {
                if (trustManager instanceof X509TrustManager) {
                    trustManagers.add((X509TrustManager) trustManager);
                }
            }
        } catch (NoSuchAlgorithmException | KeyStoreException e) {
            // On failure the list is returned empty. The checks then fall through to throwing a
            // CertificateException for that set.
            SubtitleLog.warn("CustomX509TrustManager", "Error getting trust managers: " + e.getMessage());
        }
        return trustManagers;
    }

    public static SSLSocketFactory createSocketFactory(KeyStore keyStore) {
        SSLSocketFactory socketFactory;
        try {
            SSLContext instance = SSLContext.getInstance("TLS");
            // No key managers and default randomness; only trust decisions are customised.
            instance.init(null, new TrustManager[]{new CustomX509TrustManager(keyStore)}, null);
            socketFactory = instance.getSocketFactory();
        } catch (NoSuchAlgorithmException | KeyManagementException e) {
            SubtitleLog.error("CustomX509TrustManager", "Error creating SSL socket factory: " + e.getMessage());
            // Callers must handle null. DataSourceFactoryImpl then falls back to a data source
            // without a custom socket factory.
            socketFactory = null;
        }
        return socketFactory;
    }
}
