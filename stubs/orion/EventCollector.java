/*
 * STAND-IN for the event-report server ("Orion"), which can't be had: an HTTP server on 127.0.0.1
 * that keeps every event body posted to it, answers 200 and hands back what it has received.
 */
package orion;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class EventCollector {

    private final HttpServer server;
    private final List<String> events = new ArrayList<>();

    /** Starts on the given port, 0 for any free one. */
    public EventCollector(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
                synchronized (EventCollector.this) {
                    events.add(body);
                    EventCollector.this.notifyAll();
                }
                exchange.sendResponseHeaders(200, -1);
                exchange.close();
            }
        });
        server.start();
    }

    public String getUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/events";
    }

    /** The bodies received so far, waiting up to timeoutMillis for at least count of them. */
    public synchronized List<String> received(int count, long timeoutMillis) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMillis;
        while (events.size() < count && System.currentTimeMillis() < end) {
            wait(Math.max(1, end - System.currentTimeMillis()));
        }
        return new ArrayList<>(events);
    }

    public void stop() {
        server.stop(0);
    }
}
