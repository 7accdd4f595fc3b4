-- Stand-in for the twomass data resource's database; idempotent, as H2 runs it on each connection.
CREATE TABLE IF NOT EXISTS psc(designation VARCHAR(20) PRIMARY KEY, ra DOUBLE, decl DOUBLE, j_m REAL, k_m REAL);
MERGE INTO psc KEY(designation) VALUES
 ('12200000+0200000', 185.0, 2.0, 12.1, 11.4),
 ('12201200+0230000', 185.05, 2.5, 13.8, 13.0),
 ('12440000-0100000', 191.0, -1.0, 10.9, 10.2);
