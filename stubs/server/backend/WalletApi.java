package backend;

/**
 * Wallet and UnionPay: account states, cards, payment codes, C2B orders, balance.
 */
final class WalletApi {

    private WalletApi() {
    }

    static void register(Backend b) {
    }
}
