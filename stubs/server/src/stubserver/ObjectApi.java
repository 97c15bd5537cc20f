// Stand-in for the company's web service: the object service, GET /api/object/{object}/{method}
// (read from tables) and POST /api/object/{path} (store what the app saves).
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import java.sql.*;
import java.util.*;
import org.json.JSONObject;

/**
 * A GET looks up object.method in GET, runs every statement before the last semicolon for its side
 * effects, then turns each row of the last one into an object, with children from the optional
 * name|sql part; a leading ! makes an empty result a notfound error. Batchsize, NrRetrieved and
 * xOpnieuw cut the list into a page and set allretrieved. A POST reads the props of the JSON body
 * and hands them to save, which picks insert, update or delete from the key and status values. A
 * SQLException becomes an entry in errors of a status-200 answer rather than a failed request.
 */
final class ObjectApi {
    private static final String STAPELS = "transportstapel|select * from stapelview where transportid=:id and isnull(:xMetStapels,'J')='J'"
            + " and (isnull(:xNogNietGeladen,'N')<>'J' or laaddatum is null) order by stapel";
    private static final String TRANSPORTEN = "select * from transportview where ritnr=:ritnr and (:xOrdernr is null or ordernr=:xOrdernr) order by id";
    private static final String RITDATUM = "(datum=@xDatum or (datum<@xDatum and datumtotmet>=@xDatum))";
    private static final String RIT = "select r.*, '' transportenxml from ritview r where ";
    private static final String VOORRAAD = " where afboekdatum is null and (isnull(:xZoek,'')='' or cast(id as varchar) like :xZoek+'%'"
            + " or ext_coilnr like '%'+:xZoek+'%' or kleur like '%'+:xZoek+'%') order by id desc";

    /** object.method (lower case) → "[!]sql[|childname|childsql]"; "!" = one object, no row gives "notfound".
     *  Statements before the last ";" run first (they change data). */
    private static final Map<String, String> GET = Map.ofEntries(
            Map.entry("coilkleur.retrieveactueel", "select kleur, k_omschr from coilkleuren where actueel=1 order by kleur"),
            Map.entry("expeditiegroep.retrieve", "select * from expeditiegroepen order by id"),
            Map.entry("rit.retrieveteladenbydatumentype", "select * from ritview where " + RITDATUM + " and (isnull(:xType,'')='' or rittypeoms=:xType) order by ritnr"),
            Map.entry("rit.retrievetelossen", "select * from ritview where " + RITDATUM + " and chauffeurwerknemerid=:xChauffeurId order by ritnr"),
            Map.entry("rit.retrieve", "!select * from ritview where ritnr=:xRitNr"),
            Map.entry("rit.bevatnognietgeladenstapels", "select case when exists (select 1 from stapelview where ritnr=:xRitNr and laaddatum is null) then 'J' else 'N' end returnvalue"),
            Map.entry("rit.getmaxmutatiedatum", "select max(mutatiedatum) returnvalue from ritten where datum=@xRitdatum"),
            Map.entry("rit.retrieverittenopordernr", RIT + "exists (select 1 from transporten t where t.ritnr=r.ritnr and t.ordernr=:xOrdernr) order by ritnr"),
            Map.entry("rit.retrieveinterneritten", RIT + "datum=@xRitDatum and rittypeoms=case when :xNaarGenerator='J' then 'Generator' else 'Moleculen' end order by ritnr"),
            Map.entry("transport.retrievebyritnr", "select * from transportview where ritnr=:xRitNr order by id|" + STAPELS),
            Map.entry("transport.retrievebyordernr", "select * from transportview where ordernr=:xOrdernr order by id|" + STAPELS),
            Map.entry("transport.retrieve", "!select * from transportview where id=:xId"),
            Map.entry("transport.retrievetransportkaart", "!select * from transportview where id=:xId|transportkaartregel|select nr, kolom2, kolom30, kolom37, kolom50 from transportkaartregels where transportid=:id order by nr"),
            Map.entry("transportstapel.retrievebyid", "!select * from stapelview where id=:xId"),
            Map.entry("transportstapel.retrievebybarcode", "!select * from stapelview where barcode=:xBarcode"),
            Map.entry("transportstapel.retrievebystapelaanduiding", "!select * from stapelview where stapelaanduiding=:xStapelAanduiding"),
            Map.entry("transportstapel.retrievebygebruikeridandveldnaam", "select * from stapelview where {xVeldNaam} is not null and (gebruikerid=:xGebruikerId or gebruikerid is null) order by {xVeldNaam} desc, id desc"),
            Map.entry("transportbestand.retrievebytransportid", "select id, bestandsnaam bestandsnaamkort, bestandsfunctieid, transportid from transportbestanden where transportid=:xId order by id"),
            Map.entry("coil.retrieve", "!select * from coilview where id=:xId"),
            Map.entry("coil.retrievevoorraad", "select top 200 * from coilview" + VOORRAAD),
            Map.entry("sigmacoil.retrievevoorraad", "select top 200 * from sigmacoilview" + VOORRAAD),
            Map.entry("coil.retrievebyexterncoilnr", "!select * from coilview where ext_coilnr=:xext_coilnr"),
            Map.entry("sigmacoil.retrieve", "!select * from sigmacoilview where id=:xId"),
            Map.entry("sigmacoil.retrievebyexternsigmacoilnr", "!select * from sigmacoilview where ext_coilnr=:xext_coilnr"),
            Map.entry("coilinkooporder.retrievebykey", "!select * from coilinkooporders where bestelnr=:xbestelnr and (isnull(:xbandtype,'')='' or bandtype=:xbandtype) and (isnull(:xbesteldatum,'')='' or besteldatum=@xbesteldatum)"),
            Map.entry("sigmainkooporder.retrievebykey", "!select * from sigmainkooporders where bestelnr=:xbestelnr and (isnull(:xbandtype,'')='' or bandtype=:xbandtype) and (isnull(:xbesteldatum,'')='' or besteldatum=@xbesteldatum)"),
            Map.entry("coilbok.retrieve", "select * from coilbokview where id=:xId"),
            Map.entry("coilbok.retrieveall", "select * from coilbokview order by id"),
            Map.entry("coilmagazijnlocatie.retrieve", "select * from coilmagazijnlocaties where id=:xId"),
            Map.entry("coilmagazijnlocatie.retrievebyruimte", "select * from coilmagazijnlocaties where (isnull(:xRuimte,'')='' or ruimte=:xRuimte) and isnull(status,0)=0 order by ruimte, locatie"),
            Map.entry("coilmachine.retrieve", "!select * from coilmachines where code=:xId"),
            Map.entry("sigmamachine.retrieve", "!select * from sigmamachines where code=:xId"),
            Map.entry("coilmagazijnactie.retrievebymachine", "select * from actieview where machinecode=:xMachinecode order by datum desc, id desc"),
            Map.entry("coilmagazijnactie.retrievebygebruikerid", "select * from actieview where gebruikerid=:xGebruikerId or gebruikerid is null order by datum desc, id desc"),
            Map.entry("werknemer.retrieve", "!select * from werknemers where id=:xId"),
            Map.entry("werknemer.retrievebeginwerkdagbywerknemerid", "select starttijd starttijdwerkdag from werkdagen where werknemerid=:xWerknemerId and datum=@xDatum"),
            Map.entry("machine.retrievebymachinenr", "!select * from machines where machinenr=:xMachineNr and machinegroepid=:xMachineGroepId"),
            Map.entry("machineonderhoudbestand.retrievebywhereclause", "select * from machineonderhoudbestanden {xWhere} {xOrderBy}"),
            Map.entry("inkooporder.retrievebystatusandgebruikerid", "select * from inkoopview where status=:xStatus and gebruikerid=:xGebruikerId order by id desc"),
            // the x-parameters (without the x) were stored as a new row first, see get()
            Map.entry("inkoopnummergereserveerd.reserveerordernummer", "update inkoopnummersgereserveerd g set ordernromsinkoop=case when ordersoort='-' then cast(ordernr as varchar) + '-'"
                    + " + cast((select count(*) from inkoopnummersgereserveerd i where i.ordersoort='-' and i.ordernr=g.ordernr) as varchar) else 'A' + cast(id as varchar) end where id=:id;"
                    + "select ordernromsinkoop returnvalue from inkoopnummersgereserveerd where id=:id"));

    /** path (lower case, without query) → "table key [veld|delete][|sql run after an insert, :k = the new key]". */
    private static final Map<String, String> POST = Map.ofEntries(
            Map.entry("sigmacoil/savewindverbandcoil", "sigmacoils id"), Map.entry("coil/savesynced", "coils id"),
            Map.entry("sigmacoil/savesynced", "sigmacoils id"), Map.entry("coilmagazijnactie/saveactie", "coilmagazijnacties id"),
            Map.entry("coilmagazijnactie/savebinnenkomst", "coilmagazijnacties id"), Map.entry("coilmagazijnlocatie/save", "coilmagazijnlocaties id"),
            Map.entry("gebruikerbericht/save", "gebruikerberichten id"), Map.entry("rit/saveveld", "ritten ritnr veld"),
            Map.entry("transportstapel/saveveld", "transportstapels id veld"), Map.entry("transportstapel/save", "transportstapels id|update transportstapels s"
                    + " set stapel=(select isnull(max(stapel),0)+1 from transportstapels where transportid=s.transportid) where id=:k and stapel=0"),
            Map.entry("coilmachine/savecoil", "coilmachines code"), Map.entry("sigmamachine/saveproductieinstellingen", "sigmamachines code"),
            Map.entry("inkoopnummergereserveerd/verwijderen", "inkoopnummersgereserveerd id delete"),
            Map.entry("transport/savegelost", "transporten id"), Map.entry("transportbestand/save", "transportbestanden id"),
            Map.entry("machine/save", "machines id"), Map.entry("machine/savelocatie", "machines id"));

    static void handle(HttpExchange x) throws Exception {
        String path = x.getRequestURI().getPath().substring("/api/object/".length());
        Map<String, String> q = StubServer.params(x);
        List<String> errors = new ArrayList<>();
        List<Object> objecten = new ArrayList<>();
        boolean all = true;
        try {
            if (x.getRequestMethod().equals("POST")) {
                JSONObject body = new JSONObject(StubServer.body(x)), sent = body.getJSONObject("props");
                Map<String, String> props = StubServer.ci();
                for (Iterator<String> k = sent.keys(); k.hasNext(); ) { String n = k.next(); props.put(n, sent.optString(n, "")); }
                String[] s = POST.getOrDefault(path.toLowerCase(), "").split("\\|"), t = s[0].split(" ");
                if (t.length < 2) throw new SQLException("onbekend pad " + path);
                Map<String, String> row = save(t[0], t[1], t.length > 2 ? t[2] : "", props, q.getOrDefault("xVeldNaam", ""), s.length > 1 ? s[1] : null);
                if (row == null) errors.add("notfound");
                else objecten.add(obj(body.optString("naam", path.split("/")[0]), row));
            } else {
                String[] p = path.split("/");
                String sql = GET.get((p[0] + "." + p[1]).toLowerCase());
                if (sql == null) throw new SQLException("onbekende methode " + path);
                if (p[1].equalsIgnoreCase("ReserveerOrdernummer")) {
                    Map<String, String> props = StubServer.ci();
                    q.forEach((k, v) -> props.put(k.substring(1), v));
                    q.putAll(save("inkoopnummersgereserveerd", "id", "", props, "", null));
                }
                String[] s = sql.split("\\|");
                String[] st = s[0].split(";");
                for (int i = 0; i < st.length - 1; i++) StubServer.select(st[i], q);
                objecten = objects(p[0], st[st.length - 1].replaceFirst("^!", ""), q, s.length > 1 ? s[1] + "|" + s[2] : null);
                if (sql.startsWith("!") && objecten.isEmpty()) errors.add("notfound");
                if (q.containsKey("Batchsize")) {
                    int from = "J".equals(q.get("xOpnieuw")) ? 0 : Integer.parseInt(q.getOrDefault("NrRetrieved", "0"));
                    int to = Math.min(objecten.size(), from + Integer.parseInt(q.get("Batchsize")));
                    all = to == objecten.size();
                    objecten = objecten.subList(Math.min(from, to), to);
                }
            }
        } catch (SQLException e) {
            errors.add(e.getMessage());
        }
        Map<String, Object> a = new LinkedHashMap<>();
        a.put("errors", errors);
        a.put("allretrieved", all);
        a.put("objecten", objecten);
        StubServer.json(x, 200, a);
    }

    private static Map<String, Object> obj(String naam, Map<String, String> props) {
        Map<String, Object> o = new LinkedHashMap<>();
        o.put("naam", naam);
        o.put("props", props);
        return o;
    }

    /** One object per row; child objects from child = "name|sql" (the row's columns are parameters too);
     *  a column transportenxml gets the JSON text of the ride's transports with their stacks. */
    private static List<Object> objects(String naam, String sql, Map<String, String> vars, String child) throws SQLException {
        List<Object> l = new ArrayList<>();
        for (Map<String, String> r : StubServer.select(sql, vars)) {
            Map<String, String> v = StubServer.ci();
            v.putAll(vars);
            v.putAll(r);
            Map<String, Object> o = obj(naam, r);
            if (child != null) o.put("children", objects(child.split("\\|")[0], child.split("\\|")[1], v, null));
            if (r.containsKey("transportenxml")) r.put("transportenxml", StubServer.jsonText(objects("transport", TRANSPORTEN, v, STAPELS)));
            l.add(o);
        }
        return l;
    }

    /** Stores props in table: a new row (key empty or -1, or status 1), a delete (status 3 or mode delete)
     *  or an update of the sent columns (mode veld: the column veld always, the others when not empty).
     *  After an insert, then (if not null) runs with :k = the new key. Returns the row as stored (before a delete), null when there is no such row. */
    static Map<String, String> save(String table, String key, String mode, Map<String, String> props, String veld, String then) throws SQLException {
        Map<String, Integer> cols = StubServer.columns(table);
        String k = props.getOrDefault(key, ""), status = props.getOrDefault("status", "");
        boolean nieuw = k.isEmpty() || k.equals("-1") || status.equals("1");
        Map<String, String> kv = StubServer.ci();
        kv.put("k", k);
        if (mode.equals("delete") || status.equals("3")) {
            List<Map<String, String>> old = StubServer.select("select * from " + table + " where " + key + "=:k", kv);
            StubServer.select("delete from " + table + " where " + key + "=:k", kv);
            return old.isEmpty() ? null : old.get(0);
        }
        List<String> set = new ArrayList<>();
        for (Map.Entry<String, String> e : props.entrySet()) {
            String c = e.getKey().toLowerCase();
            if (cols.containsKey(c) && !c.equals("status") && !c.equals(key)
                    && (!mode.equals("veld") || c.equalsIgnoreCase(veld) || !e.getValue().isEmpty())) set.add(c);
        }
        String sql = nieuw ? "insert into " + table + " (" + String.join(",", set) + ") values (" + "?,".repeat(set.size()).replaceAll(",$", "") + ")"
                : "update " + table + " set " + String.join("=?,", set) + "=? where " + key + "=?";
        if (!set.isEmpty() || nieuw) try (PreparedStatement p = StubServer.db.prepareStatement(set.isEmpty() ? "insert into " + table + " default values" : sql, Statement.RETURN_GENERATED_KEYS)) {
            for (int i = 0; i < set.size(); i++) StubServer.bind(p, i + 1, cols.get(set.get(i)), props.get(set.get(i)));
            if (!nieuw) p.setString(set.size() + 1, k);
            p.executeUpdate();
            ResultSet g = p.getGeneratedKeys();
            if (nieuw && g.next()) kv.put("k", g.getString(1));
            if (nieuw && then != null) StubServer.select(then, kv);
        }
        List<Map<String, String>> l = StubServer.select("select * from " + table + " where " + key + "=:k", kv);
        return l.isEmpty() ? null : l.get(0);
    }
}
