-- InkoopnummerChecksTest: no cost centres to choose from
DELETE FROM handel.accountview_cost;
