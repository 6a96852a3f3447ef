-- A city's base address database, which the build makes into the asset db/<city id> that
-- AddressIndex.copyAssetDatabase copies and AddressParser.openOrUpgrade opens (then indexing it,
-- AddressIndex.createIndexes). It holds no addresses: the city's address_diff fills s, h and a, a
-- row a value for each column in this order (AddressParser.updateDatabase), and moves c's revision.

-- The database's one row: its revision (ver; 0 asks for all), app = 1 once indexed, the cooldown
-- of its updates, and the origin (lat, lon in degrees) from which h's coordinates count.
CREATE TABLE c (id INTEGER, name TEXT, lat REAL, lon REAL, ver INTEGER, app INTEGER, cooldown INTEGER);
INSERT INTO c (lat, lon, ver) VALUES (0, 0, 0);

-- Streets: their names as written and as searched (upper case), other names and synonyms
-- ("|" between them).
CREATE TABLE s (id INTEGER PRIMARY KEY, name TEXT, name_u TEXT, names TEXT, syn TEXT);

-- Houses: the street, number and postfix (a named place: a negative number), at lat, lon in 1e-5
-- degrees from c's origin.
CREATE TABLE h (id_s INTEGER, num INTEGER, postfix TEXT, lat INTEGER, lon INTEGER);

-- Named places and other names of a house, pointing at its row in h.
CREATE TABLE a (id INTEGER PRIMARY KEY, name TEXT, name_u TEXT, id_s INTEGER, num INTEGER, postfix TEXT, syn TEXT);
