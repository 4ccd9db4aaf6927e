package app.inner.android;

import stubs.backend.BackendServer;

/** Starts the backend stand-in once per class loader and points the app's API hosts at it (inner.api.base). */
public final class TestBackend {
    private static BackendServer server;

    private TestBackend() {
    }

    public static synchronized BackendServer get() {
        if (server == null) {
            server = BackendServer.start(0);
            System.setProperty("inner.api.base", server.url());
        }
        return server;
    }
}
