package backend;

/**
 * Web pages, group buying and products.
 */
final class WebApi {

    private WebApi() {
    }

    static void register(Backend b) {
    }
}
