package backend;

/**
 * Top-ups: phone credit, mobile data, fuel cards, video memberships.
 */
final class TopUpApi {

    private TopUpApi() {
    }

    static void register(Backend b) {
    }
}
