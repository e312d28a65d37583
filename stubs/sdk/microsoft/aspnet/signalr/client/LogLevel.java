/* Stand-in for the SignalR Java client's log levels. */
package microsoft.aspnet.signalr.client;

public enum LogLevel {
    Critical, Information, Verbose
}
