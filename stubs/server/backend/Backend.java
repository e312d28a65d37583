package backend;

/**
 * The stand-in backend of the app (see README, Stand-ins). Its HTTP server comes with the start.
 */
public final class Backend {

    /** The folder of the backend's files: its private key and data tables. */
    public static final String DIR = System.getProperty("backend.dir", "stubs/server");

    private Backend() {
    }
}
