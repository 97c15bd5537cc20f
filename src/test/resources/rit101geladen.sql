-- Every package of ride 101 is loaded, so "laad" opens the ride's info
SET SCHEMA explorer;
UPDATE transportstapels SET laaddatum = DATEADD(MINUTE, 435, CURRENT_DATE) WHERE transportid IN (1, 2);
