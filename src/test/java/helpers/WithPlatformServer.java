package helpers;

import org.junit.AfterClass;
import org.junit.BeforeClass;

import java.io.IOException;

import platformserver.PlatformServer;

/** Runs the platform server stand-in on the port that both config assets name. */
public abstract class WithPlatformServer {
    protected static PlatformServer server;

    @BeforeClass
    public static void startServer() throws IOException {
        server = PlatformServer.start(18650);
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /** Runs the action while the server is down. */
    protected static void whileServerDown(Runnable action) throws IOException {
        server.stop();
        try {
            action.run();
        } finally {
            startServer();
        }
    }
}
