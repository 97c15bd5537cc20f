-- Stand-in for the company's web service: the tables of its databases, one schema per database
-- (coilnieuw, also reached as CoilNieuw, CoilKantoor and coillinked; handel; explorer).
-- The object tables sit where convenient: coil things in coilnieuw, purchasing in handel, the rest in explorer.
CREATE SCHEMA coilnieuw;
CREATE SCHEMA handel;
CREATE SCHEMA explorer;

SET SCHEMA coilnieuw;
CREATE TABLE coilkleuren (kleur VARCHAR(20) PRIMARY KEY, k_omschr VARCHAR(50), actueel INT DEFAULT 1);
CREATE TABLE coilmagazijnlocaties (id BIGINT IDENTITY PRIMARY KEY, locatie VARCHAR(50), ruimte VARCHAR(50), opmerking VARCHAR(200), status INT DEFAULT 0);
CREATE TABLE coils (id BIGINT IDENTITY PRIMARY KEY, ext_coilnr VARCHAR(30), kleur VARCHAR(20), dikte DECIMAL(6,2), breedte INT,
  creatiedatum DATE DEFAULT CURRENT_DATE, locatieid BIGINT, a_gewicht INT, e_gewicht INT NOT NULL DEFAULT 0, afboekdatum TIMESTAMP, afleverdat DATE,
  bandtype VARCHAR(20), bestelnr VARCHAR(20), leveranciercode VARCHAR(20), status INT DEFAULT 0);
CREATE TABLE sigmacoils (id BIGINT IDENTITY PRIMARY KEY, ext_coilnr VARCHAR(30), kleur VARCHAR(20), dikte DECIMAL(6,2), creatiedatum DATE DEFAULT CURRENT_DATE,
  bandtype VARCHAR(20), a_gewicht INT, e_gewicht INT NOT NULL DEFAULT 0, bestelnr VARCHAR(20), inkooporderid BIGINT, leveranciercode VARCHAR(20),
  afboekdatum TIMESTAMP, status INT DEFAULT 0);
CREATE TABLE coilinkooporders (id BIGINT IDENTITY PRIMARY KEY, bestelnr VARCHAR(20), bandtype VARCHAR(20), besteldatum DATE);
CREATE TABLE sigmainkooporders (id BIGINT IDENTITY PRIMARY KEY, leveranciercode VARCHAR(20), bestelnr VARCHAR(20), bandtype VARCHAR(20), besteldatum DATE);
CREATE TABLE coilboks (id BIGINT IDENTITY PRIMARY KEY, omschrijving VARCHAR(50), huidigcoilid BIGINT);
-- soortactie 1 ontvangst, 2 verplaatsing, 3 op machine, 4 inventarisatie; gebruikerid NULL = saved by the app (no user on the wire)
CREATE TABLE coilmagazijnacties (id BIGINT IDENTITY PRIMARY KEY, coilid BIGINT, locatieid BIGINT, bokid BIGINT, datum TIMESTAMP, soortactie INT,
  machinecode VARCHAR(2), gebruikerid BIGINT, status INT DEFAULT 0);
CREATE TABLE coilmachines (code VARCHAR(2) PRIMARY KEY, omschrijving VARCHAR(50), huidigcoilid BIGINT);
CREATE TABLE sigmamachines (code VARCHAR(2) PRIMARY KEY, omschrijving VARCHAR(50), huidigsigmacoilid BIGINT);
-- a coil is where its latest action put it, else at locatieid
CREATE VIEW coilview AS SELECT c.*, k.k_omschr kleuroms, isnull((SELECT TOP 1 l.locatie FROM coilmagazijnacties a JOIN coilmagazijnlocaties l ON l.id = a.locatieid
  WHERE a.coilid = c.id ORDER BY a.datum DESC, a.id DESC), (SELECT locatie FROM coilmagazijnlocaties WHERE id = c.locatieid)) huidigelocatie
  FROM coils c LEFT JOIN coilkleuren k ON k.kleur = c.kleur;
-- a bok holds the coil whose latest action put it there, else huidigcoilid
CREATE VIEW coilbokview AS SELECT b.id, b.omschrijving, isnull((SELECT TOP 1 a.coilid FROM coilmagazijnacties a WHERE a.bokid = b.id AND NOT EXISTS
  (SELECT 1 FROM coilmagazijnacties n WHERE n.coilid = a.coilid AND (n.datum > a.datum OR n.datum = a.datum AND n.id > a.id))
  ORDER BY a.datum DESC, a.id DESC), b.huidigcoilid) huidigcoilid FROM coilboks b;
CREATE VIEW sigmacoilview AS SELECT s.*, k.k_omschr kleuroms FROM sigmacoils s LEFT JOIN coilkleuren k ON k.kleur = s.kleur;
CREATE VIEW actieview AS SELECT a.*, c.ext_coilnr coilextnr, c.ext_coilnr + ' ' + isnull(k.k_omschr, '') + ' ' + isnull(cast(c.dikte AS VARCHAR), '') coiloms,
  c.kleur coilkleur, k.k_omschr coilkleuroms, c.dikte coildikte, l.locatie locatieoms
  FROM coilmagazijnacties a LEFT JOIN coils c ON c.id = a.coilid LEFT JOIN coilkleuren k ON k.kleur = c.kleur LEFT JOIN coilmagazijnlocaties l ON l.id = a.locatieid;

SET SCHEMA explorer;
CREATE TABLE versies (versioncode INT PRIMARY KEY, apknaam VARCHAR(100));
CREATE TABLE werknemers (id BIGINT IDENTITY PRIMARY KEY, naam VARCHAR(100), ischauffeur VARCHAR(1) DEFAULT 'N', status INT DEFAULT 0);
CREATE TABLE werkdagen (werknemerid BIGINT, datum DATE, starttijd TIMESTAMP, PRIMARY KEY (werknemerid, datum));
CREATE TABLE gebruikers (id BIGINT IDENTITY PRIMARY KEY, naam VARCHAR(100), werknemerid BIGINT);
CREATE TABLE gebruikerrechten (gebruikerid BIGINT, recht VARCHAR(50), PRIMARY KEY (gebruikerid, recht));
-- melding: the device check's answer ('' = OK); blokkade: saveactie's error text ('' = OK)
CREATE TABLE apparaten (androidid VARCHAR(64) PRIMARY KEY, gebruikerid BIGINT, melding VARCHAR(200) DEFAULT '', blokkade VARCHAR(200) DEFAULT '');
CREATE TABLE systeemacties (id BIGINT IDENTITY PRIMARY KEY, object VARCHAR(50), method VARCHAR(50), payload VARCHAR(4000), androidid VARCHAR(64), datum TIMESTAMP);
CREATE TABLE gebruikerberichten (id BIGINT IDENTITY PRIMARY KEY, soortbericht INT, creatiedatum DATE, creatiegebruikerid BIGINT, opmerkingen VARCHAR(4000),
  appname VARCHAR(20), status INT DEFAULT 0);
CREATE TABLE machinegroepen (id BIGINT IDENTITY PRIMARY KEY, omschrijving VARCHAR(100));
CREATE TABLE machines (id BIGINT IDENTITY PRIMARY KEY, machinenr VARCHAR(30), type VARCHAR(50), omschrijving VARCHAR(100), machinegroepid BIGINT,
  gehuurd INT, status INT DEFAULT 0, locatiehuidig VARCHAR(600), ordernr INT);
CREATE TABLE machineonderhoudbestanden (id BIGINT IDENTITY PRIMARY KEY, machineid BIGINT, bestandsnaam VARCHAR(200), bestandsfunctieid INT);
CREATE TABLE ploegen (id BIGINT IDENTITY PRIMARY KEY, nummer VARCHAR(10), naam VARCHAR(100), onderaannemerid BIGINT, status INT DEFAULT 0, ploegtypeid INT);
CREATE TABLE orders (ordernr INT PRIMARY KEY, mnt_naam VARCHAR(100));
-- status 2: the app fetches the ride's transports and stacks
CREATE TABLE ritten (ritnr INT PRIMARY KEY, datum DATE, datumtotmet DATE, chauffeurwerknemerid BIGINT, rittypeoms VARCHAR(30), kenteken VARCHAR(20),
  kentekentrailer VARCHAR(20), opmerking VARCHAR(500), laadopmerking VARCHAR(500), mutatiedatum TIMESTAMP, laaddatum DATE, laadgebruikerid BIGINT,
  losdatum DATE, status INT DEFAULT 2);
CREATE TABLE transporten (id BIGINT IDENTITY PRIMARY KEY, ritnr INT, ordernr INT, ordervolgnr INT, naam VARCHAR(100), adres VARCHAR(100), plaats VARCHAR(50),
  typelevering INT, typeleveringentransportoms VARCHAR(50), route VARCHAR(500), losdatum TIMESTAMP);
CREATE TABLE transportstapels (id BIGINT IDENTITY PRIMARY KEY, transportid BIGINT, barcode VARCHAR(30), stapelaanduiding VARCHAR(30), betreft VARCHAR(100),
  stapeloms VARCHAR(100), stapel INT NOT NULL DEFAULT 0, stapelstatus INT NOT NULL DEFAULT 0, omschrijvinginhoud VARCHAR(200), omschrijvinggrootte VARCHAR(100),
  omschrijvingoverig VARCHAR(200), expeditiegroep BIGINT, expeditiegroepkey VARCHAR(50), barcodemachineidtransportmiddel VARCHAR(30), hoogteinmm INT,
  breedteinmm INT, langstelengteinmm INT, aantalinstapel INT, locatie VARCHAR(100), barcodelocatie VARCHAR(30), laadopmerking VARCHAR(200),
  klaarzetdatum TIMESTAMP, laaddatum TIMESTAMP, losdatum TIMESTAMP, internverplaatsdatum TIMESTAMP, internverplaatscode VARCHAR(20), scandatum TIMESTAMP,
  gebruikerid BIGINT, mutatiedatum TIMESTAMP);
CREATE TABLE transportkaartregels (id BIGINT IDENTITY PRIMARY KEY, transportid BIGINT, nr INT, kolom2 VARCHAR(200), kolom30 VARCHAR(200), kolom37 VARCHAR(200), kolom50 VARCHAR(200));
CREATE TABLE transportbestanden (id BIGINT IDENTITY PRIMARY KEY, transportid BIGINT, bestandsnaam VARCHAR(200), bestandsfunctieid INT, opmerking VARCHAR(500));
CREATE TABLE expeditiegroepen (id BIGINT IDENTITY PRIMARY KEY, omschrijving VARCHAR(100), locatieexpeditiegroepid BIGINT, systeem INT NOT NULL DEFAULT 1,
  functiecodebenodigd VARCHAR(50) DEFAULT '');
-- archive files (map = folder); data NULL: tekst is served as a one-page PDF
CREATE TABLE archief (id BIGINT IDENTITY PRIMARY KEY, map VARCHAR(50), naam VARCHAR(200), data VARBINARY, tekst VARCHAR(20000), datum TIMESTAMP);
CREATE VIEW ritview AS SELECT r.*, w.naam chauffeuroms FROM ritten r LEFT JOIN werknemers w ON w.id = r.chauffeurwerknemerid;
CREATE VIEW transportview AS SELECT t.*, r.datum ritdatum FROM transporten t LEFT JOIN ritten r ON r.ritnr = t.ritnr;
CREATE VIEW stapelview AS SELECT s.*, t.ritnr FROM transportstapels s LEFT JOIN transporten t ON t.id = s.transportid;

SET SCHEMA handel;
CREATE TABLE leveranciers (code VARCHAR(20) PRIMARY KEY, naam VARCHAR(100), afgiftewijzeinkoopordernrs INT DEFAULT 0);
CREATE TABLE accountview_cost (id BIGINT IDENTITY PRIMARY KEY, cost_desc VARCHAR(100), bouworder INT, actueeltotmetjaar INT);
-- the reserved purchase numbers (objects Inkooporder and InkoopnummerGereserveerd); status 0 = open
CREATE TABLE inkoopnummersgereserveerd (id BIGINT IDENTITY PRIMARY KEY, ordernromsinkoop VARCHAR(30), ordersoort VARCHAR(1), ordernr INT, gebruikerid BIGINT,
  inkoperwerknemerid BIGINT, leveranciercode VARCHAR(20), kostenplaatsid BIGINT, voormachineid BIGINT, voorploegid BIGINT, voorwerknemerid BIGINT,
  status INT DEFAULT 0, datum TIMESTAMP DEFAULT LOCALTIMESTAMP);
CREATE VIEW inkoopview AS SELECT i.*, l.naam leveranciernaam, c.cost_desc kostenplaatsoms,
  coalesce(m.machinenr + ' ' + isnull(m.omschrijving, ''), p.naam, w.naam, '') bestemdvooroms
  FROM inkoopnummersgereserveerd i LEFT JOIN leveranciers l ON l.code = i.leveranciercode LEFT JOIN accountview_cost c ON c.id = i.kostenplaatsid
  LEFT JOIN explorer.machines m ON m.id = i.voormachineid LEFT JOIN explorer.ploegen p ON p.id = i.voorploegid LEFT JOIN explorer.werknemers w ON w.id = i.voorwerknemerid;

SET SCHEMA explorer;
SET SCHEMA_SEARCH_PATH explorer, coilnieuw, handel;
