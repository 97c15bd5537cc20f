// Stand-in for the company's web service: the service calls under /api/service/ (ping, version,
// device check, rights, saveactie, raw SQL query).
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import java.sql.*;
import java.time.LocalDateTime;
import java.util.*;
import java.util.regex.*;

/**
 * Each lower-cased operation after /api/service/ reads or writes the database through StubServer
 * and answers a JSON map with status 200; apk instead streams the highest-versioncode file from
 * archive folder apk, while an unknown operation, or rechten for an unregistered androidid,
 * answers 404. Query first sets the schema on StubServer.db, then runs the posted SQL.
 */
final class ServiceApi {
    static void handle(HttpExchange x) throws Exception {
        String op = x.getRequestURI().getPath().substring("/api/service/".length()).toLowerCase();
        Map<String, String> q = StubServer.params(x);
        Map<String, Object> a = new LinkedHashMap<>();
        switch (op) {
            case "ping":
                a.put("servertime", StubServer.DT.format(LocalDateTime.now()));
                break;
            case "versie": {
                a.put("versioncode", Long.parseLong(StubServer.select("select isnull(max(versioncode),0) v from versies", q).get(0).get("v")));
                a.put("apk", "/api/service/apk");
                break;
            }
            case "apk":
                ArchiveApi.download(x, "apk", StubServer.select("select apknaam from versies order by versioncode desc", q).stream().findFirst().map(r -> r.get("apknaam")).orElse(""));
                return;
            case "instellingen": {
                List<Map<String, String>> d = StubServer.select("select melding from apparaten where androidid=:androidid", q);
                a.put("melding", d.isEmpty() ? "Dit apparaat (" + q.get("androidid") + ") is niet geregistreerd." : d.get(0).get("melding"));
                break;
            }
            case "rechten": {
                List<Map<String, String>> g = StubServer.select("select g.id gebruikerid, g.werknemerid from apparaten a join gebruikers g on g.id=a.gebruikerid where a.androidid=:androidid", q);
                if (g.isEmpty()) { StubServer.json(x, 404, Map.of("errors", List.of("onbekend apparaat " + q.get("androidid")))); return; }
                a.putAll(g.get(0));
                List<String> r = new ArrayList<>();
                for (Map<String, String> row : StubServer.select("select recht from gebruikerrechten where gebruikerid=:gebruikerid order by recht", g.get(0))) r.add(row.get("recht"));
                a.put("rechten", r);
                break;
            }
            case "saveactie": {
                // the payload is stored; only <systeem> is known: it checks the device named in it
                q.put("payload", StubServer.body(x));
                Matcher m = Pattern.compile("<androidid>(.*?)</androidid>").matcher(q.get("payload"));
                q.put("androidid", m.find() ? m.group(1) : "");
                StubServer.select("insert into systeemacties (object, method, payload, androidid, datum) values (:object, :method, :payload, :androidid, LOCALTIMESTAMP)", q);
                List<Map<String, String>> d = StubServer.select("select blokkade from apparaten where androidid=:androidid", q);
                String fout = !"systeem".equalsIgnoreCase(q.get("object")) ? "onbekend object " + q.get("object")
                        : d.isEmpty() ? "Dit apparaat is niet geregistreerd." : d.get(0).get("blokkade");
                a.put("error", !fout.isEmpty());
                a.put("errortekst", fout);
                a.put("returntekst", "");
                break;
            }
            case "query": {
                // the app's SQL text runs unchanged in the schema of the named database
                String db = q.getOrDefault("db", "").toLowerCase();
                List<String> cols = new ArrayList<>();
                List<Map<String, String>> rows = new ArrayList<>();
                try (Statement st = StubServer.db.createStatement()) {
                    st.execute("SET SCHEMA \"" + (db.startsWith("coil") ? "coilnieuw" : db.replace("\"", "")) + "\"");
                    if (st.execute(StubServer.body(x))) StubServer.rows(st.getResultSet(), rows, cols);
                    a.put("errors", List.of());
                } catch (SQLException e) {
                    a.put("errors", List.of(e.getMessage()));
                }
                a.put("columns", cols);
                List<Object> r = new ArrayList<>();
                for (Map<String, String> row : rows) r.add(new ArrayList<>(row.values()));
                a.put("rows", r);
                break;
            }
            default:
                StubServer.json(x, 404, Map.of("errors", List.of("onbekende service " + op)));
                return;
        }
        StubServer.json(x, 200, a);
    }
}
