-- The server refuses bok BOK999 and the location text "weiger".
ALTER TABLE explorer.machines ADD CONSTRAINT weiger_nieuw CHECK (machinenr <> 'BOK999');
ALTER TABLE explorer.machines ADD CONSTRAINT weiger_locatie CHECK (locatiehuidig NOT LIKE '%weiger%');
