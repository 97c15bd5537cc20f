-- The device's user has only the right INKOOPNUMMER.
UPDATE explorer.apparaten SET gebruikerid = 152;
DELETE FROM explorer.gebruikerrechten WHERE gebruikerid = 152;
INSERT INTO explorer.gebruikerrechten VALUES (152, 'INKOOPNUMMER');
