-- transport 8 (order 23014, like transport 1) on ride 101
UPDATE transporten SET ritnr = 101 WHERE id = 8;
