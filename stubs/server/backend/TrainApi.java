package backend;

/**
 * Train tickets: stations, trains, passengers, orders.
 */
final class TrainApi {

    private TrainApi() {
    }

    static void register(Backend b) {
    }
}
