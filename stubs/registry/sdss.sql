-- Stand-in for the sdss data resource's database; idempotent, as H2 runs it on each connection.
CREATE TABLE IF NOT EXISTS photo(objid BIGINT PRIMARY KEY, ra DOUBLE, decl DOUBLE, mag_r REAL, flag VARCHAR(8));
MERGE INTO photo KEY(objid) VALUES
 (1, 185.0, 2.0, 17.2, 'nnnn'),
 (2, 185.5, 2.5, 19.1, 'nnnn'),
 (3, 186.0, -1.0, 16.4, 'snnn'),
 (4, 190.2, 10.3, 20.5, 'nnnn'),
 (5, 191.0, 12.1, 15.9, 'nsnn');
CREATE TABLE IF NOT EXISTS specobj(specid BIGINT PRIMARY KEY, objid BIGINT, z DOUBLE);
MERGE INTO specobj KEY(specid) VALUES
 (101, 1, 0.021),
 (102, 3, 0.154),
 (103, 5, 1.203);
