/*
 * Stand-in for the mail-archive server, for running and testing the app on this machine.
 * It serves the REST API under /RestAPI/v1/ over HTTP and HTTPS (self-signed certificate made at
 * start) on 127.0.0.1, and computes every answer from its data file (archive-data.json).
 * Run: java -cp <gson jar> stubs/server/archiveserver/ArchiveServer.java --http 8080 --https 8443
 *          [--data stubs/server/archive-data.json] [--forwards target/forwards.log]
 */
package archiveserver;

import com.google.gson.*;
import com.sun.net.httpserver.*;
import java.io.*;
import java.net.*;
import java.nio.file.*;
import java.security.KeyStore;
import java.time.Instant;
import java.util.*;
import java.util.concurrent.*;
import java.util.regex.*;
import java.util.stream.*;
import javax.net.ssl.*;

import static java.nio.charset.StandardCharsets.UTF_8;

/**
 * Loads the whole archive from the data file into the maps below during construction, then answers
 * each request from them. After start only reads happen on the maps, while handlers run on four
 * pool threads. The one write at request time is the forwards file, which forward appends to while
 * holding this object's lock. Routes answer either a JSON tree or a Doc, and handle turns both, or
 * a Fail, into the HTTP response.
 */
public final class ArchiveServer {
    /**
     * Every request path must start with this; the segments after it choose the route.
     */
    static final String PREFIX = "/RestAPI/v1/";
    /**
     * Messages per page. For example, 25 matches come back as pages of 10, 10 and 5.
     */
    static final int PAGE = 10;
    /**
     * Only a query of exactly this shape is accepted. For example, (all.contains="budget") gives
     * "budget" in group 1, and text holding a quote never matches.
     */
    static final Pattern QUERY = Pattern.compile("\\(all\\.contains=\"([^\"]+)\"\\)");
    /**
     * The JSON keys for the three entries of each "rcpt" array, in their stored order. addMessage
     * indexes entries 1 and 2 as searchable text.
     */
    static final String[] RCPT_KEYS = {"type", "displayName", "address"};
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    /** Error answer: HTTP status plus message. */
    @SuppressWarnings("serial")
    static final class Fail extends RuntimeException {
        /**
         * The HTTP status handle sends for this failure.
         */
        final int code;
        Fail(int code, String msg) { super(msg); this.code = code; }
    }

    /** A stored part answered as raw bytes rather than JSON. */
    record Doc(JsonObject part) {}

    /**
     * Users keyed by userId; authenticate looks names up here.
     */
    private final Map<String, JsonObject> users = new HashMap<>();
    /**
     * Mailboxes keyed by uid, in data-file order. The mailboxes route lists them in the order of
     * each user's own list.
     */
    private final Map<String, JsonObject> mailboxes = new LinkedHashMap<>();
    /**
     * Every folder of every mailbox, flattened and keyed by folderId. A repeated id keeps the
     * later folder.
     */
    private final Map<Long, JsonObject> folders = new HashMap<>();
    /**
     * Folder id to owning mailbox uid. Each access check runs through this, to the user's mailbox
     * list.
     */
    private final Map<Long, String> folderOwner = new HashMap<>();
    /**
     * Message order here does not matter, because messagePage sorts every result.
     */
    private final Map<Long, JsonObject> messages = new LinkedHashMap<>();
    private final Map<Long, JsonObject> parts = new HashMap<>();
    /**
     * Part id to message id, so an attachment download can be checked against the mailbox of its
     * message.
     */
    private final Map<Long, Long> partMessage = new HashMap<>();
    /**
     * Lower-cased subject, sender, recipient and body text per message id. Search looks for
     * substrings in it.
     */
    private final Map<Long, String> searchText = new HashMap<>();
    private final Path forwardLog;
    private HttpServer http;
    private HttpsServer https;
    private ExecutorService pool;

    /**
     * Folders must be registered before messages, because addMessage rejects a message whose
     * folder is unknown. Generated messages come last and are checked the same way.
     */
    private ArchiveServer(Path dataFile, Path forwardLog) throws IOException {
        this.forwardLog = forwardLog;
        JsonObject data = JsonParser.parseString(Files.readString(dataFile)).getAsJsonObject();
        for (JsonElement u : data.getAsJsonArray("users")) users.put(str(u, "userId"), u.getAsJsonObject());
        for (JsonElement e : data.getAsJsonArray("mailboxes")) {
            JsonObject mb = e.getAsJsonObject();
            mailboxes.put(str(mb, "uid"), mb);
            addFolder(mb.getAsJsonObject("folders"), str(mb, "uid"));
        }
        for (JsonElement e : data.getAsJsonArray("messages")) addMessage(e.getAsJsonObject());
        // "generate" is optional; without it only the listed messages exist.
        if (data.has("generate")) for (JsonElement e : data.getAsJsonArray("generate")) generate(e.getAsJsonObject());
    }

    /**
     * Registers a folder and all its descendants under the same owner. An absent "subFolders" is
     * added as an empty array, so every folder tree sent to the app has one.
     */
    private void addFolder(JsonObject f, String uid) {
        folders.put(f.get("folderId").getAsLong(), f);
        folderOwner.put(f.get("folderId").getAsLong(), uid);
        if (!f.has("subFolders")) f.add("subFolders", new JsonArray());
        for (JsonElement c : f.getAsJsonArray("subFolders")) addFolder(c.getAsJsonObject(), uid);
    }

    private void addMessage(JsonObject m) {
        long id = m.get("id").getAsLong();
        // An unknown folder stops construction, so the server never starts on such data.
        if (!folders.containsKey(m.get("folder").getAsLong())) throw new IllegalArgumentException("message " + id + ": no such folder");
        // The date must be an ISO-8601 instant such as one ending in "Z". The milliseconds are
        // stored back on the message for sorting and for relevantDate.
        m.addProperty("millis", Instant.parse(str(m, "date")).toEpochMilli());
        StringBuilder text = new StringBuilder(str(m, "subject")).append('\n');
        for (JsonElement s : m.getAsJsonArray("from")) text.append(s.getAsString()).append('\n');
        // For recipients only the display name and the address are searchable, not the type.
        for (JsonElement r : m.getAsJsonArray("rcpt")) text.append(r.getAsJsonArray().get(1).getAsString()).append('\n').append(r.getAsJsonArray().get(2).getAsString()).append('\n');
        for (JsonElement p : m.getAsJsonArray("parts")) {
            JsonObject part = p.getAsJsonObject();
            parts.put(part.get("id").getAsLong(), part);
            partMessage.put(part.get("id").getAsLong(), id);
            // Only bodytext parts with text are searched, and tags become spaces. For example,
            // "<b>Budget</b> call" yields " Budget  call", so "budget" matches but tag names such
            // as "b" do not. Base64 parts are never searched.
            if (part.has("type") && str(part, "type").startsWith("bodytext/") && part.has("text"))
                text.append(str(part, "text").replaceAll("<[^>]*>", " ")).append('\n');
        }
        messages.put(id, m);
        // Locale.ROOT lower-casing here, together with the lower-cased query in route, makes
        // search ignore case in any default locale.
        searchText.put(id, text.toString().toLowerCase(Locale.ROOT));
    }

    /** Makes "count" messages from a template message: ids, part ids and dates step on, %d is 1..count. */
    private void generate(JsonObject g) {
        // Message types cycle through this list by index: with two types, copies 0, 2, 4 get the
        // first.
        JsonArray types = g.getAsJsonArray("types");
        for (int i = 0; i < g.get("count").getAsInt(); i++) {
            // Each copy starts as a deep copy of the template, so changing a copy's parts leaves
            // the template's parts as they were for the next copy.
            JsonObject m = g.deepCopy();
            // Ids count up from the template's id. For example, id 3000 and count 3 give 3000,
            // 3001 and 3002.
            m.addProperty("id", g.get("id").getAsLong() + i);
            m.add("type", types.get(i % types.size()));
            // The subject is a format string filled with 1..count.
            m.addProperty("subject", String.format(str(g, "subject"), i + 1));
            // Each copy is stepHours later than the one before. With stepHours 24, copy 2 is 48
            // hours after the template date.
            m.addProperty("date", Instant.parse(str(g, "date")).plusSeconds(3600L * g.get("stepHours").getAsLong() * i).toString());
            for (JsonElement p : m.getAsJsonArray("parts")) {
                JsonObject part = p.getAsJsonObject();
                // Part ids move on by i times the number of parts, so the copies' ids never
                // overlap. With two parts 9000 and 9001, copy 1 gets 9002 and 9003.
                part.addProperty("id", part.get("id").getAsLong() + (long) i * m.getAsJsonArray("parts").size());
                if (part.has("text")) part.addProperty("text", String.format(str(part, "text"), i + 1));
            }
            addMessage(m);
        }
    }

    /**
     * Builds the data first, so bad data fails before any port is bound. Both servers share one
     * handler and one pool, so HTTP and HTTPS give the same answers.
     */
    public static ArchiveServer start(Path dataFile, int httpPort, int httpsPort, Path forwardLog) throws Exception {
        ArchiveServer s = new ArchiveServer(dataFile, forwardLog);
        // Pool threads are daemons and do not keep the JVM alive; main keeps it running by joining
        // its own thread.
        s.pool = Executors.newFixedThreadPool(4, r -> { Thread t = new Thread(r, "archive-server"); t.setDaemon(true); return t; });
        // Both servers bind to the loopback address only. A port of 0 lets the system choose, and
        // httpPort and httpsPort read back the bound port.
        InetAddress lo = InetAddress.getLoopbackAddress();
        s.http = HttpServer.create(new InetSocketAddress(lo, httpPort), 0);
        s.https = HttpsServer.create(new InetSocketAddress(lo, httpsPort), 0);
        s.https.setHttpsConfigurator(new HttpsConfigurator(selfSignedContext()));
        for (HttpServer srv : List.of(s.http, s.https)) {
            srv.createContext("/", s::handle);
            srv.setExecutor(s.pool);
            srv.start();
        }
        return s;
    }

    public int httpPort() { return http.getAddress().getPort(); }

    public int httpsPort() { return https.getAddress().getPort(); }

    /** Makes a fresh self-signed key pair with the JDK's keytool and loads it into an SSLContext. */
    private static SSLContext selfSignedContext() throws Exception {
        Path dir = Files.createTempDirectory("archive-server-tls");
        Path ks = dir.resolve("server.p12");
        // A random password is used only to write and then read back the temporary key store.
        char[] pw = UUID.randomUUID().toString().toCharArray();
        try {
            Process p = new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair", "-alias", "server",
                    "-keyalg", "RSA", "-keysize", "2048", "-storetype", "PKCS12", "-keystore", ks.toString(),
                    "-storepass", new String(pw), "-keypass", new String(pw), "-dname", "CN=localhost",
                    "-ext", "san=dns:localhost,ip:127.0.0.1", "-validity", "30").redirectErrorStream(true).start();
            // The error stream is merged and read to the end before waitFor, so a full output pipe
            // cannot block keytool.
            String out = new String(p.getInputStream().readAllBytes(), UTF_8);
            if (p.waitFor() != 0) throw new IOException("keytool failed: " + out);
            KeyStore store = KeyStore.getInstance("PKCS12");
            try (InputStream in = Files.newInputStream(ks)) { store.load(in, pw); }
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            kmf.init(store, pw);
            SSLContext ctx = SSLContext.getInstance("TLS");
            // Null trust managers and null random source select the platform defaults; the server
            // asks for no client certificate.
            ctx.init(kmf.getKeyManagers(), null, null);
            return ctx;
        } finally {
            Files.deleteIfExists(ks);
            Files.deleteIfExists(dir);
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        int code = 200;
        String type = "application/json; charset=utf-8";
        byte[] body;
        try {
            Object answer = route(ex);
            if (answer instanceof Doc doc) {
                JsonObject part = doc.part();
                // A part without a type is served as octet-stream. Stored bodytext types become
                // their text/... equivalents.
                type = part.has("type") ? httpType(str(part, "type")) : "application/octet-stream";
                // A base64 part is decoded to its bytes, and otherwise the text is sent as UTF-8.
                // A part with neither key fails in str and is answered as a 500.
                body = part.has("base64") ? Base64.getDecoder().decode(str(part, "base64")) : str(part, "text").getBytes(UTF_8);
            } else {
                body = GSON.toJson(answer).getBytes(UTF_8);
            }
        } catch (RuntimeException e) {
            // A Fail keeps its own status and message. Any other runtime error becomes a 500
            // carrying the exception's toString.
            code = e instanceof Fail f ? f.code : 500;
            JsonObject err = new JsonObject();
            err.addProperty("status", code);
            err.addProperty("error", e instanceof Fail ? e.getMessage() : e.toString());
            body = GSON.toJson(err).getBytes(UTF_8);
            // A 401 carries the Basic challenge that HTTP clients expect.
            if (code == 401) ex.getResponseHeaders().set("WWW-Authenticate", "Basic realm=\"archive\"");
        }
        ex.getResponseHeaders().set("Content-Type", type);
        // With this server, -1 means no body and 0 would mean a chunked body. An empty body
        // therefore has to be sent as -1.
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) { out.write(body); }
    }

    /**
     * The checks run in a fixed order: prefix, then the appKey and appSecret names, then
     * credentials, then the route. A request with bad credentials therefore gets 401 even for a
     * path that does not exist. The route key is the first segment plus the segment count. For
     * example, /RestAPI/v1/folders/42/messages splits into folders, 42 and messages, giving
     * "folders/3". split drops trailing empty segments, so "mailboxes/" also gives "mailboxes/1".
     */
    private Object route(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        if (!path.startsWith(PREFIX)) throw new Fail(404, "not found: " + path);
        String[] seg = path.substring(PREFIX.length()).split("/");
        Map<String, String> q = query(ex.getRequestURI().getRawQuery());
        // Only the presence of both names is checked; any value, even empty, passes.
        if (!q.containsKey("appKey") || !q.containsKey("appSecret")) throw new Fail(400, "appKey and appSecret are required");
        JsonObject user = authenticate(ex.getRequestHeaders().getFirst("Authorization"));
        String route = seg[0] + "/" + seg.length;
        switch (route) {
            case "user/1": return userJson(user);
            case "mailboxes/1": {
                JsonArray list = new JsonArray();
                // Uids in the user's list that the data has no mailbox for are skipped, not
                // reported.
                for (JsonElement uid : user.getAsJsonArray("mailboxes"))
                    if (mailboxes.containsKey(uid.getAsString())) list.add(account(mailboxes.get(uid.getAsString())));
                // All of the user's mailboxes come back on one page at offset 0.
                return page("mailboxes", list, 0, list.size(), list.size());
            }
            case "mailboxes/2": return account(mailbox(user, seg[1]));
            case "mailboxes/3": {
                // Any other third segment breaks out of the switch to the 404 below.
                if (!seg[2].equals("folders")) break;
                JsonObject tree = new JsonObject();
                JsonArray roots = new JsonArray();
                // The mailbox's root folder is wrapped as the only entry of a top-level
                // "subFolders" list.
                roots.add(mailbox(user, seg[1]).getAsJsonObject("folders"));
                tree.add("subFolders", roots);
                return tree;
            }
            case "folders/3": {
                if (!seg[2].equals("messages")) break;
                long folderId = id(seg[1]);
                // An unknown folder is a 404, checked before ownership, whose failure is a 403.
                if (!folders.containsKey(folderId)) throw new Fail(404, "no folder " + folderId);
                mailbox(user, folderOwner.get(folderId));
                // Only messages filed directly in this folder match, not those in its subfolders.
                return messagePage(m -> m.get("folder").getAsLong() == folderId, q);
            }
            case "messages/3": {
                long msgId = id(seg[1]);
                // message() checks that the message's mailbox is given to the user before its
                // parts are listed.
                if (seg[2].equals("attachments")) return attachments(message(user, msgId));
                if (!seg[2].equals("forward")) break;
                return forward(user, message(user, msgId), ex.getRequestBody());
            }
            case "attachments/3": {
                if (!seg[2].equals("document")) break;
                long partId = id(seg[1]);
                if (!parts.containsKey(partId)) throw new Fail(404, "no attachment " + partId);
                // A part is downloadable only if the user may see the message it belongs to.
                message(user, partMessage.get(partId));
                return new Doc(parts.get(partId));
            }
            case "search/2": {
                if (!seg[1].equals("messages")) break;
                // A missing q is treated as empty, which fails the pattern and gives a 400.
                Matcher mt = QUERY.matcher(q.getOrDefault("q", ""));
                if (!mt.matches()) throw new Fail(400, "q must look like (all.contains=\"text\")");
                String word = mt.group(1).toLowerCase(Locale.ROOT);
                Set<String> mine = new HashSet<>();
                user.getAsJsonArray("mailboxes").forEach(e -> mine.add(e.getAsString()));
                // The search covers every mailbox the user is given and matches substrings. For
                // example, "budget" also finds "budgets".
                return messagePage(m -> mine.contains(folderOwner.get(m.get("folder").getAsLong()))
                        && searchText.get(m.get("id").getAsLong()).contains(word), q);
            }
            default:
        }
        throw new Fail(404, "not found: " + path);
    }

    private static long id(String s) {
        // A segment that is not a number is answered as a missing id (404), not as a bad request.
        try { return Long.parseLong(s); } catch (NumberFormatException e) { throw new Fail(404, "no such id: " + s); }
    }

    /**
     * Splits the raw query on "&" and decodes each name and value. A name without "=" gets an
     * empty value, empty pairs are skipped, and a repeated name keeps its last value. The decoder
     * turns "+" into a space.
     */
    private static Map<String, String> query(String raw) {
        Map<String, String> q = new HashMap<>();
        if (raw != null) for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            q.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), UTF_8),
                    eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), UTF_8));
        }
        return q;
    }

    /** Basic auth with "user/<name>:<password>". */
    private JsonObject authenticate(String header) {
        // The scheme name is matched without regard to case, as in "basic ".
        if (header == null || !header.regionMatches(true, 0, "Basic ", 0, 6)) throw new Fail(401, "Basic authentication required");
        String cred;
        try { cred = new String(Base64.getDecoder().decode(header.substring(6).trim()), UTF_8); }
        catch (IllegalArgumentException e) { throw new Fail(401, "bad credentials"); }
        int colon = cred.indexOf(':');
        // The name ends at the first colon, so a password may itself contain colons. For example,
        // "user/alice:alice-pw" gives the name alice and the password alice-pw.
        if (!cred.startsWith("user/") || colon < 0) throw new Fail(401, "bad credentials");
        JsonObject u = users.get(cred.substring(5, colon));
        // An unknown name and a wrong password get the same 401.
        if (u == null || !str(u, "password").equals(cred.substring(colon + 1))) throw new Fail(401, "wrong user name or password");
        return u;
    }

    /** The mailbox if it exists (404) and is given to this user (403). */
    private JsonObject mailbox(JsonObject user, String uid) {
        // A missing mailbox is a 404 even for a user it would not be given to. Only existing
        // mailboxes reach the 403.
        JsonObject mb = mailboxes.get(uid);
        if (mb == null) throw new Fail(404, "no mailbox " + uid);
        for (JsonElement e : user.getAsJsonArray("mailboxes")) if (e.getAsString().equals(uid)) return mb;
        throw new Fail(403, "mailbox " + uid + " is not given to " + str(user, "userId"));
    }

    private JsonObject message(JsonObject user, long id) {
        JsonObject m = messages.get(id);
        if (m == null) throw new Fail(404, "no message " + id);
        // Access to a message is decided by the owner of its folder.
        mailbox(user, folderOwner.get(m.get("folder").getAsLong()));
        return m;
    }

    private static JsonObject userJson(JsonObject u) {
        // A fixed skeleton the user's stored fields are copied into. The stored rights list goes
        // under acls.names.
        JsonObject o = JsonParser.parseString("{'canExpire':false,'acls':{},'groups':{'groups':[]},'uids':{'uids':[]}}").getAsJsonObject();
        for (String k : List.of("userId", "comment", "lastLoginTime")) o.add(k, u.get(k));
        o.getAsJsonObject("acls").add("names", u.get("acls"));
        return o;
    }

    private static JsonObject account(JsonObject mb) {
        // Works on a deep copy, so removing "folders" leaves the stored mailbox and its tree
        // intact.
        JsonObject a = mb.deepCopy();
        a.remove("folders");
        return a;
    }

    /**
     * The common list envelope: results is the number of items on this page and total the number
     * of all matches.
     */
    private static JsonObject page(String key, JsonElement items, int offset, int results, int total) {
        JsonObject o = new JsonObject();
        o.add(key, items);
        o.addProperty("offset", offset);
        o.addProperty("results", results);
        o.addProperty("total", total);
        return o;
    }

    /** Matching messages sorted by date, newest first, one page of PAGE from "offset"; "att=true" adds the parts. */
    private JsonObject messagePage(java.util.function.Predicate<JsonObject> filter, Map<String, String> q) {
        int offset;
        // A non-number offset becomes -1, so it fails with the same 400 as a negative one.
        try { offset = Integer.parseInt(q.getOrDefault("offset", "0")); } catch (NumberFormatException e) { offset = -1; }
        if (offset < 0) throw new Fail(400, "offset must be a number >= 0");
        // Messages are ordered by time and then by id. Reversed, this puts the newest first, and
        // of two messages at the same instant the higher id first.
        Comparator<JsonObject> byDate = Comparator.comparingLong((JsonObject m) -> m.get("millis").getAsLong())
                .thenComparingLong(m -> m.get("id").getAsLong());
        List<JsonObject> all = messages.values().stream().filter(filter)
                .sorted(byDate.reversed()).collect(Collectors.toList());
        boolean att = "true".equalsIgnoreCase(q.get("att"));
        JsonArray list = new JsonArray();
        // An offset past the end gives an empty page. For example, 25 matches at offset 20 give 5
        // items, results 5 and total 25.
        all.stream().skip(offset).limit(PAGE).forEach(m -> list.add(messageJson(m, att)));
        JsonObject inner = new JsonObject();
        inner.add("messages", list);
        // The page's "messages" key holds an object that itself holds the "messages" array.
        return page("messages", inner, offset, list.size(), all.size());
    }

    private JsonObject messageJson(JsonObject m, boolean withAttachments) {
        JsonObject o = new JsonObject(), rc = new JsonObject();
        long folder = m.get("folder").getAsLong();
        o.add("messageId", m.get("id"));
        o.addProperty("uid", folderOwner.get(folder));
        o.addProperty("parentFolderId", folder);
        o.add("subType", m.get("type"));
        // The stored "from" array is the sender's display name, then the address.
        o.add("senderDisplayName", m.getAsJsonArray("from").get(0));
        o.add("sender", m.getAsJsonArray("from").get(1));
        o.add("subject", m.get("subject"));
        o.addProperty("relevantDate", m.get("millis").getAsLong() / 1000); // the app reads seconds
        JsonArray list = new JsonArray();
        for (JsonElement e : m.getAsJsonArray("rcpt")) {
            JsonObject ro = new JsonObject();
            for (int i = 0; i < 3; i++) ro.add(RCPT_KEYS[i], e.getAsJsonArray().get(i));
            list.add(ro);
        }
        rc.add("messageRecipients", list);
        o.add("recipients", rc);
        // With att=true the parts are listed exactly as the attachments route lists them.
        if (withAttachments) o.add("attachments", attachments(m));
        return o;
    }

    /**
     * Every part is listed, body parts included. Only parts with a cid get a contentId, and only
     * text parts get a charset.
     */
    private static JsonObject attachments(JsonObject m) {
        JsonArray list = new JsonArray();
        for (JsonElement e : m.getAsJsonArray("parts")) {
            JsonObject p = e.getAsJsonObject(), a = new JsonObject();
            a.add("attachmentId", p.get("id"));
            a.add("filename", p.get("file"));
            a.add("contentType", p.get("type"));
            if (p.has("cid")) a.add("contentId", p.get("cid"));
            if (p.has("text")) a.addProperty("charset", "utf-8");
            list.add(a);
        }
        JsonObject o = new JsonObject();
        o.add("attachments", list);
        return o;
    }

    private static String httpType(String stored) {
        // Only the two stored bodytext types are renamed; any other type is passed on unchanged.
        return stored.equals("bodytext/plain") ? "text/plain; charset=utf-8"
                : stored.equals("bodytext/html") ? "text/html; charset=utf-8" : stored;
    }

    /** Records a forward in the forwards file (and prints it); needs the user.forward right. */
    private synchronized JsonObject forward(JsonObject user, JsonObject m, InputStream in) throws IOException {
        // The user may forward if any of their rights equals user.forward.
        boolean right = false;
        for (JsonElement a : user.getAsJsonArray("acls")) right |= a.getAsString().equals("user.forward");
        if (!right) throw new Fail(403, str(user, "userId") + " may not forward");
        List<String> to = new ArrayList<>();
        try {
            JsonObject req = JsonParser.parseString(new String(in.readAllBytes(), UTF_8)).getAsJsonObject();
            for (JsonElement r : req.getAsJsonObject("recipients").getAsJsonArray("recipient"))
                if (!r.getAsString().isBlank()) to.add(r.getAsString().trim());
        } catch (RuntimeException e) {
            throw new Fail(400, "body must be {\"recipients\":{\"recipient\":[\"a@b.c\"]}}");
        }
        // A body whose recipients are all blank is refused like a missing list.
        if (to.isEmpty()) throw new Fail(400, "no recipients");
        String line = Instant.now() + " message " + m.get("id") + " forwarded by " + str(user, "userId") + " to " + String.join(", ", to);
        // toAbsolutePath guarantees a parent folder even for a bare file name. That folder is
        // created when absent.
        Files.createDirectories(forwardLog.toAbsolutePath().getParent());
        // Lines are appended, and the method is synchronized, so each forward writes one whole
        // line even when pool threads forward at once.
        Files.writeString(forwardLog, line + "\n", UTF_8, StandardOpenOption.CREATE, StandardOpenOption.APPEND);
        System.out.println(line);
        JsonObject o = new JsonObject();
        o.addProperty("status", "forwarded");
        o.add("messageId", m.get("id"));
        o.add("recipients", GSON.toJsonTree(to));
        return o;
    }

    private static String str(JsonElement o, String key) {
        // A missing key makes get return null and this call throw a NullPointerException.
        return o.getAsJsonObject().get(key).getAsString();
    }

    public static void main(String[] args) throws Exception {
        Map<String, String> opt = new HashMap<>(Map.of("--http", "8080", "--https", "8443",
                "--data", "stubs/server/archive-data.json", "--forwards", "target/forwards.log"));
        // Options are read in pairs, and a last argument without a value is ignored. An unknown
        // option name stops start-up.
        for (int i = 0; i + 1 < args.length; i += 2) {
            if (!opt.containsKey(args[i])) throw new IllegalArgumentException("unknown option " + args[i]);
            opt.put(args[i], args[i + 1]);
        }
        ArchiveServer s = start(Paths.get(opt.get("--data")), Integer.parseInt(opt.get("--http")),
                Integer.parseInt(opt.get("--https")), Paths.get(opt.get("--forwards")));
        System.out.println("Archive stand-in serving " + PREFIX + " from " + opt.get("--data"));
        System.out.println("  http://127.0.0.1:" + s.httpPort() + "/");
        System.out.println("  https://127.0.0.1:" + s.httpsPort() + "/   (self-signed certificate)");
        System.out.println("Forwards are recorded in " + opt.get("--forwards"));
        // Blocks for good: the server threads are daemons, and the JVM would otherwise exit here.
        Thread.currentThread().join();
    }
}
