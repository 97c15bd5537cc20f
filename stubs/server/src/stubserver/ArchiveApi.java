// Stand-in for the company's web service: the archive (upload, download, delete), the two ride
// reports (a simple PDF stored in the archive) and the ride's map page.
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import java.nio.file.*;
import java.sql.*;
import java.util.*;
import java.util.regex.*;
import static java.nio.charset.StandardCharsets.*;

/**
 * Requests are dispatched on the path segment after /api/. Upload splits the multipart body on its
 * boundary, stores each file part through store, which first deletes any file with the same folder
 * and name, and adds a link row through ObjectApi.save for folders in LINK. Download serves the
 * highest-id matching archief row, resolving a numeric name in a linked folder through its link
 * row, and renders text-only rows as a one-page PDF. Report writes each ride's text from the views
 * as r{nr}.pdf; delete, report and unknown paths answer with an errors list.
 */
final class ArchiveApi {
    /** folder → "link table, key column": a numeric name in such a folder is the id of a link row. */
    private static final Map<String, String> LINK = Map.of("transportbestanden", "transportbestanden transportid", "onderhoudbestanden", "machineonderhoudbestanden machineid");

    static void handle(HttpExchange x) throws Exception {
        String[] p = x.getRequestURI().getPath().substring("/api/".length()).split("/");
        Map<String, String> q = StubServer.params(x);
        List<String> errors = new ArrayList<>();
        switch (p[0]) {
            case "download":
                download(x, p[1], p[2]);
                return;
            case "upload": {
                String s = new String(x.getRequestBody().readAllBytes(), ISO_8859_1);
                String bound = "--" + x.getRequestHeaders().getFirst("Content-Type").replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1");
                List<String> names = new ArrayList<>();
                for (String part : s.split(Pattern.quote(bound))) {
                    int h = part.indexOf("\r\n\r\n");
                    Matcher m = Pattern.compile("filename=\"([^\"]*)\"").matcher(h < 0 ? "" : part.substring(0, h));
                    if (!m.find()) continue;
                    String naam = Paths.get(new String(m.group(1).getBytes(ISO_8859_1), UTF_8)).getFileName().toString();
                    store(p[1], naam, part.substring(h + 4, part.length() - 2).getBytes(ISO_8859_1), null);
                    names.add(naam);
                    if (LINK.containsKey(p[1])) {
                        String[] l = LINK.get(p[1]).split(" ");
                        Map<String, String> props = StubServer.ci();
                        props.put(l[1], q.getOrDefault("key", "").replaceFirst("^ID:", ""));
                        props.put("bestandsnaam", naam);
                        props.put("bestandsfunctieid", q.get("functie"));
                        props.put("opmerking", q.get("opmerking"));
                        ObjectApi.save(l[0], "id", "", props, "", null);
                    }
                }
                StubServer.json(x, 200, Map.of("result", Map.of("uploadedfiles", String.join(";", names))));
                return;
            }
            case "delete": {
                // ?linkonly removes the link row only; without it the file goes too
                q.put("id", p[2]);
                q.put("map", p[1]);
                String t = LINK.getOrDefault(p[1], "archief").split(" ")[0];
                if (!q.containsKey("linkonly") && !t.equals("archief")) StubServer.select("delete from archief where map=:map and naam in (select bestandsnaam from " + t + " where id=:id)", q);
                StubServer.select("delete from " + t + " where id=:id", q);
                break;
            }
            case "report":
                for (String nr : (p[1].equalsIgnoreCase("rittenlijsten") ? q.getOrDefault("ritnrs", "") : q.getOrDefault("ritnr", "")).split(",")) {
                    String t = rittenlijst(nr.trim());
                    if (t == null) errors.add("rit " + nr + " bestaat niet");
                    else store("rittenlijst", "r" + nr.trim() + ".pdf", null, t);
                }
                break;
            case "open": {
                StringBuilder b = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>Route rit " + esc(q.get("ritnr")) + "</title></head><body><h1>Route rit " + esc(q.get("ritnr")) + "</h1><ol>");
                for (Map<String, String> t : StubServer.select("select * from transportview where ritnr=:ritnr order by id", q))
                    b.append("<li>").append(esc(t.get("naam") + ", " + t.get("adres") + ", " + t.get("plaats"))).append("</li>");
                StubServer.send(x, 200, "text/html; charset=utf-8", b.append("</ol></body></html>").toString().getBytes(UTF_8));
                return;
            }
        }
        StubServer.json(x, 200, Map.of("errors", errors));
    }

    static void download(HttpExchange x, String map, String naam) throws Exception {
        Map<String, String> v = StubServer.ci();
        v.put("map", map);
        v.put("naam", naam);
        if (naam.matches("\\d+") && LINK.containsKey(map))
            v.put("naam", StubServer.select("select bestandsnaam from " + LINK.get(map).split(" ")[0] + " where id=:naam", v).stream().findFirst().map(r -> r.get("bestandsnaam")).orElse(""));
        try (PreparedStatement p = StubServer.prepare("select data, tekst from archief where map=:map and naam=:naam order by id desc", v); ResultSet r = p.executeQuery()) {
            if (!r.next()) {
                StubServer.send(x, 404, "text/plain; charset=utf-8", ("niet gevonden: " + map + "/" + naam).getBytes(UTF_8));
                return;
            }
            byte[] b = r.getBytes(1);
            String n = v.get("naam").toLowerCase();
            StubServer.send(x, 200, n.endsWith(".pdf") ? "application/pdf" : n.endsWith(".png") ? "image/png" : n.matches(".*\\.jpe?g") ? "image/jpeg" : "application/octet-stream",
                    b != null ? b : pdf(r.getString(2)));
        }
    }

    /** An archive file: bytes, or (data null) a text that is served as a one-page PDF. */
    static void store(String map, String naam, byte[] data, String tekst) throws SQLException {
        try (PreparedStatement d = StubServer.db.prepareStatement("delete from archief where map=? and naam=?");
             PreparedStatement p = StubServer.db.prepareStatement("insert into archief (map, naam, data, tekst, datum) values (?,?,?,?,LOCALTIMESTAMP)")) {
            d.setString(1, map);
            d.setString(2, naam);
            d.executeUpdate();
            p.setString(1, map);
            p.setString(2, naam);
            p.setBytes(3, data);
            p.setString(4, tekst);
            p.executeUpdate();
        }
    }

    /** --files dir: every dir/{folder}/{name} goes into the archive at start. */
    static void load(Path dir) throws Exception {
        try (var w = Files.walk(dir, 2)) {
            for (Path f : (Iterable<Path>) w.filter(f -> Files.isRegularFile(f) && f.getNameCount() == dir.getNameCount() + 2)::iterator)
                store(f.getParent().getFileName().toString(), f.getFileName().toString(), Files.readAllBytes(f), null);
        }
    }

    private static String rittenlijst(String nr) throws SQLException {
        Map<String, String> v = StubServer.ci();
        v.put("ritnr", nr);
        List<Map<String, String>> rit = StubServer.select("select * from ritview where ritnr=:ritnr", v);
        if (rit.isEmpty()) return null;
        Map<String, String> r = rit.get(0);
        StringBuilder b = new StringBuilder("Rittenlijst rit " + nr + " (" + r.get("rittypeoms") + ")\nDatum: " + r.get("datum") + "   Chauffeur: " + r.get("chauffeuroms")
                + "\nKenteken: " + r.get("kenteken") + "   Trailer: " + r.get("kentekentrailer") + "\nOpmerking: " + r.get("opmerking") + "\n");
        for (Map<String, String> t : StubServer.select("select * from transportview where ritnr=:ritnr order by id", v)) {
            b.append("\n").append(t.get("ordernr")).append("-").append(t.get("ordervolgnr")).append("  ").append(t.get("naam")).append(", ").append(t.get("adres")).append(", ").append(t.get("plaats"));
            for (Map<String, String> s : StubServer.select("select * from stapelview where transportid=:id order by stapel", t))
                b.append("\n    ").append(s.get("barcode")).append("  ").append(s.get("stapeloms")).append("  ").append(s.get("omschrijvinginhoud"))
                        .append(s.get("laaddatum").isEmpty() ? "" : "  geladen " + s.get("laaddatum"));
        }
        return b.toString();
    }

    private static byte[] pdf(String text) {
        StringBuilder c = new StringBuilder("BT /F1 10 Tf 40 810 Td 13 TL");
        for (String l : text.split("\n")) c.append(" (").append(l.replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)")).append(") '");
        c.append(" ET");
        String[] o = {"<</Type/Catalog/Pages 2 0 R>>", "<</Type/Pages/Kids[3 0 R]/Count 1>>",
                "<</Type/Page/Parent 2 0 R/MediaBox[0 0 595 842]/Resources<</Font<</F1 4 0 R>>>>/Contents 5 0 R>>",
                "<</Type/Font/Subtype/Type1/BaseFont/Helvetica/Encoding/WinAnsiEncoding>>", "<</Length " + c.length() + ">>stream\n" + c + "\nendstream"};
        StringBuilder b = new StringBuilder("%PDF-1.4\n");
        List<Integer> off = new ArrayList<>();
        for (int i = 0; i < o.length; i++) {
            off.add(b.length());
            b.append(i + 1).append(" 0 obj\n").append(o[i]).append("\nendobj\n");
        }
        int xref = b.length();
        b.append("xref\n0 6\n0000000000 65535 f \n");
        for (int n : off) b.append(String.format("%010d 00000 n \n", n));
        return b.append("trailer\n<</Size 6/Root 1 0 R>>\nstartxref\n").append(xref).append("\n%%EOF\n").toString().getBytes(ISO_8859_1);
    }

    private static String esc(String s) { return String.valueOf(s).replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;"); }
}
