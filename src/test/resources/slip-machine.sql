-- The server refuses bok BOK999 and the location text "weiger", for the slip tests.
ALTER TABLE explorer.machines ADD CONSTRAINT slip_nieuw CHECK (machinenr <> 'BOK999');
ALTER TABLE explorer.machines ADD CONSTRAINT slip_locatie CHECK (locatiehuidig NOT LIKE '%weiger%');
