/*
 * Runs two package flows in one session. Under Klaarzetten pakket, an existing package of order
 * 23014 gets a barcode, a location and the ready flag, and a new package is added after a count of
 * 0 is rejected. Under Afmelden productie, a scanned order code opens its packages and one of them
 * is signed off with a new count. A final explorer query checks the three changed transportstapels
 * rows.
 */
package jalvovan.hardeman.nl;

import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** Klaarzetten pakket edits a package of an order and adds one; Afmelden productie signs off a package of a scanned order (frmZoekOrders, frmStapelAfmelden). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class KlaarzettenAfmeldenTest {
    @Test public void klaarzettenEnAfmelden() throws Exception {
        try (AppHost host = new AppHost()) {
            host.startServer();
            host.launch();
            host.step("click Klaarzetten pakket", "type txtordernr 23014", "click Stapel 2 van 2  geen etiket");
            assertTrue(host.screenText(), host.screenText().contains("Wijzigen pakket\n  [lblinfo] Transport 23014-3 Bouwbedrijf Jansen / pakket Stapel 2 van 2\n"));
            host.step("type txtbarcode P2301403002", "type txtlocatie Hal 1 vak C", "click chkklaargezet", "click opslaan");
            String s = host.screenText();
            assertTrue(s, s.contains("  Stapel 2 van 2  P2301403002 / 25x afdekkap 2500 / 200 x 300 x 2500 mm, 25 st., klaargezet "));
            host.step("click nieuw");
            assertTrue(host.screenText(), host.screenText().contains("Nieuw pakket\n  [lblinfo] Transport 23014-1 Bouwbedrijf Jansen / nieuw pakket\n"));
            // A count of 0 is typed on purpose to hit the minimum-of-1 check before the valid
            // count 4 is saved.
            host.step("type txtomschrijvinginhoud 4x nokstuk", "type txtaantal 0", "click opslaan");
            assertTrue(host.screenText(), host.screenText().contains("Aantal moet minimaal 1 zijn"));
            // Count 4 is saved and the screens are closed. The scanned code ORDR23027ABCD then
            // opens the packages of the second order.
            host.step("type txtaantal 4", "click opslaan", "click sluiten", "wait 11000", "click Afmelden productie", "scan ORDR23027ABCD",
                    "click Stapel 2 van 2  P2302701002", "type txtaantal 5", "click chkklaargezet", "click afmelden");
            assertTrue(host.screenText(), host.screenText().contains("  Stapel 2 van 2  P2302701002 / 6x kozijn 1200x1500 / 700 x 1200 x 1500 mm, 5 st., klaargezet "));
            // Rows come ordered by transportid descending: package 14 of transport 8, then package
            // 5 of transport 2, then the new package.
            String r = host.serverQuery("explorer", "select id, transportid, stapel, barcode, locatie, aantalinstapel, klaarzetdatum is not null from transportstapels where id in (5, 14) or omschrijvinginhoud = '4x nokstuk' order by transportid desc");
            assertTrue(r, r.contains("[[\"14\",\"8\",\"2\",\"P2301403002\",\"Hal 1 vak C\",\"25\",\"true\"],[\"5\",\"2\",\"2\",\"P2302701002\",\"Hal 1 vak A\",\"5\",\"true\"],"));
            // Only the tail of the new row is matched because its id is not known in advance. It
            // must sit on transport 1 as stapel 4 with count 4, no barcode or location, and not
            // ready.
            assertTrue(r, r.contains(",\"1\",\"4\",\"\",\"\",\"4\",\"false\"]]"));
        }
    }
}
