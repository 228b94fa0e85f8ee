/*
 * Stand-in for the app's backend (not the real service): a small HTTP (80) and HTTPS (443) server on
 * 127.0.0.1 that answers the app's form posts under /Application/ the way its callers parse them, on
 * stored data. Run as `java stubs/server/StubServer.java [STUBS_DIR]` (default "stubs"), normally through
 * stubs/with-server, which also makes the key pair in STUBS_DIR/.keys/.
 * Reads STUBS_DIR/data/functional_areas.tsv and users.tsv; writes users, payments, feedback and uploads to
 * STUBS_DIR/.run/.
 */
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.ByteBuffer;
import java.nio.charset.CharacterCodingException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardOpenOption;
import java.security.KeyStore;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;

public class StubServer {
    static final char[] PASS = "changeit".toCharArray();
    static final String UPLOAD_OK = "Success! Your file was successfully added!";
    static final Pattern ESC = Pattern.compile("\\\\([\\\\tnr])");
    static Path data, run;
    /** Functional areas by lower-case name: {name, skills, kra, objective, profile_summary}. */
    static final Map<String, String[]> areas = new LinkedHashMap<>();

    public static void main(String[] args) throws Exception {
        Path stubs = Path.of(args.length > 0 ? args[0] : "stubs");
        data = stubs.resolve("data");
        run = stubs.resolve(".run");
        for (String[] row : readTsv(data.resolve("functional_areas.tsv"))) {
            areas.put(row[0].toLowerCase(Locale.ROOT), row);
        }
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = Files.newInputStream(stubs.resolve(".keys/server.p12"))) {
            ks.load(in, PASS);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, PASS);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), null, null);
        InetAddress lo = InetAddress.getByName("127.0.0.1");
        HttpsServer https = HttpsServer.create(new InetSocketAddress(lo, 443), 50);
        https.setHttpsConfigurator(new HttpsConfigurator(ssl));
        for (HttpServer s : List.of(HttpServer.create(new InetSocketAddress(lo, 80), 50), https)) {
            s.createContext("/", StubServer::handle);
            s.setExecutor(Executors.newFixedThreadPool(4));
            s.start();
        }
        System.out.println("StubServer listening on 127.0.0.1:80 and :443, data " + data + ", runtime " + run);
    }

    static void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        int code = 500;
        try {
            byte[] body = ex.getRequestBody().readAllBytes();
            boolean post = "POST".equals(ex.getRequestMethod());
            if (post && path.endsWith("/upload_pdf.php")) {
                code = upload(ex, body);
            } else if (post && path.startsWith("/Application/")) {
                code = endpoint(ex, path.substring("/Application/".length()), form(body));
            } else if ("GET".equals(ex.getRequestMethod())) {
                code = serveUpload(ex, path.substring(1));
            } else {
                code = send(ex, 404, "text/plain", "Not Found");
            }
        } catch (Exception e) {
            e.printStackTrace();
            try { send(ex, 500, "text/plain", "Server Error"); } catch (IOException ignored) { }
        } finally {
            System.out.println(ex.getRequestMethod() + " " + ex.getRequestHeaders().getFirst("Host") + path + " -> " + code);
            ex.close();
        }
    }

    static synchronized int endpoint(HttpExchange ex, String name, Map<String, String> f) throws IOException {
        switch (name) {
            case "signin.php": {
                String[] user = findUser(f.get("email_id"));
                String password = f.getOrDefault("password", "");
                // An account made by Facebook sign-in has no password: it is signed into through Facebook.
                if (user != null && !password.isEmpty() && user[2].equals(password)) {
                    return json(ex, 200, "response", "SignIn Successful", "name", user[0], "email", user[1]);
                }
                return json(ex, 200, "response", "SignIn Failed");
            }
            case "facebook_signup.php": {
                String email = f.getOrDefault("email_id", "").trim();
                if (email.isEmpty()) return json(ex, 200, "sign_up", "Signup Failed");
                if (findUser(email) != null) return json(ex, 200, "sign_up", "Email Id is same");
                append("users.tsv", "name\temail\tpassword\tlastseen", f.get("name"), email, f.get("password"), f.get("lastseen"));
                return json(ex, 200, "sign_up", "Signup Successfully");
            }
            case "functional_area.php": {
                String area = f.get("functional_area");
                if (area == null) return json(ex, 200, "response", areaList());
                String[] a = areas.get(area.trim().toLowerCase(Locale.ROOT));
                if (a == null) return json(ex, 404, "response", "Functional Area Not Found");
                return json(ex, 200, "skills", a[1], "kra", a[2], "objective", a[3], "profile_summary", a[4]);
            }
            case "payment.php": {
                String status = f.getOrDefault("payment_status", "");
                append("payments.tsv", "payment_confirmation_id\tpayment_date_time\tpayment_status\temail_id\treceived",
                        f.get("payment_confirmation_id"), f.get("payment_date_time"), status, f.get("email_id"), LocalDateTime.now().toString());
                return json(ex, 200, "paymentStatus", String.valueOf(status.trim().equalsIgnoreCase("approved")));
            }
            case "payment_verification.php": {
                String email = f.getOrDefault("email_id", "").trim();
                boolean paid = false;
                for (String[] p : readTsv(run.resolve("payments.tsv"))) {
                    paid |= !email.isEmpty() && p[3].trim().equalsIgnoreCase(email) && p[2].trim().equalsIgnoreCase("approved");
                }
                return json(ex, 200, "paymentStatus", String.valueOf(paid));
            }
            case "feedback.php":
                append("feedback.tsv", "from\tsubject\tmessage\treceived", f.get("from"), f.get("subject"), f.get("message"), LocalDateTime.now().toString());
                return json(ex, 200, "response", "Feedback Sent");
            default:
                return send(ex, 404, "text/plain", "Not Found");
        }
    }

    /** The seed account(s) in data/users.tsv, then the ones signed up at run time: {name, email, password}. */
    static String[] findUser(String email) throws IOException {
        if (email == null || email.trim().isEmpty()) return null;
        List<String[]> users = readTsv(data.resolve("users.tsv"));
        users.addAll(readTsv(run.resolve("users.tsv")));
        for (String[] u : users) {
            if (u[1].trim().equalsIgnoreCase(email.trim())) return u;
        }
        return null;
    }

    /** The whole list, as a JSON array (written raw by json()). */
    static StringBuilder areaList() {
        StringBuilder sb = new StringBuilder("[");
        for (String[] a : areas.values()) {
            if (sb.length() > 1) sb.append(',');
            sb.append(obj("functional_area", a[0], "skills", a[1], "kra", a[2], "objective", a[3], "profile_summary", a[4]));
        }
        return sb.append(']');
    }

    /** Multipart: uploaded_file (the PDF), email, resume (optional; the stored name, else the file's name). */
    static int upload(HttpExchange ex, byte[] body) throws IOException {
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        Matcher bm = Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(type);
        Map<String, String> fields = new HashMap<>();
        String fileName = null;
        byte[] file = null;
        if (bm.find()) {
            byte[] delim = ("--" + bm.group(1)).getBytes(ISO_8859_1);
            int pos = indexOf(body, delim, 0);
            while (pos >= 0) {
                int start = pos + delim.length;
                if (start + 1 >= body.length || (body[start] == '-' && body[start + 1] == '-')) break;
                start += 2;
                int next = indexOf(body, delim, start);
                int headEnd = indexOf(body, "\r\n\r\n".getBytes(ISO_8859_1), start);
                if (next < 0 || headEnd < 0 || headEnd > next) break;
                String head = new String(body, start, headEnd - start, ISO_8859_1);
                byte[] content = Arrays.copyOfRange(body, headEnd + 4, next - 2);
                String name = headParam(head, "name"), fn = headParam(head, "filename");
                if (fn != null && "uploaded_file".equals(name)) {
                    fileName = fn;
                    file = content;
                } else if (name != null && fn == null) {
                    fields.put(name, text(content));
                }
                pos = next;
            }
        }
        String resume = fields.getOrDefault("resume", "").trim();
        String stored = resume.isEmpty() ? fileName : resume.substring(resume.lastIndexOf(':') + 1);
        if (stored != null) stored = stored.substring(stored.lastIndexOf('/') + 1);
        if (file == null || stored == null || stored.isEmpty()) {
            return send(ex, 400, "text/plain", "There was an error uploading the file, please try again!");
        }
        synchronized (StubServer.class) {
            Files.createDirectories(run.resolve("uploads"));
            Files.write(run.resolve("uploads").resolve(URLEncoder.encode(stored, UTF_8)), file);
            append("uploads.tsv", "name\temail\tbytes\treceived", stored, fields.get("email"), String.valueOf(file.length), LocalDateTime.now().toString());
        }
        return send(ex, 200, "text/plain", UPLOAD_OK);
    }

    /** GET /<name> on any host: a stored upload as a PDF. */
    static int serveUpload(HttpExchange ex, String name) throws IOException {
        Path p = run.resolve("uploads").resolve(URLEncoder.encode(name, UTF_8));
        if (name.isEmpty() || !Files.isRegularFile(p)) return send(ex, 404, "text/plain", "Not Found");
        ex.getResponseHeaders().set("Content-Type", "application/pdf");
        byte[] b = Files.readAllBytes(p);
        ex.sendResponseHeaders(200, b.length == 0 ? -1 : b.length);
        ex.getResponseBody().write(b);
        return 200;
    }

    static String headParam(String head, String key) {
        Matcher m = Pattern.compile("(?i)(?:^|[;\\s])" + key + "=\"([^\"]*)\"").matcher(head);
        return m.find() ? m.group(1) : null;
    }

    static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) {
                if (hay[i + j] != needle[j]) continue outer;
            }
            return i;
        }
        return -1;
    }

    /** application/x-www-form-urlencoded; values read as UTF-8, or as ISO-8859-1 when they are not UTF-8. */
    static Map<String, String> form(byte[] body) {
        Map<String, String> m = new HashMap<>();
        for (String pair : new String(body, ISO_8859_1).split("&")) {
            if (pair.isEmpty()) continue;
            int i = pair.indexOf('=');
            m.put(text(URLDecoder.decode(i < 0 ? pair : pair.substring(0, i), ISO_8859_1).getBytes(ISO_8859_1)),
                    i < 0 ? "" : text(URLDecoder.decode(pair.substring(i + 1), ISO_8859_1).getBytes(ISO_8859_1)));
        }
        return m;
    }

    static String text(byte[] b) {
        try {
            return UTF_8.newDecoder().decode(ByteBuffer.wrap(b)).toString();
        } catch (CharacterCodingException e) {
            return new String(b, ISO_8859_1);
        }
    }

    /** Rows of a tab-separated file without its header line (missing file: none); \t \n \\ unescaped. */
    static List<String[]> readTsv(Path p) throws IOException {
        List<String[]> rows = new ArrayList<>();
        if (!Files.exists(p)) return rows;
        List<String> lines = Files.readAllLines(p, UTF_8);
        for (String line : lines.subList(Math.min(1, lines.size()), lines.size())) {
            if (line.isEmpty()) continue;
            String[] cells = line.split("\t", -1);
            for (int i = 0; i < cells.length; i++) {
                cells[i] = ESC.matcher(cells[i]).replaceAll(m -> Matcher.quoteReplacement(
                        m.group(1).equals("t") ? "\t" : m.group(1).equals("n") ? "\n" : m.group(1).equals("r") ? "\r" : "\\"));
            }
            rows.add(cells);
        }
        return rows;
    }

    /** Appends a row to a runtime file (its header line first), escaping backslashes, tabs and line breaks. */
    static void append(String file, String header, String... cells) throws IOException {
        Files.createDirectories(run);
        Path p = run.resolve(file);
        StringBuilder sb = new StringBuilder(Files.exists(p) ? "" : header + "\n");
        for (int i = 0; i < cells.length; i++) {
            String c = cells[i] == null ? "" : cells[i];
            sb.append(i > 0 ? "\t" : "").append(c.replace("\\", "\\\\").replace("\t", "\\t").replace("\n", "\\n").replace("\r", "\\r"));
        }
        Files.writeString(p, sb.append('\n'), UTF_8, StandardOpenOption.CREATE, StandardOpenOption.APPEND);
    }

    static int json(HttpExchange ex, int code, Object... kv) throws IOException {
        return send(ex, code, "application/json; charset=utf-8", obj(kv).toString());
    }

    /** A JSON object of key/value pairs; a StringBuilder value is put in raw. Non-ASCII is \\u-escaped. */
    static StringBuilder obj(Object... kv) {
        StringBuilder sb = new StringBuilder("{");
        for (int i = 0; i < kv.length; i += 2) {
            sb.append(i > 0 ? "," : "");
            quote(sb, kv[i].toString()).append(':');
            if (kv[i + 1] instanceof StringBuilder) sb.append(kv[i + 1]);
            else quote(sb, kv[i + 1] == null ? "" : kv[i + 1].toString());
        }
        return sb.append('}');
    }

    static StringBuilder quote(StringBuilder sb, String s) {
        sb.append('"');
        for (char c : s.toCharArray()) {
            if (c == '"' || c == '\\') sb.append('\\').append(c);
            else if (c < 0x20 || c > 0x7e) sb.append(String.format("\\u%04x", (int) c));
            else sb.append(c);
        }
        return sb.append('"');
    }

    static int send(HttpExchange ex, int code, String type, String text) throws IOException {
        byte[] b = text.getBytes(UTF_8);
        ex.getResponseHeaders().set("Content-Type", type.contains("charset") ? type : type + "; charset=utf-8");
        ex.sendResponseHeaders(code, b.length == 0 ? -1 : b.length);
        ex.getResponseBody().write(b);
        return code;
    }
}
