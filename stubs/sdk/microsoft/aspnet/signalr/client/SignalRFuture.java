/* Stand-in for the SignalR Java client's future: already done, so get() returns at once. */
package microsoft.aspnet.signalr.client;

import java.util.concurrent.ExecutionException;

public class SignalRFuture<V> {

    private final V result;

    public SignalRFuture(V result) {
        this.result = result;
    }

    public V get() throws InterruptedException, ExecutionException {
        return result;
    }

    public void cancel() {
    }
}
