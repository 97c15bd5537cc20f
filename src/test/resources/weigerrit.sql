-- Ride 101 already loaded and a second ride of today for driver 12 (after rides of other drivers); the server
-- refuses the load remark "weiger".
INSERT INTO explorer.ritten (ritnr, datum, datumtotmet, chauffeurwerknemerid, rittypeoms, kenteken, opmerking, mutatiedatum, status) VALUES (106, CURRENT_DATE, CURRENT_DATE, 12, 'Staal', '12-ABC-3', 'Middagrit Zwolle', DATEADD(MINUTE, 360, CURRENT_DATE), 1);
UPDATE explorer.ritten SET laaddatum = DATEADD(MINUTE, 440, CURRENT_DATE) WHERE ritnr = 101;
ALTER TABLE explorer.ritten ADD CONSTRAINT weiger_opmerking CHECK (laadopmerking NOT LIKE '%weiger%');
