// The school server replacement (test code, not the app): see the class comment below.
package com.pelsator.thecambridge.server;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;

/**
 * The school's web service, replaced (test code, not part of the app). A small HTTP/1.1 server on
 * 127.0.0.1 that the JVM's proxy settings point every host at, so the app's URLs stay as written.
 * An https:// URL is reached through CONNECT, then TLS with the key store stubs/server/school.p12 (self-signed
 * for the app's hosts: school.example, results.example, ...); the trust store school-trust.p12 holds its certificate.
 *
 * Paths: /webservice/WebServiceAndroid.asmx/M, /webservice/AdminWebService.asmx/M and
 * /WebServices/Astro9WebService.asmx/M answer with what the data file's "endpoints" entry for M
 * (or "Service.M") describes; any other path is a file of stubs/server/files by its file name.
 *
 * Data: stubs/server/data.json (system property school.data names another file): "tables" of rows,
 * and "endpoints". A string may hold {today:dd-MM-yyyy} or {today+3:MM/dd/yyyy}, filled on load.
 * An endpoint that reads takes its "table", then (in this order, each optional):
 *   "join"  {"table": T, "on": {"col": "colOfT"}}   adds the fields of T's matching row,
 *   "sum"   {"newKey": {"table": T, "column": c, "on": {...}}}  adds the total of c over T's matching rows,
 *   "alias" {"newKey": "col"}                       copies a field under a second name,
 *   "filter" {"col": "value"}                       keeps rows with that value,
 *   "where" {"Param|Param2": "col|col2"}            keeps rows whose column equals the parameter
 *                                                   (names case-insensitive; a missing one keeps none),
 *   "date" {"param", "format", "column", "match"}   keeps rows whose dd-MM-yyyy column is on the
 *                                                   parameter's date (today without "param"; all rows
 *                                                   when the parameter is sent empty) by "day",
 *                                                   "month", "year", "daymonth" or "upto",
 * and answers {"key": [rows]}, or {"key": firstRow} with "object": true, or the first row itself
 * without "key". A write names "insert": T (a row of the parameters, a new "Id", "set" fields,
 * "Time", "dates" converted to dd-MM-yyyy) or "update": T with "where" and "set"; it answers "answer".
 * "login": T is the mobile login (see login()).
 */
public final class SchoolServer {

    private static final File DIR = new File("stubs/server");
    private static final String STORE_PASSWORD = "changeit";
    private static final Pattern TODAY = Pattern.compile("\\{today([+-]\\d+)?:([^}]+)}");
    private static final Pattern SERVICE = Pattern.compile(
            "/(?:webservice|WebServices)/(WebServiceAndroid|AdminWebService|Astro9WebService)\\.asmx/([^/]+)",
            Pattern.CASE_INSENSITIVE);

    private static SchoolServer current;

    private final Map<String, List<Map<String, Object>>> tables = new LinkedHashMap<>();
    private final Map<String, Object> endpoints;
    private final File files;
    private SSLContext tls;
    private final ServerSocket listener;
    private final List<String> served = Collections.synchronizedList(new ArrayList<String>());
    private final Set<Socket> open = Collections.newSetFromMap(new ConcurrentHashMap<Socket, Boolean>());
    private final SecureRandom random = new SecureRandom();

    @SuppressWarnings("unchecked")
    private SchoolServer() throws Exception {
        String dataFile = System.getProperty("school.data", new File(DIR, "data.json").getPath());
        String text = new String(Files.readAllBytes(new File(dataFile).toPath()), StandardCharsets.UTF_8);
        Map<String, Object> data = (Map<String, Object>) fillToday(Json.parse(text));
        for (Map.Entry<String, Object> t : ((Map<String, Object>) data.get("tables")).entrySet()) {
            tables.put(t.getKey(), (List<Map<String, Object>>) t.getValue());
        }
        endpoints = (Map<String, Object>) data.get("endpoints");
        files = new File(DIR, "files");

        listener = new ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"));
        Thread accept = new Thread(new Runnable() {
            @Override
            public void run() {
                acceptLoop();
            }
        }, "school-server");
        accept.setDaemon(true);
        accept.start();
    }

    // ------------------------------------------------------------------ public API (tests, Launch)

    /** Loads the data, listens on 127.0.0.1 and points the JVM's proxy and trust-store settings at it. */
    public static synchronized int start() {
        if (current != null) return current.listener.getLocalPort();
        try {
            current = new SchoolServer();
        } catch (Exception e) {
            throw new IllegalStateException("school server: " + e, e);
        }
        String port = String.valueOf(current.listener.getLocalPort());
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", port);
        System.setProperty("https.proxyHost", "127.0.0.1");
        System.setProperty("https.proxyPort", port);
        System.clearProperty("http.nonProxyHosts");
        System.setProperty("javax.net.ssl.trustStore", new File(DIR, "school-trust.p12").getAbsolutePath());
        System.setProperty("javax.net.ssl.trustStorePassword", STORE_PASSWORD);
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
        return current.listener.getLocalPort();
    }

    /** Ends the server and removes the proxy and trust-store settings. */
    public static synchronized void stop() {
        if (current == null) return;
        try {
            current.listener.close();
        } catch (IOException ignored) {
        }
        for (Socket s : current.open) {
            try {
                s.close();
            } catch (IOException ignored) {
            }
        }
        current = null;
        for (String p : new String[]{"http.proxyHost", "http.proxyPort", "https.proxyHost", "https.proxyPort",
                "javax.net.ssl.trustStore", "javax.net.ssl.trustStorePassword", "javax.net.ssl.trustStoreType"}) {
            System.clearProperty(p);
        }
    }

    /** A copy of a table's rows as they are now (writes included). */
    public static List<Map<String, Object>> rows(String table) {
        SchoolServer s = current;
        if (s == null) throw new IllegalStateException("school server not started");
        synchronized (s.tables) {
            List<Map<String, Object>> copy = new ArrayList<>();
            List<Map<String, Object>> rows = s.tables.get(table);
            if (rows != null) {
                for (Map<String, Object> r : rows) copy.add(new LinkedHashMap<>(r));
            }
            return copy;
        }
    }

    /** The URLs asked for so far, in order; those that came through CONNECT and TLS begin with https://. */
    public static List<String> served() {
        SchoolServer s = current;
        if (s == null) throw new IllegalStateException("school server not started");
        synchronized (s.served) {
            return new ArrayList<>(s.served);
        }
    }

    // ------------------------------------------------------------------ HTTP

    private void acceptLoop() {
        while (!listener.isClosed()) {
            try {
                final Socket s = listener.accept();
                Thread t = new Thread(new Runnable() {
                    @Override
                    public void run() {
                        connection(s);
                    }
                }, "school-server-conn");
                t.setDaemon(true);
                t.start();
            } catch (IOException e) {
                return;
            }
        }
    }

    private void connection(Socket s) {
        open.add(s);
        try {
            requests(s, s.getInputStream(), s.getOutputStream(), null);
        } catch (IOException ignored) {
        } finally {
            open.remove(s);
            try {
                s.close();
            } catch (IOException ignored) {
            }
        }
    }

    /** Serves the requests of one connection (keep-alive); a CONNECT turns it into TLS for that host. */
    private void requests(Socket s, InputStream in, OutputStream out, String tlsHost) throws IOException {
        while (true) {
            String line = readLine(in);
            if (line == null) return;
            if (line.isEmpty()) continue;
            String[] part = line.split(" ");
            if (part.length < 3) return;
            Map<String, String> headers = new LinkedHashMap<>();
            for (String h = readLine(in); h != null && !h.isEmpty(); h = readLine(in)) {
                int c = h.indexOf(':');
                if (c > 0) headers.put(h.substring(0, c).trim().toLowerCase(Locale.ROOT), h.substring(c + 1).trim());
            }
            String length = headers.get("content-length");
            if (length != null) {
                for (long n = Long.parseLong(length); n > 0 && in.read() >= 0; n--) {
                    // a GET has no body; skip whatever is sent
                }
            }
            if (part[0].equals("CONNECT") && tlsHost == null) {
                out.write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
                out.flush();
                String host = part[1].contains(":") ? part[1].substring(0, part[1].indexOf(':')) : part[1];
                SSLSocket t = (SSLSocket) tls().getSocketFactory().createSocket(s, host, s.getPort(), true);
                t.setUseClientMode(false);
                t.startHandshake();
                open.add(t);
                requests(t, t.getInputStream(), t.getOutputStream(), host);
                return;
            }
            boolean close = "close".equalsIgnoreCase(headers.get("connection"))
                    || (part[2].equals("HTTP/1.0") && !"keep-alive".equalsIgnoreCase(headers.get("connection")));
            served.add(tlsHost == null ? part[1] : "https://" + tlsHost + part[1]);
            Reply r = handle(part[0], part[1]);
            String head = "HTTP/1.1 " + r.status + "\r\nContent-Type: " + r.type + "\r\nContent-Length: "
                    + r.body.length + "\r\nConnection: " + (close ? "close" : "keep-alive") + "\r\n\r\n";
            out.write(head.getBytes(StandardCharsets.ISO_8859_1));
            if (!part[0].equals("HEAD")) out.write(r.body);
            out.flush();
            if (close) return;
        }
    }

    /**
     * The TLS of the first security provider, made at the first CONNECT: under Robolectric that is
     * Conscrypt (installed when a test begins); the JDK's own TLS would then fail, as it sets up its
     * EC groups through Conscrypt's AlgorithmParameters, which refuse binary curves.
     */
    private synchronized SSLContext tls() throws IOException {
        if (tls != null) return tls;
        try {
            KeyStore keys = KeyStore.getInstance("PKCS12");
            try (InputStream in = new FileInputStream(new File(DIR, "school.p12"))) {
                keys.load(in, STORE_PASSWORD.toCharArray());
            }
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            kmf.init(keys, STORE_PASSWORD.toCharArray());
            tls = SSLContext.getInstance("TLS");
            tls.init(kmf.getKeyManagers(), null, null);
            return tls;
        } catch (IOException e) {
            throw e;
        } catch (Exception e) {
            throw new IOException(e);
        }
    }

    private static String readLine(InputStream in) throws IOException {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        int c;
        while ((c = in.read()) >= 0) {
            if (c == '\n') break;
            if (c != '\r') b.write(c);
        }
        if (c < 0 && b.size() == 0) return null;
        return new String(b.toByteArray(), StandardCharsets.UTF_8);
    }

    private static final class Reply {
        final String status;
        final String type;
        final byte[] body;

        Reply(String status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }
    }

    private Reply handle(String method, String target) {
        if (!method.equals("GET") && !method.equals("HEAD")) return text("405 Method Not Allowed", "GET only");
        String t = target.replaceFirst("^https?://[^/]*", "");
        int q = t.indexOf('?');
        String path = q < 0 ? t : t.substring(0, q);
        Map<String, String> params = query(q < 0 ? "" : t.substring(q + 1));
        Matcher m = SERVICE.matcher(path);
        if (m.matches()) {
            Object spec = endpoints.get(m.group(1) + "." + m.group(2));
            if (spec == null) spec = endpoints.get(m.group(2));
            if (spec == null) return text("404 Not Found", "no such method: " + m.group(2));
            Object answer;
            synchronized (tables) {
                answer = answer(asMap(spec), params);
            }
            return new Reply("200 OK", "application/json; charset=utf-8", Json.write(answer).getBytes(StandardCharsets.UTF_8));
        }
        String name = decode(path.substring(path.lastIndexOf('/') + 1));
        File f = new File(files, name);
        if (name.isEmpty() || name.startsWith(".") || !f.isFile()) return text("404 Not Found", "no such file: " + name);
        try {
            return new Reply("200 OK", contentType(name), Files.readAllBytes(f.toPath()));
        } catch (IOException e) {
            return text("500 Internal Server Error", e.toString());
        }
    }

    private static Reply text(String status, String message) {
        return new Reply(status, "text/plain; charset=utf-8", message.getBytes(StandardCharsets.UTF_8));
    }

    private static String contentType(String name) {
        String n = name.toLowerCase(Locale.ROOT);
        if (n.endsWith(".png")) return "image/png";
        if (n.endsWith(".jpg") || n.endsWith(".jpeg")) return "image/jpeg";
        if (n.endsWith(".pdf")) return "application/pdf";
        if (n.endsWith(".wav")) return "audio/wav";
        if (n.endsWith(".mp3")) return "audio/mpeg";
        if (n.endsWith(".html") || n.endsWith(".aspx")) return "text/html; charset=utf-8";
        return "application/octet-stream";
    }

    /** Query parameters, decoded; param() finds them whatever the case (StudentId, Studentid, StudentID). */
    private static Map<String, String> query(String q) {
        Map<String, String> p = new LinkedHashMap<>();
        for (String pair : q.split("&")) {
            if (pair.isEmpty()) continue;
            int e = pair.indexOf('=');
            String k = decode(e < 0 ? pair : pair.substring(0, e));
            p.put(k, e < 0 ? "" : decode(pair.substring(e + 1)));
        }
        return p;
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (IllegalArgumentException | java.io.UnsupportedEncodingException e) {
            return s;
        }
    }

    // ------------------------------------------------------------------ the service's methods

    private Object answer(Map<String, Object> spec, Map<String, String> q) {
        if (spec.containsKey("login")) return login(spec, q);
        if (spec.containsKey("insert")) return insert(spec, q);
        if (spec.containsKey("update")) {
            for (Map<String, Object> row : where(table((String) spec.get("update")), asMap(spec.get("where")), q)) {
                row.putAll(asMap(spec.get("set")));
            }
            return spec.get("answer");
        }
        return read(spec, q);
    }

    private Object read(Map<String, Object> spec, Map<String, String> q) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> r : table((String) spec.get("table"))) rows.add(new LinkedHashMap<>(r));
        Map<String, Object> join = asMap(spec.get("join"));
        if (!join.isEmpty()) {
            List<Map<String, Object>> other = table((String) join.get("table"));
            Map<String, Object> on = asMap(join.get("on"));
            for (int k = 0; k < rows.size(); k++) {
                for (Map<String, Object> o : other) {
                    if (same(rows.get(k), o, on)) {
                        Map<String, Object> merged = new LinkedHashMap<>(o);
                        merged.putAll(rows.get(k));
                        rows.set(k, merged);
                        break;
                    }
                }
            }
        }
        for (Map.Entry<String, Object> sum : asMap(spec.get("sum")).entrySet()) {
            Map<String, Object> how = asMap(sum.getValue());
            for (Map<String, Object> r : rows) {
                long total = 0;
                for (Map<String, Object> o : table((String) how.get("table"))) {
                    if (same(r, o, asMap(how.get("on")))) total += Long.parseLong(Json.text(o.get((String) how.get("column"))).trim());
                }
                r.put(sum.getKey(), String.valueOf(total));
            }
        }
        for (Map.Entry<String, Object> a : asMap(spec.get("alias")).entrySet()) {
            for (Map<String, Object> r : rows) {
                if (r.containsKey((String) a.getValue())) r.put(a.getKey(), r.get((String) a.getValue()));
            }
        }
        for (Map.Entry<String, Object> f : asMap(spec.get("filter")).entrySet()) {
            List<Map<String, Object>> kept = new ArrayList<>();
            for (Map<String, Object> r : rows) {
                if (Json.text(r.get(f.getKey())).equals(Json.text(f.getValue()))) kept.add(r);
            }
            rows = kept;
        }
        rows = where(rows, asMap(spec.get("where")), q);
        Map<String, Object> date = asMap(spec.get("date"));
        if (!date.isEmpty()) rows = onDate(rows, date, q);

        Object key = spec.get("key");
        if (key == null) return rows.isEmpty() ? new LinkedHashMap<String, Object>() : rows.get(0);
        Map<String, Object> answer = new LinkedHashMap<>();
        if (Boolean.TRUE.equals(spec.get("object"))) {
            answer.put((String) key, rows.isEmpty() ? new LinkedHashMap<String, Object>() : rows.get(0));
        } else {
            answer.put((String) key, rows);
        }
        return answer;
    }

    /** Whether row r's columns equal other's columns, as "on" pairs them. */
    private static boolean same(Map<String, Object> r, Map<String, Object> other, Map<String, Object> on) {
        for (Map.Entry<String, Object> e : on.entrySet()) {
            if (!Json.text(r.get(e.getKey())).equals(Json.text(other.get((String) e.getValue())))) return false;
        }
        return true;
    }

    /** Rows whose column (any of "a|b") equals the request's parameter (any of "P|Q"). */
    private static List<Map<String, Object>> where(List<Map<String, Object>> rows, Map<String, Object> where,
                                                   Map<String, String> q) {
        List<Map<String, Object>> kept = rows;
        for (Map.Entry<String, Object> w : where.entrySet()) {
            String value = param(q, w.getKey());
            List<Map<String, Object>> next = new ArrayList<>();
            for (Map<String, Object> r : kept) {
                for (String col : ((String) w.getValue()).split("\\|")) {
                    if (value != null && r.containsKey(col) && Json.text(r.get(col)).trim().equals(value.trim())) {
                        next.add(r);
                        break;
                    }
                }
            }
            kept = next;
        }
        return kept;
    }

    private static String param(Map<String, String> q, String names) {
        for (String n : names.split("\\|")) {
            for (Map.Entry<String, String> e : q.entrySet()) {
                if (e.getKey().equalsIgnoreCase(n)) return e.getValue();
            }
        }
        return null;
    }

    private static List<Map<String, Object>> onDate(List<Map<String, Object>> rows, Map<String, Object> spec,
                                                    Map<String, String> q) {
        Date day = new Date();
        String name = (String) spec.get("param");
        String value = name == null ? null : param(q, name);
        if (value != null && value.trim().isEmpty()) return rows;
        if (value != null) {
            day = parse(value.trim(), (String) spec.get("format"));
            if (day == null) return new ArrayList<>();
        }
        String match = (String) spec.get("match");
        Calendar want = Calendar.getInstance();
        want.setTime(day);
        List<Map<String, Object>> kept = new ArrayList<>();
        for (Map<String, Object> r : rows) {
            for (String col : ((String) spec.get("column")).split("\\|")) {
                Date d = r.get(col) == null ? null : parse(Json.text(r.get(col)), "dd-MM-yyyy");
                if (d == null) continue;
                Calendar c = Calendar.getInstance();
                c.setTime(d);
                boolean y = c.get(Calendar.YEAR) == want.get(Calendar.YEAR);
                boolean m = c.get(Calendar.MONTH) == want.get(Calendar.MONTH);
                boolean dd = c.get(Calendar.DAY_OF_MONTH) == want.get(Calendar.DAY_OF_MONTH);
                boolean ok;
                if ("month".equals(match)) ok = y && m;
                else if ("year".equals(match)) ok = y;
                else if ("daymonth".equals(match)) ok = m && dd;
                else if ("upto".equals(match)) ok = !c.after(want);
                else ok = y && m && dd;
                if (ok) {
                    kept.add(r);
                    break;
                }
            }
        }
        return kept;
    }

    private static Date parse(String text, String pattern) {
        SimpleDateFormat f = new SimpleDateFormat(pattern, Locale.ENGLISH);
        f.setLenient(false);
        try {
            return f.parse(text);
        } catch (ParseException e) {
            return null;
        }
    }

    private Object insert(Map<String, Object> spec, Map<String, String> q) {
        List<Map<String, Object>> rows = table((String) spec.get("insert"));
        Map<String, Object> row = new LinkedHashMap<>();
        long id = 0;
        for (Map<String, Object> r : rows) {
            try {
                id = Math.max(id, Long.parseLong(Json.text(r.get("Id"))));
            } catch (NumberFormatException ignored) {
            }
        }
        row.put("Id", String.valueOf(id + 1));
        Map<String, Object> dates = asMap(spec.get("dates"));
        for (Map.Entry<String, String> p : q.entrySet()) {
            String value = p.getValue();
            if (dates.containsKey(p.getKey())) {
                Date d = parse(value, (String) dates.get(p.getKey()));
                if (d != null) value = new SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH).format(d);
            }
            row.put(p.getKey(), value);
        }
        row.putAll(asMap(spec.get("set")));
        row.put("Time", new SimpleDateFormat("dd-MM-yyyy HH:mm:ss", Locale.ENGLISH).format(new Date()));
        rows.add(row);
        return spec.get("answer");
    }

    /**
     * Mobile login: the parent row whose Mobile is the number keeps the haskey and token sent; a parent
     * with "Otp" "1" gets a new 4-digit "OTPno". Answers {"Login":[{LoginStatus, OTPno, Mobileno}]}
     * with the status texts the spec's "status" names (unknown / otp / plain).
     */
    private Object login(Map<String, Object> spec, Map<String, String> q) {
        String mobile = param(q, "Mobile");
        Map<String, Object> status = asMap(spec.get("status"));
        Map<String, Object> parent = null;
        for (Map<String, Object> r : table((String) spec.get("login"))) {
            if (mobile != null && Json.text(r.get("Mobile")).equals(mobile.trim())) parent = r;
        }
        Map<String, Object> login = new LinkedHashMap<>();
        String otp = "";
        if (parent == null) {
            login.put("LoginStatus", status.get("unknown"));
        } else {
            parent.put("HasKey", param(q, "haskey"));
            parent.put("Gcm", param(q, "Gcm"));
            if ("1".equals(Json.text(parent.get("Otp")))) {
                otp = String.valueOf(1000 + random.nextInt(9000));
                parent.put("OTPno", otp);
                login.put("LoginStatus", status.get("otp"));
            } else {
                login.put("LoginStatus", status.get("plain"));
            }
        }
        login.put("OTPno", otp);
        login.put("Mobileno", mobile == null ? "" : mobile);
        List<Object> list = new ArrayList<>();
        list.add(login);
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("Login", list);
        return answer;
    }

    // ------------------------------------------------------------------ data

    private List<Map<String, Object>> table(String name) {
        List<Map<String, Object>> t = tables.get(name);
        if (t == null) {
            t = new ArrayList<>();
            tables.put(name, t);
        }
        return t;
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> asMap(Object o) {
        return o instanceof Map ? (Map<String, Object>) o : new LinkedHashMap<String, Object>();
    }

    /** Replaces {today:pattern} and {today+n:pattern} in every string of the data. */
    @SuppressWarnings("unchecked")
    private static Object fillToday(Object v) {
        if (v instanceof String) {
            Matcher m = TODAY.matcher((String) v);
            StringBuffer b = new StringBuffer();
            while (m.find()) {
                Calendar c = Calendar.getInstance();
                if (m.group(1) != null) c.add(Calendar.DAY_OF_MONTH, Integer.parseInt(m.group(1).replace("+", "")));
                m.appendReplacement(b, Matcher.quoteReplacement(
                        new SimpleDateFormat(m.group(2), Locale.ENGLISH).format(c.getTime())));
            }
            m.appendTail(b);
            return b.toString();
        }
        if (v instanceof Map) {
            for (Map.Entry<String, Object> e : ((Map<String, Object>) v).entrySet()) e.setValue(fillToday(e.getValue()));
        } else if (v instanceof List) {
            List<Object> l = (List<Object>) v;
            for (int k = 0; k < l.size(); k++) l.set(k, fillToday(l.get(k)));
        }
        return v;
    }
}
