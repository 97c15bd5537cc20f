-- Stand-in for the company's web service: a small sample (load after schema.sql). Dates are relative to today.
SET SCHEMA explorer;
INSERT INTO versies VALUES (1, 'app.apk');
INSERT INTO werknemers (id, naam, ischauffeur, status) VALUES (12, 'Jan de Vries', 'J', 0), (13, 'Piet Bakker', 'J', 0), (14, 'Kees Jansen', 'N', 0),
  (15, 'Henk Visser', 'N', 0), (16, 'Sanne Mulder', 'N', 0), (17, 'Willem Smit', 'J', 0), (18, 'Ahmed el Amrani', 'N', 1);
INSERT INTO werkdagen VALUES (12, CURRENT_DATE, DATEADD(MINUTE, 390, CURRENT_DATE)), (13, CURRENT_DATE, DATEADD(MINUTE, 420, CURRENT_DATE));
INSERT INTO gebruikers VALUES (151, 'Jan de Vries', 12), (152, 'Kees Jansen', 14);
INSERT INTO gebruikerrechten SELECT 151, x FROM (VALUES 'COILONTVANGEN', 'COILVERPLAATSEN', 'COILPRODUCTIE', 'LADEN', 'LOSSEN', 'INTERNLOGISTIEK',
  'KLAARZETTENSUB', 'TRANSPORTRAADPLEGEN', 'WINDVERBANDPRODUCTIE', 'ZETTERIJAFMELDEN', 'HOUTHALAFMELDEN', 'WERKPLAATSAFMELDEN', 'C300AFMELDEN',
  'C300GOOTBODEM', 'KOZIJNAFMELDEN', 'RITTENLIJST', 'INKOOPNUMMER', 'VOORRADENMUTEREN', 'COILMUTEREN', 'COILSYSTEEMBEHEER', 'COILRAADPLEGEN') r(x);
INSERT INTO gebruikerrechten VALUES (152, 'LADEN'), (152, 'INTERNLOGISTIEK');
-- a20b7c3d4e5f6071: the Android id of the start's device (AppHost)
INSERT INTO apparaten (androidid, gebruikerid, melding, blokkade) VALUES ('a20b7c3d4e5f6071', 151, '', ''),
  ('b31c8d4e5f607182', 152, '', ''), ('c42d9e5f60718293', 152, '', 'Dit apparaat is geblokkeerd; neem contact op met de planning.');
INSERT INTO machinegroepen VALUES (26, 'Heftrucks'), (27, 'Kranen'), (30, 'Bokken'), (31, 'Containers groot'), (32, 'Containers mini'),
  (40, 'Vrachtwagens'), (41, 'Opleggers');
INSERT INTO machines (id, machinenr, type, omschrijving, machinegroepid, gehuurd, status, locatiehuidig, ordernr) VALUES
  (1, 'HT-01', 'Linde H30', 'Heftruck 3 ton', 26, 0, 0, NULL, NULL), (2, 'HT-02', 'Still RX70', 'Heftruck 7 ton', 26, 0, 0, NULL, NULL),
  (3, 'HT-03', 'Toyota 8FD', 'Heftruck (huur)', 26, 1, 0, NULL, NULL), (4, 'HT-04', 'Linde H25', 'Heftruck afgevoerd', 26, 0, 1, NULL, NULL),
  (5, 'KR-01', 'Liebherr 71K', 'Torenkraan', 27, 0, 0, NULL, NULL),
  (10, 'BOK101', NULL, 'Bok 101', 30, 0, 0, 'Werf: naast hal 2', NULL), (11, 'BOK102', NULL, 'Bok 102', 30, 0, 0, '23014: bouwplaats Zwolle', 23014),
  (12, 'CG01', NULL, 'Container groot 01', 31, 0, 0, 'Werf: bij de poort', NULL), (13, 'CM01', NULL, 'Container mini 01', 32, 0, 0, 'Werf: hal 1', NULL),
  (20, '12-ABC-3', 'DAF XF', 'Vrachtwagen', 40, 0, 0, NULL, NULL), (21, '45-BDF-7', 'Scania R450', 'Vrachtwagen', 40, 0, 0, NULL, NULL),
  (22, 'OX-12-AB', 'Nooteboom', 'Oplegger', 41, 0, 0, NULL, NULL), (23, 'OX-34-CD', 'Broshuis', 'Oplegger', 41, 0, 0, NULL, NULL);
INSERT INTO machineonderhoudbestanden VALUES (1, 20, 'kenteken_12-ABC-3.pdf', 16), (2, 22, 'kenteken_OX-12-AB.pdf', 16), (3, 22, 'ontheffing_OX-12-AB.pdf', 97);
INSERT INTO ploegen VALUES (1, '1', 'Montageploeg Noord', NULL, 0, 1), (2, '2', 'Montageploeg Zuid', NULL, 0, 2), (3, '14', 'Servicedienst', NULL, 0, 14),
  (4, NULL, 'Bouwbedrijf Kok (onderaannemer)', 9, 0, 1), (5, '7', 'Montageploeg Oost (opgeheven)', NULL, 1, 1);
INSERT INTO orders VALUES (23014, 'Bouwbedrijf Jansen - nieuwbouw hal Zwolle'), (23027, 'De Boer - uitbreiding loods Kampen'), (23031, 'Interne order Generator'),
  (23045, 'Stahlbau Müller - Lagerhalle Münster'), (23050, 'Montagebedrijf Post - schuur Raalte');
INSERT INTO ritten (ritnr, datum, datumtotmet, chauffeurwerknemerid, rittypeoms, kenteken, kentekentrailer, opmerking, laadopmerking, mutatiedatum, status) VALUES
  (101, CURRENT_DATE, CURRENT_DATE, 12, 'Staal', '12-ABC-3', 'OX-12-AB', 'Eerst Zwolle, dan Kampen', NULL, DATEADD(MINUTE, 360, CURRENT_DATE), 2),
  (102, CURRENT_DATE, CURRENT_DATE, 13, 'Generator', '45-BDF-7', 'OX-34-CD', 'Pendel naar Generator', NULL, DATEADD(MINUTE, 360, CURRENT_DATE), 2),
  (103, CURRENT_DATE, CURRENT_DATE, 17, 'Moleculen', '45-BDF-7', NULL, 'Pendel naar Moleculen', NULL, DATEADD(MINUTE, 360, CURRENT_DATE), 2),
  (104, DATEADD(DAY, 1, CURRENT_DATE), DATEADD(DAY, 1, CURRENT_DATE), 12, 'Staal', '12-ABC-3', 'OX-12-AB', 'Tweede levering Zwolle', NULL, DATEADD(MINUTE, 360, CURRENT_DATE), 2),
  (105, DATEADD(DAY, 1, CURRENT_DATE), DATEADD(DAY, 2, CURRENT_DATE), 17, 'Extern', '45-BDF-7', 'OX-34-CD', 'Meerdaagse rit Duitsland', NULL, DATEADD(MINUTE, 360, CURRENT_DATE), 2);
INSERT INTO transporten (id, ritnr, ordernr, ordervolgnr, naam, adres, plaats, typelevering, typeleveringentransportoms) VALUES
  (1, 101, 23014, 1, 'Bouwbedrijf Jansen', 'Industrieweg 12', 'Zwolle', 1, 'Levering bouwplaats'),
  (2, 101, 23027, 1, 'Aannemersbedrijf De Boer', 'Havenkade 3', 'Kampen', 1, 'Levering bouwplaats'),
  (3, 102, 23031, 1, 'Vestiging Generator', 'Generatorweg 1', 'Nijverdal', 4, 'Intern'),
  (4, 103, 23031, 2, 'Vestiging Moleculen', 'Moleculenweg 7', 'Nijverdal', 4, 'Intern'),
  (5, 104, 23014, 2, 'Bouwbedrijf Jansen', 'Industrieweg 12', 'Zwolle', 1, 'Levering bouwplaats'),
  (6, 105, 23045, 1, 'Stahlbau Müller GmbH', 'Hafenstraße 8', 'Münster', 1, 'Levering bouwplaats'),
  (7, NULL, 23050, 1, 'Montagebedrijf Post', 'Dorpsstraat 5', 'Raalte', 3, 'Afhaal klant'),
  (8, NULL, 23014, 3, 'Bouwbedrijf Jansen', 'Industrieweg 12', 'Zwolle', 1, 'Levering bouwplaats');
INSERT INTO transportstapels (id, transportid, barcode, stapelaanduiding, betreft, stapeloms, stapel, stapelstatus, omschrijvinginhoud, omschrijvinggrootte,
  omschrijvingoverig, expeditiegroep, expeditiegroepkey, hoogteinmm, breedteinmm, langstelengteinmm, aantalinstapel, locatie, barcodelocatie,
  klaarzetdatum, laaddatum, internverplaatsdatum, internverplaatscode, gebruikerid) VALUES
  (1, 1, 'P2301401001', '23014-1-1AN', 'Dakplaten', 'Stapel 1 van 3', 1, 1, '24x dakpaneel 1000x6000', '6000 x 1000 x 800 mm', '', 3, 'Magazijn', 800, 1000, 6000, 24, 'Hal 2 vak B', 'LO0201', DATEADD(MINUTE, -480, CURRENT_DATE), DATEADD(MINUTE, 435, CURRENT_DATE), NULL, NULL, 151),
  (2, 1, 'P2301401002', '23014-1-2AN', 'Dakplaten', 'Stapel 2 van 3', 2, 1, '24x dakpaneel 1000x6000', '6000 x 1000 x 800 mm', '', 3, 'Magazijn', 800, 1000, 6000, 24, 'Hal 2 vak B', 'LO0201', DATEADD(MINUTE, -480, CURRENT_DATE), NULL, NULL, NULL, NULL),
  (3, 1, 'P2301401003', '23014-1-3AZ', 'Zetwerk', 'Stapel 3 van 3', 3, 1, '40x hoekprofiel 3000', '3000 x 400 x 300 mm', 'Losse bevestigingsmiddelen', 3, 'Magazijn', 300, 400, 3000, 40, 'Hal 2 vak C', 'LO0202', DATEADD(MINUTE, -480, CURRENT_DATE), NULL, NULL, NULL, NULL),
  (4, 2, 'P2302701001', '23027-1-1AN', 'Wandplaten', 'Stapel 1 van 2', 1, 1, '30x wandpaneel 1000x4500', '4500 x 1000 x 900 mm', '', 3, 'Magazijn', 900, 1000, 4500, 30, 'Hal 1 vak A', 'LO0101', DATEADD(MINUTE, -500, CURRENT_DATE), NULL, NULL, NULL, NULL),
  (5, 2, 'P2302701002', '23027-1-2AN', 'Kozijnen', 'Stapel 2 van 2', 2, 1, '6x kozijn 1200x1500', '1500 x 1200 x 700 mm', '', 3, 'Magazijn', 700, 1200, 1500, 6, 'Hal 1 vak A', 'LO0101', NULL, NULL, NULL, NULL, NULL),
  (6, 3, 'P2303101001', '23031-1-1AN', 'Spanten', 'Stapel 1 van 2', 1, 1, '8x spant HEA200', '9000 x 600 x 500 mm', '', 1, 'Generator', 500, 600, 9000, 8, 'Buiten vak 4', 'LO0401', NULL, NULL, NULL, NULL, NULL),
  (7, 3, 'P2303101002', '23031-1-2AN', 'Gordingen', 'Stapel 2 van 2', 2, 1, '20x gording Z200', '7000 x 400 x 400 mm', '', 1, 'Generator', 400, 400, 7000, 20, 'Buiten vak 4', 'LO0401', NULL, NULL, DATEADD(MINUTE, 450, CURRENT_DATE), 'GEN', 151),
  (8, 4, 'P2303102001', '23031-2-1AN', 'Ankers', 'Stapel 1 van 1', 1, 1, '50x ankerstaaf M24', '1200 x 400 x 300 mm', '', 2, 'Moleculen', 300, 400, 1200, 50, 'Hal 3', 'LO0301', NULL, NULL, NULL, NULL, NULL),
  (9, 5, 'P2301402001', '23014-2-1AN', 'Dakplaten', 'Stapel 1 van 2', 1, 1, '20x dakpaneel 1000x6000', '6000 x 1000 x 700 mm', '', 3, 'Magazijn', 700, 1000, 6000, 20, 'Hal 2 vak B', 'LO0201', NULL, NULL, NULL, NULL, NULL),
  (10, 5, 'P2301402002', '23014-2-2AN', 'Goten', 'Stapel 2 van 2', 2, 1, '12x goot 6000', '6000 x 500 x 400 mm', '', 3, 'Magazijn', 400, 500, 6000, 12, 'Hal 2 vak D', 'LO0203', NULL, NULL, NULL, NULL, NULL),
  (11, 6, 'P2304501001', '23045-1-1AN', 'Stahlträger', 'Stapel 1 van 1', 1, 1, '6x ligger HEB300', '12000 x 600 x 600 mm', '', 3, 'Magazijn', 600, 600, 12000, 6, 'Buiten vak 1', 'LO0402', NULL, NULL, NULL, NULL, NULL),
  (12, 7, 'P2305001001', '23050-1-1AN', 'Dakplaten', 'Stapel 1 van 1', 1, 1, '10x dakpaneel 1000x4000', '4000 x 1000 x 400 mm', '', 3, 'Magazijn', 400, 1000, 4000, 10, 'Hal 2 vak A', 'LO0204', DATEADD(MINUTE, -600, CURRENT_DATE), NULL, NULL, NULL, NULL),
  (13, 8, 'P2301403001', '23014-3-1AN', 'Wandplaten', 'Stapel 1 van 2', 1, 1, '16x wandpaneel 1000x3000', '3000 x 1000 x 600 mm', '', 3, 'Magazijn', 600, 1000, 3000, 16, 'Hal 1 vak B', 'LO0102', NULL, NULL, NULL, NULL, NULL),
  (14, 8, NULL, '23014-3-2AZ', 'Zetwerk', 'Stapel 2 van 2', 2, 1, '25x afdekkap 2500', '2500 x 300 x 200 mm', '', 3, 'Magazijn', 200, 300, 2500, 25, NULL, NULL, NULL, NULL, NULL, NULL, NULL);
INSERT INTO transportkaartregels (transportid, nr, kolom2, kolom30, kolom37, kolom50) VALUES
  (1, 1, 'Dakpaneel 1000', '6000', '48', 'RAL9002'), (1, 2, 'Hoekprofiel', '3000', '40', 'RAL9002'), (1, 4, 'Bevestigingsset', '', '', 'doos'),
  (2, 1, 'Wandpaneel 1000', '4500', '30', 'RAL7016'), (2, 2, 'Kozijn 1200x1500', '', '6', 'RAL9010');
INSERT INTO expeditiegroepen (id, omschrijving, locatieexpeditiegroepid, systeem, functiecodebenodigd) VALUES (1, 'Generator', 1, 1, ''),
  (2, 'Moleculen', 2, 1, ''), (3, 'Magazijn', 3, 1, ''), (4, 'Montage buiten', 1, 2, ''), (5, 'Zetterij', 3, 1, 'ZETTERIJAFMELDEN');
INSERT INTO archief (map, naam, tekst, datum) VALUES
  ('transportbestanden', '1_transportkaart.pdf', 'Transportkaart 23014-1' || CHAR(10) || 'Bouwbedrijf Jansen, Industrieweg 12, Zwolle' || CHAR(10) || '48x dakpaneel, 40x hoekprofiel', LOCALTIMESTAMP),
  ('transportbestanden', '2_transportkaart.pdf', 'Transportkaart 23027-1' || CHAR(10) || 'Aannemersbedrijf De Boer, Havenkade 3, Kampen', LOCALTIMESTAMP),
  ('onderhoudbestanden', 'kenteken_12-ABC-3.pdf', 'Kentekenbewijs 12-ABC-3' || CHAR(10) || 'DAF XF vrachtwagen', LOCALTIMESTAMP),
  ('onderhoudbestanden', 'kenteken_OX-12-AB.pdf', 'Kentekenbewijs OX-12-AB' || CHAR(10) || 'Nooteboom oplegger', LOCALTIMESTAMP),
  ('onderhoudbestanden', 'ontheffing_OX-12-AB.pdf', 'Ontheffing lange lading OX-12-AB' || CHAR(10) || 'Geldig tot eind van het jaar', LOCALTIMESTAMP);

SET SCHEMA handel;
INSERT INTO leveranciers VALUES ('TATA', 'Tata Steel Nederland', 1), ('ARCEL', 'ArcelorMittal Gent', 1), ('VLEEU', 'Van Leeuwen Buizen', 1), ('GAMMA', 'Bouwmarkt Nijverdal', 0);
INSERT INTO accountview_cost VALUES (1, 'Werkplaats', 0, NULL), (2, 'Zetterij', 0, NULL), (3, 'Transport', NULL, 2030), (4, 'Project oud', 0, 2018),
  (5, 'Bouworder 23014', 1, NULL), (6, 'Onderhoud machines', NULL, NULL);
INSERT INTO inkoopnummersgereserveerd (id, ordernromsinkoop, ordersoort, ordernr, gebruikerid, inkoperwerknemerid, leveranciercode, kostenplaatsid, voormachineid, status) VALUES
  (1, '23014-1', '-', 23014, 151, 12, 'TATA', 1, 1, 0), (2, 'A2', 'A', 0, 151, 12, 'VLEEU', 6, 5, 0);

SET SCHEMA coilnieuw;
INSERT INTO coilkleuren VALUES ('RAL9002', 'Grijswit', 1), ('RAL7016', 'Antracietgrijs', 1), ('RAL9010', 'Zuiver wit', 1), ('RAL5010', 'Gentiaanblauw', 1), ('RAL6009', 'Dennengroen', 0);
INSERT INTO coilmagazijnlocaties (id, locatie, ruimte, opmerking) VALUES (1, 'Lijn E', 'Productie', NULL), (2, 'Lijn B', 'Productie', NULL), (3, 'Lijn C', 'Productie', NULL),
  (4, 'Lijn T', 'Productie', NULL), (5, 'Lijn V', 'Productie', NULL), (10, 'Vak A1', 'Hal 1', NULL), (11, 'Vak A2', 'Hal 1', NULL), (12, 'Vak B1', 'Hal 2', 'naast de zetbank'),
  (13, 'Buitenopslag', 'Terrein', 'onder afdak');
INSERT INTO coils (id, ext_coilnr, kleur, dikte, breedte, creatiedatum, locatieid, a_gewicht, e_gewicht, afboekdatum, afleverdat, bandtype, bestelnr, leveranciercode) VALUES
  (1001, 'TS4711-01', 'RAL9002', 0.50, 1250, DATEADD(DAY, -30, CURRENT_DATE), 10, 8200, 8200, NULL, DATEADD(DAY, -31, CURRENT_DATE), NULL, 'B23-0101', 'TATA'),
  (1002, 'TS4711-02', 'RAL7016', 0.60, 1250, DATEADD(DAY, -30, CURRENT_DATE), 11, 7900, 5100, NULL, DATEADD(DAY, -31, CURRENT_DATE), NULL, 'B23-0101', 'TATA'),
  (1003, 'AM88120', 'RAL9010', 0.75, 1000, DATEADD(DAY, -12, CURRENT_DATE), 12, 9100, 9100, NULL, DATEADD(DAY, -13, CURRENT_DATE), NULL, 'B23-0107', 'ARCEL'),
  (1004, 'AM88121', 'RAL5010', 0.50, 1000, DATEADD(DAY, -2, CURRENT_DATE), 13, 8800, 8800, NULL, DATEADD(DAY, -3, CURRENT_DATE), NULL, 'B23-0107', 'ARCEL'),
  (1005, 'TS4690-03', 'RAL9002', 0.50, 1250, DATEADD(DAY, -90, CURRENT_DATE), 2, 8000, 0, DATEADD(DAY, -5, CURRENT_DATE), DATEADD(DAY, -91, CURRENT_DATE), NULL, 'B23-0088', 'TATA');
INSERT INTO sigmacoils (id, ext_coilnr, kleur, dikte, creatiedatum, bandtype, a_gewicht, e_gewicht, bestelnr, inkooporderid, leveranciercode) VALUES
  (2001, 'SG1001', 'RAL9002', 2.00, DATEADD(DAY, -20, CURRENT_DATE), '50Z85', 1000, 640, 'B23-0102', 1, 'TATA'),
  (2002, 'SG1002', NULL, 2.50, DATEADD(DAY, -4, CURRENT_DATE), '60Z100', 1200, 1200, 'B23-0102', 1, 'TATA');
INSERT INTO coilinkooporders VALUES (1, 'B23-0101', '50Z85', DATEADD(DAY, -40, CURRENT_DATE)), (2, 'B23-0107', '60Z100', DATEADD(DAY, -15, CURRENT_DATE));
INSERT INTO sigmainkooporders VALUES (1, 'TATA', 'B23-0102', '50Z85', DATEADD(DAY, -25, CURRENT_DATE));
INSERT INTO coilboks VALUES (1, 'Bok 1', NULL), (2, 'Bok 2', 1004), (3, 'Bok 3', NULL);
INSERT INTO coilmagazijnacties (id, coilid, locatieid, bokid, datum, soortactie, machinecode, gebruikerid) VALUES
  (1, 1004, NULL, 2, DATEADD(MINUTE, -2 * 1440 + 600, CURRENT_DATE), 1, NULL, 151),
  (2, 1001, 10, NULL, DATEADD(MINUTE, -1440 + 540, CURRENT_DATE), 4, NULL, 151),
  (3, 1003, 12, NULL, DATEADD(MINUTE, -1440 + 600, CURRENT_DATE), 2, NULL, 151),
  (4, 1002, 2, NULL, DATEADD(MINUTE, -1440 + 840, CURRENT_DATE), 3, 'B', 151),
  (5, 1003, 3, NULL, DATEADD(MINUTE, -60, CURRENT_TIMESTAMP), 3, 'C', 151);
INSERT INTO coilmachines VALUES ('B', 'Damwand', 1002), ('E', 'Sandwich E (nieuw)', NULL), ('C', 'Sandwich 2 (vlak)', NULL), ('T', 'Triple', NULL);
INSERT INTO sigmamachines VALUES ('W', 'Windverband', 2001);

SET SCHEMA explorer;
