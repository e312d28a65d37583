/* Stand-in for the SignalR Java client's server-sent events transport. */
package microsoft.aspnet.signalr.client.transport;

import microsoft.aspnet.signalr.client.Logger;

public class ServerSentEventsTransport {

    public ServerSentEventsTransport(Logger logger) {
    }
}
