-- Stand-in for the system views of IBM Netezza that the Netezza import (part 034) queries, which a
-- PostgreSQL database lacks; run in the PostgreSQL database that stands in for the Netezza one, which
-- the stand-in driver org.netezza.Driver connects to. They answer from PostgreSQL's own catalog.
-- DATABASE is the database's name in capitals, as Netezza stores names; the other names are as
-- PostgreSQL stores them. Stored procedures are the routines in PL/pgSQL (Netezza's NZPLSQL stands
-- in), functions the others. PostgreSQL has no synonyms: _V_SYNONYM is empty. As in Netezza, the views
-- are in the schema DEFINITION_SCHEMA, on the database's search path.
CREATE SCHEMA definition_schema;
DO $$ BEGIN EXECUTE format('ALTER DATABASE %I SET search_path = "$user", public, definition_schema', current_database()); END $$;
CREATE VIEW definition_schema._v_table AS
SELECT upper(current_database()) AS database, n.nspname AS schema, c.relname AS tablename,
	obj_description(c.oid, 'pg_class') AS description, pg_get_userbyid(c.relowner) AS owner, c.oid AS objid
FROM pg_class c JOIN pg_namespace n ON n.oid = c.relnamespace
WHERE c.relkind IN ('r', 'p') AND n.nspname NOT IN ('pg_catalog', 'information_schema', 'pg_toast', 'definition_schema');

CREATE VIEW definition_schema._v_view AS
SELECT upper(current_database()) AS database, n.nspname AS schema, c.relname AS viewname,
	CASE c.relkind WHEN 'm' THEN 'MATERIALIZED VIEW' ELSE 'VIEW' END AS objtype,
	obj_description(c.oid, 'pg_class') AS description, pg_get_viewdef(c.oid) AS definition,
	pg_get_userbyid(c.relowner) AS owner, c.oid AS objid
FROM pg_class c JOIN pg_namespace n ON n.oid = c.relnamespace
WHERE c.relkind IN ('v', 'm') AND n.nspname NOT IN ('pg_catalog', 'information_schema', 'pg_toast', 'definition_schema');

CREATE VIEW definition_schema._v_datatype AS
SELECT t.oid AS objid, upper(format_type(t.oid, NULL)) AS datatype FROM pg_type t;

CREATE VIEW definition_schema._v_relation_column AS
SELECT upper(current_database()) AS database, n.nspname AS schema, c.relname AS name, a.attname,
	col_description(c.oid, a.attnum) AS description, pg_get_expr(d.adbin, d.adrelid) AS coldefault,
	a.atttypid,
	coalesce(information_schema._pg_char_max_length(a.atttypid, a.atttypmod),
		information_schema._pg_numeric_precision(a.atttypid, a.atttypmod), 0) AS attcolleng,
	a.attnotnull, a.attnum, c.oid AS objid, pg_get_userbyid(c.relowner) AS owner
FROM pg_attribute a JOIN pg_class c ON c.oid = a.attrelid JOIN pg_namespace n ON n.oid = c.relnamespace
	LEFT JOIN pg_attrdef d ON d.adrelid = a.attrelid AND d.adnum = a.attnum
WHERE a.attnum > 0 AND NOT a.attisdropped AND c.relkind IN ('r', 'p', 'v', 'm')
	AND n.nspname NOT IN ('pg_catalog', 'information_schema', 'pg_toast', 'definition_schema');

CREATE VIEW definition_schema._v_relation_keydata AS
SELECT upper(current_database()) AS database, n.nspname AS schema, c.relname AS relation, k.conname AS constraintname,
	k.contype AS contype, a.attname, col.seq AS conseq,
	CASE WHEN k.contype = 'f' THEN upper(current_database()) END AS pkdatabase, rn.nspname AS pkschema, r.relname AS pkrelation,
	(SELECT p.conname FROM pg_constraint p WHERE p.conindid = k.conindid AND p.contype IN ('p', 'u')) AS refconstrname,
	ra.attname AS pkattname,
	CASE k.confupdtype WHEN 'c' THEN 'CASCADE' WHEN 'r' THEN 'RESTRICT' WHEN 'n' THEN 'SET NULL' WHEN 'd' THEN 'SET DEFAULT' ELSE 'NO ACTION' END AS updt_type,
	CASE k.confdeltype WHEN 'c' THEN 'CASCADE' WHEN 'r' THEN 'RESTRICT' WHEN 'n' THEN 'SET NULL' WHEN 'd' THEN 'SET DEFAULT' ELSE 'NO ACTION' END AS del_type,
	CASE WHEN k.condeferrable THEN 'DEFERRABLE' ELSE 'NOT DEFERRABLE' END AS "deferrable",
	CASE WHEN k.condeferred THEN 'INITIALLY DEFERRED' ELSE 'INITIALLY IMMEDIATE' END AS deferred
FROM pg_constraint k JOIN pg_class c ON c.oid = k.conrelid JOIN pg_namespace n ON n.oid = c.relnamespace
	CROSS JOIN LATERAL unnest(k.conkey) WITH ORDINALITY AS col(attnum, seq)
	JOIN pg_attribute a ON a.attrelid = k.conrelid AND a.attnum = col.attnum
	LEFT JOIN pg_class r ON r.oid = k.confrelid LEFT JOIN pg_namespace rn ON rn.oid = r.relnamespace
	LEFT JOIN pg_attribute ra ON ra.attrelid = k.confrelid AND ra.attnum = k.confkey[col.seq]
WHERE k.contype IN ('p', 'u', 'f') AND n.nspname NOT IN ('pg_catalog', 'information_schema', 'definition_schema');

CREATE VIEW definition_schema._v_procedure AS
SELECT p.oid AS objid, upper(current_database()) AS database, n.nspname AS schema, p.proname AS procedure,
	upper(format_type(p.prorettype, NULL)) AS result, '(' || upper(oidvectortypes(p.proargtypes)) || ')' AS arguments,
	p.prosrc AS proceduresource, p.proname || '(' || upper(oidvectortypes(p.proargtypes)) || ')' AS proceduresignature,
	upper(format_type(p.prorettype, NULL)) AS returns, pg_get_userbyid(p.proowner) AS owner
FROM pg_proc p JOIN pg_namespace n ON n.oid = p.pronamespace JOIN pg_language l ON l.oid = p.prolang
WHERE l.lanname = 'plpgsql' AND n.nspname NOT IN ('pg_catalog', 'information_schema', 'definition_schema');

CREATE VIEW definition_schema._v_function AS
SELECT p.oid AS objid, upper(current_database()) AS database, n.nspname AS schema, p.proname AS function,
	upper(format_type(p.prorettype, NULL)) AS result, '(' || upper(oidvectortypes(p.proargtypes)) || ')' AS arguments,
	p.proname || '(' || upper(oidvectortypes(p.proargtypes)) || ')' AS functionsignature,
	upper(format_type(p.prorettype, NULL)) AS returns, pg_get_userbyid(p.proowner) AS owner
FROM pg_proc p JOIN pg_namespace n ON n.oid = p.pronamespace JOIN pg_language l ON l.oid = p.prolang
WHERE l.lanname NOT IN ('plpgsql', 'internal', 'c') AND p.prokind = 'f' AND n.nspname NOT IN ('pg_catalog', 'information_schema', 'definition_schema');

CREATE VIEW definition_schema._v_synonym AS
SELECT c.oid AS objid, n.nspname AS schema, c.relname AS synonym_name, NULL::text AS refdatabase, NULL::name AS refschema,
	NULL::name AS refobjname, NULL::timestamp AS createdate, 'SYNONYM'::text AS objtype, NULL::int AS objclass,
	NULL::text AS description, false AS objdelim
FROM pg_class c JOIN pg_namespace n ON n.oid = c.relnamespace WHERE false;
