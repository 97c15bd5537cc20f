-- Version test: the server offers a newer version (code 2, its APK in the archive) than the app's (1)
SET SCHEMA explorer;
INSERT INTO versies VALUES (2, 'app2.apk');
INSERT INTO archief (map, naam, tekst, datum) VALUES ('apk', 'app2.apk', 'APK versie 2', LOCALTIMESTAMP);
