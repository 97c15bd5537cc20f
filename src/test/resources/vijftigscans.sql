-- LaatsteScansTest: 50 more packages loaded by user 151 before today (more than one page of Laatste scans)
INSERT INTO explorer.transportstapels (id, transportid, barcode, stapel, laaddatum, gebruikerid)
  SELECT 100 + n, 7, 'P9' || LPAD(CAST(n AS VARCHAR), 3, '0'), n, DATEADD(MINUTE, -n, CURRENT_DATE), 151 FROM SYSTEM_RANGE(1, 50) r(n);
