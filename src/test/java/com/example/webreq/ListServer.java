/*
 * Test helper that runs a local HTTP server answering every path with one fixed list, and reads
 * the sample list kept in stubs/new.txt.
 */
package com.example.webreq;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * Serves one list text on a free loopback port and points webreq.url at it.
 */
public class ListServer {
    public static HttpServer serve(final String list) throws Exception {
        // Port 0 lets the system pick a free port, which is read back below to build the URL.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            byte[] body = list.getBytes("UTF-8");
            // An empty list sends length 0, which this server API treats as chunked, and closing
            // the exchange ends that empty body.
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        // The property stays set after the caller stops the server.
        System.setProperty("webreq.url", "http://127.0.0.1:" + server.getAddress().getPort() + "/new.txt");
        return server;
    }

    public static String stubList() throws Exception {
        return new String(Files.readAllBytes(Paths.get("stubs/new.txt")), "UTF-8");
    }
}
