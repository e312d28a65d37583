/* Stand-in for the SignalR Java client's two-argument event handler. */
package microsoft.aspnet.signalr.client.hubs;

public interface SubscriptionHandler2<E1, E2> {

    void run(E1 first, E2 second);
}
