package backend;

/**
 * Taxi: cities, prices, estimates, orders.
 */
final class TaxiApi {

    private TaxiApi() {
    }

    static void register(Backend b) {
    }
}
