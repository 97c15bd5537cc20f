-- A coil that is not delivered yet (no afleverdat).
INSERT INTO coilnieuw.coils (id, ext_coilnr, kleur, dikte, breedte, creatiedatum, locatieid, a_gewicht, e_gewicht) VALUES (1006, 'TS4711-09', 'RAL9002', 0.50, 1250, CURRENT_DATE, 10, 8000, 8000);
