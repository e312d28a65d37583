/*
 * Plain stand-in for the SignalR Java client's hub connection. There is no hub server here: the
 * connection starts at once (its future is already done) and no event ever arrives, so the app
 * learns of order changes by polling.
 */
package microsoft.aspnet.signalr.client.hubs;

import microsoft.aspnet.signalr.client.Logger;
import microsoft.aspnet.signalr.client.SignalRFuture;
import microsoft.aspnet.signalr.client.transport.ServerSentEventsTransport;

public class HubConnection {

    private final Logger logger;

    public HubConnection(String url, String queryString, boolean useDefaultUrl, Logger logger) {
        this.logger = logger;
    }

    public HubProxy createHubProxy(String hubName) {
        return new HubProxy();
    }

    public SignalRFuture<Void> start(ServerSentEventsTransport transport) {
        return new SignalRFuture<>(null);
    }

    public void stop() {
    }

    public Logger getLogger() {
        return logger;
    }
}
