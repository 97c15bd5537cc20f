-- Rights test: the sample's device user (151) has no rights at all
SET SCHEMA explorer;
DELETE FROM gebruikerrechten WHERE gebruikerid = 151;
