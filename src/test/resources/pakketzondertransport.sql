-- A package without a transport.
INSERT INTO explorer.transportstapels (id, barcode, stapelaanduiding, betreft, stapeloms, stapel, omschrijvinginhoud) VALUES (15, 'P9900001001', '99000-1-1AN', 'Restpanelen', 'Stapel 1 van 1', 1, '3x restpaneel');
