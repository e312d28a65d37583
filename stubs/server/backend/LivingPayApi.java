package backend;

/**
 * Living-pay bills: cities, bill types, agencies, groups, accounts, bills, payments.
 */
final class LivingPayApi {

    private LivingPayApi() {
    }

    static void register(Backend b) {
    }
}
