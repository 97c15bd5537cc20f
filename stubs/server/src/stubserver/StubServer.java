// Stand-in for the company's web service: an HTTPS server (JDK HttpsServer) over an in-memory H2
// database in MSSQLServer mode, filled from the SQL files given at start. See ../../README.md.
package stubserver;

import com.sun.net.httpserver.*;
import java.io.FileInputStream;
import java.math.BigDecimal;
import java.net.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.security.KeyStore;
import java.sql.*;
import java.time.*;
import java.time.format.DateTimeFormatter;
import java.util.*;
import java.util.regex.*;
import java.util.stream.Collectors;
import javax.net.ssl.*;
import org.json.JSONObject;

public final class StubServer {
    static final DateTimeFormatter D = DateTimeFormatter.ofPattern("yyyyMMdd"), DT = DateTimeFormatter.ofPattern("yyyyMMdd HH:mm:ss");
    static Connection db;

    interface Handler { void handle(HttpExchange x) throws Exception; }

    public static void main(String[] a) throws Exception {
        Map<String, String> o = new HashMap<>(Map.of("--port", "443", "--storepass", "changeit"));
        List<String> sql = new ArrayList<>();
        for (int i = 0; i < a.length; i += 2) if (a[i].equals("--sql")) sql.add(a[i + 1]); else o.put(a[i], a[i + 1]);
        db = DriverManager.getConnection("jdbc:h2:mem:stub;MODE=MSSQLServer;DATABASE_TO_LOWER=TRUE;IGNORECASE=TRUE;DB_CLOSE_DELAY=-1");
        Statement st = db.createStatement();
        for (String f : sql) st.execute("RUNSCRIPT FROM '" + f.replace("'", "''") + "' CHARSET 'UTF-8'");
        st.execute("SET SCHEMA_SEARCH_PATH explorer, coilnieuw, handel");
        // identity columns go on after the highest id that the SQL files inserted
        for (Map<String, String> c : select("select table_schema + '.' + table_name t, column_name c from information_schema.columns where is_identity='YES'", Map.of()))
            st.execute("ALTER TABLE " + c.get("t") + " ALTER COLUMN " + c.get("c") + " RESTART WITH "
                    + select("select isnull(max(" + c.get("c") + "),0)+1 n from " + c.get("t"), Map.of()).get(0).get("n"));
        if (o.containsKey("--files")) ArchiveApi.load(Path.of(o.get("--files")));

        char[] pass = o.get("--storepass").toCharArray();
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (FileInputStream in = new FileInputStream(o.get("--keystore"))) { ks.load(in, pass); }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, pass);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), null, null);
        int port = Integer.parseInt(o.get("--port"));
        HttpsServer s = listen(ssl, port);
        System.out.println("StubServer listening on " + s.getAddress());
        // a line "offline" on stdin closes the port (connections refused, the data kept), "online" opens it again
        java.io.BufferedReader in = new java.io.BufferedReader(new java.io.InputStreamReader(System.in));
        for (String l; (l = in.readLine()) != null; System.out.println("StubServer " + l))
            if (l.equals("offline")) s.stop(0);
            else if (l.equals("online")) s = listen(ssl, port);
    }

    private static HttpsServer listen(SSLContext ssl, int port) throws java.io.IOException {
        HttpsServer s = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        s.setHttpsConfigurator(new HttpsConfigurator(ssl));
        route(s, "/api/object/", ObjectApi::handle);
        route(s, "/api/service/", ServiceApi::handle);
        for (String p : new String[]{"upload", "download", "delete", "report", "open"}) route(s, "/api/" + p + "/", ArchiveApi::handle);
        s.start();
        return s;
    }

    private static void route(HttpsServer s, String path, Handler h) {
        s.createContext(path, x -> {
            try {
                h.handle(x);
            } catch (Exception e) {
                e.printStackTrace();
                send(x, 500, "application/json; charset=utf-8", jsonText(Map.of("errors", List.of(String.valueOf(e)))).getBytes(StandardCharsets.UTF_8));
            } finally {
                System.out.println(x.getRequestMethod() + " " + x.getRequestURI() + " " + x.getResponseCode());
                x.close();
            }
        });
    }

    static Map<String, String> ci() { return new TreeMap<>(String.CASE_INSENSITIVE_ORDER); }

    /** Query parameters, names without case. */
    static Map<String, String> params(HttpExchange x) {
        Map<String, String> m = ci();
        String q = x.getRequestURI().getRawQuery();
        if (q != null) for (String p : q.split("&")) {
            int i = p.indexOf('=');
            m.put(URLDecoder.decode(i < 0 ? p : p.substring(0, i), StandardCharsets.UTF_8), i < 0 ? "" : URLDecoder.decode(p.substring(i + 1), StandardCharsets.UTF_8));
        }
        return m;
    }

    static String body(HttpExchange x) throws Exception { return new String(x.getRequestBody().readAllBytes(), StandardCharsets.UTF_8); }

    static void send(HttpExchange x, int code, String type, byte[] b) throws java.io.IOException {
        x.getResponseHeaders().set("Content-Type", type);
        x.sendResponseHeaders(code, b.length == 0 ? -1 : b.length);
        x.getResponseBody().write(b);
    }

    static void json(HttpExchange x, int code, Object o) throws java.io.IOException {
        send(x, code, "application/json; charset=utf-8", jsonText(o).getBytes(StandardCharsets.UTF_8));
    }

    /** JSON text of a String, Number, Boolean, null, Map or Collection; a Map keeps its order (the app reads props in it), org.json quotes. */
    static String jsonText(Object o) {
        if (o instanceof Map) return ((Map<?, ?>) o).entrySet().stream().map(e -> JSONObject.quote(e.getKey().toString()) + ":" + jsonText(e.getValue()))
                .collect(Collectors.joining(",", "{", "}"));
        if (o instanceof Collection) return ((Collection<?>) o).stream().map(StubServer::jsonText).collect(Collectors.joining(",", "[", "]"));
        return o instanceof String ? JSONObject.quote((String) o) : String.valueOf(o);
    }

    /** Runs sql: ":name" binds vars.get(name) as text, "@name" as a date (yyyyMMdd[ HH:mm:ss]),
     *  "{name}" inserts the text itself. Rows come back as column (lower case) → text. */
    static List<Map<String, String>> select(String sql, Map<String, String> vars) throws SQLException {
        try (PreparedStatement p = prepare(sql, vars)) {
            List<Map<String, String>> l = new ArrayList<>();
            if (p.execute()) rows(p.getResultSet(), l, null);
            return l;
        }
    }

    static PreparedStatement prepare(String sql, Map<String, String> vars) throws SQLException {
        Matcher m = Pattern.compile("([:@])(\\w+)").matcher(sql);
        List<String> names = new ArrayList<>();
        StringBuilder b = new StringBuilder();
        while (m.find()) { names.add(m.group()); m.appendReplacement(b, "?"); }
        m.appendTail(b);
        String s = Pattern.compile("\\{(\\w+)}").matcher(b).replaceAll(r -> Matcher.quoteReplacement(vars.getOrDefault(r.group(1), "")));
        PreparedStatement p = db.prepareStatement(s, Statement.RETURN_GENERATED_KEYS);
        for (int i = 0; i < names.size(); i++) {
            String v = vars.get(names.get(i).substring(1));
            if (names.get(i).charAt(0) == '@') p.setObject(i + 1, date(v)); else p.setString(i + 1, v);
        }
        return p;
    }

    static void rows(ResultSet r, List<Map<String, String>> l, List<String> cols) throws SQLException {
        ResultSetMetaData md = r.getMetaData();
        if (cols != null) for (int i = 1; i <= md.getColumnCount(); i++) cols.add(md.getColumnLabel(i).toLowerCase());
        while (r.next()) {
            Map<String, String> row = new LinkedHashMap<>();
            for (int i = 1; i <= md.getColumnCount(); i++) row.put(md.getColumnLabel(i).toLowerCase(), text(r, i, md.getColumnType(i)));
            l.add(row);
        }
    }

    /** Dates as yyyyMMdd, datetimes as yyyyMMdd HH:mm:ss, null as "". */
    static String text(ResultSet r, int i, int type) throws SQLException {
        if (r.getObject(i) == null) return "";
        if (type == Types.DATE) return D.format(r.getObject(i, LocalDate.class));
        if (type == Types.TIMESTAMP) return DT.format(r.getObject(i, LocalDateTime.class));
        Object o = r.getObject(i);
        return o instanceof BigDecimal ? ((BigDecimal) o).toPlainString() : o.toString();
    }

    static Object date(String v) {
        if (v == null || v.isEmpty() || v.equals("0")) return null;
        return v.length() == 8 ? LocalDate.parse(v, D) : LocalDateTime.parse(v, DT);
    }

    /** Column (lower case) → JDBC type of a table or view. */
    static Map<String, Integer> columns(String table) throws SQLException {
        Map<String, Integer> m = new HashMap<>();
        try (ResultSet r = db.createStatement().executeQuery("select * from " + table + " where 1=0")) {
            for (int i = 1; i <= r.getMetaData().getColumnCount(); i++) m.put(r.getMetaData().getColumnLabel(i).toLowerCase(), r.getMetaData().getColumnType(i));
        }
        return m;
    }

    /** Binds a sent text to a column: "" / "0" dates and "" / "-1" numbers are NULL. */
    static void bind(PreparedStatement p, int i, int type, String v) throws SQLException {
        if (type == Types.DATE || type == Types.TIMESTAMP) p.setObject(i, date(v));
        else if (type == Types.TINYINT || type == Types.BIGINT || (type >= Types.NUMERIC && type <= Types.DOUBLE))
            p.setBigDecimal(i, v == null || v.isEmpty() || v.equals("-1") ? null : new BigDecimal(v));
        else p.setString(i, v);
    }
}
