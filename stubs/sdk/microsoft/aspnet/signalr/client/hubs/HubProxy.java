/* Stand-in for the SignalR Java client's hub proxy; no event reaches its handlers here. */
package microsoft.aspnet.signalr.client.hubs;

public class HubProxy {

    public <E1, E2> void on(String eventName, SubscriptionHandler2<E1, E2> handler, Class<E1> type1, Class<E2> type2) {
    }
}
