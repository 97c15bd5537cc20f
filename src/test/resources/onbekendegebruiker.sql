-- The registered devices belong to a user the server does not know, so the rights cannot be read.
UPDATE explorer.apparaten SET gebruikerid = 999;
