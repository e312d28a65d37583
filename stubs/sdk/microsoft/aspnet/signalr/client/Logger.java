/* Stand-in for the SignalR Java client's logger. */
package microsoft.aspnet.signalr.client;

public interface Logger {

    void log(String message, LogLevel level);
}
