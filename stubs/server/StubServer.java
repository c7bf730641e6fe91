// Stand-in for the app's two servers, which can't be had: the media feed (media-feed.example) and the
// remote-config server (remote-config.example). It serves the catalogue and the media files beside
// it, and remote_config.json. The hosts file beside it points both host names at this machine.
//   java stubs/server/StubServer.java [port] [data folder]     (defaults: 80, stubs/server)
package stubs;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;

public class StubServer {
    private static ServerSocket server;

    public static void main(String[] args) throws IOException, InterruptedException {
        start(args.length > 0 ? Integer.parseInt(args[0]) : 80, Paths.get(args.length > 1 ? args[1] : "stubs/server"));
        if (server == null) {
            System.out.println("the port is taken");
            return;
        }
        System.out.println("stub server on port " + server.getLocalPort());
        Thread.currentThread().join();
    }

    /** Starts the server once; a port already taken is taken to be this server running elsewhere. */
    public static synchronized void start(int port, Path data) throws IOException {
        if (server != null) {
            return;
        }
        try {
            server = new ServerSocket(port, 50, InetAddress.getByAddress(new byte[]{127, 0, 0, 1}));
        } catch (BindException alreadyRunning) {
            return;
        }
        Thread accept = new Thread(() -> {
            while (true) {
                try {
                    Socket socket = server.accept();
                    new Thread(() -> answer(socket, data)).start();
                } catch (IOException e) {
                    return;
                }
            }
        }, "stub-server");
        accept.setDaemon(true);
        accept.start();
    }

    /** One request a connection: its line and Host header pick the answer. */
    private static void answer(Socket socket, Path data) {
        try (Socket s = socket) {
            BufferedReader in = new BufferedReader(new InputStreamReader(s.getInputStream(), StandardCharsets.ISO_8859_1));
            String[] request = in.readLine().split(" ");
            String host = "localhost";
            for (String header = in.readLine(); header != null && !header.isEmpty(); header = in.readLine()) {
                if (header.toLowerCase().startsWith("host:")) {
                    host = header.substring(5).trim();
                }
            }
            String target = request[1];
            int q = target.indexOf('?');
            String path = (q < 0 ? target : target.substring(0, q)).replaceAll("^/+", "");
            String query = q < 0 ? null : target.substring(q + 1);
            if (path.equals("api.php") && query != null) {
                send(s, 200, "application/json", feed(data, query, "http://" + host + "/media/").getBytes(StandardCharsets.UTF_8));
            } else if (path.equals("remote_config.json")) {
                send(s, 200, "application/json", Files.readAllBytes(data.resolve(path)));
            } else if (path.startsWith("media/") && !path.contains("..") && Files.isRegularFile(data.resolve(path))) {
                send(s, 200, path.endsWith(".mp4") ? "video/mp4" : "image/png", Files.readAllBytes(data.resolve(path)));
            } else {
                send(s, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            }
        } catch (IOException | RuntimeException e) {
            // the client went away or sent no request
        }
    }

    /** The catalogue's videos of ?cat_id=N, or all of them for ?all_videos. */
    static String feed(Path data, String query, String mediaUrl) throws IOException {
        String category = query.startsWith("cat_id=") ? query.substring("cat_id=".length()) : null;
        StringBuilder json = new StringBuilder("{\"videos\":[");
        List<String> lines = Files.readAllLines(data.resolve("catalogue.tsv"), StandardCharsets.UTF_8);
        for (String line : lines) {
            String[] f = line.split("\t");
            if (line.startsWith("#") || f.length < 5 || (category != null && !f[0].equals(category))) {
                continue;
            }
            if (json.charAt(json.length() - 1) == '}') {
                json.append(',');
            }
            json.append("{\"category\":\"").append(f[0]).append("\",\"name\":\"").append(f[1])
                    .append("\",\"title\":\"").append(f[2]).append("\",\"url\":\"").append(mediaUrl).append(f[3])
                    .append("\",\"thumbnail\":\"").append(mediaUrl).append(f[4]).append("\"}");
        }
        return json.append("]}").toString();
    }

    private static void send(Socket socket, int status, String type, byte[] body) throws IOException {
        OutputStream out = socket.getOutputStream();
        out.write(("HTTP/1.1 " + status + (status == 200 ? " OK" : " Not Found") + "\r\nContent-Type: " + type
                + "\r\nContent-Length: " + body.length + "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.ISO_8859_1));
        out.write(body);
        out.flush();
    }
}
