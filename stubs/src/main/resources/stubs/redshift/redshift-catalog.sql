-- Stand-in for the system views and function of Amazon Redshift that the Redshift import (part 024)
-- queries, which a PostgreSQL database lacks; run in the PostgreSQL database that stands in for the
-- Redshift one. They answer from PostgreSQL's own catalog:
-- - an external table (Redshift Spectrum) is a foreign table of the server "spectrum", and an external
--   schema one that holds such tables; the table's options
--   location, input_format, output_format and serialization_lib, and a column's option part_key
--   (its position in the partition key), say what Redshift tells of it;
-- - a late-binding view is a view whose comment is 'WITH NO SCHEMA BINDING';
-- - isnull, charindex, regexp_substr and regexp_replace without a replacement, Redshift functions the driver's
--   queries call, are made of PostgreSQL's.
-- They are in the schema information_schema (PostgreSQL reserves the name pg_internal), one the
-- importer takes as the system's, on the database's search path.
DO $$ BEGIN EXECUTE format('ALTER DATABASE %I SET search_path = "$user", public, information_schema', current_database()); END $$;
CREATE FOREIGN DATA WRAPPER spectrum;
CREATE SERVER spectrum FOREIGN DATA WRAPPER spectrum;

CREATE VIEW information_schema.svv_external_schemas AS
SELECT DISTINCT n.oid AS esoid, 1 AS eskind, n.nspname AS schemaname, n.nspowner AS esowner, current_database() AS databasename,
	NULL::text AS esoptions
FROM pg_foreign_table f JOIN pg_class c ON c.oid = f.ftrelid JOIN pg_namespace n ON n.oid = c.relnamespace;

CREATE VIEW information_schema.svv_external_tables AS
SELECT n.nspname AS schemaname, c.relname AS tablename,
	max(o.option_value) FILTER (WHERE o.option_name = 'location') AS location,
	max(o.option_value) FILTER (WHERE o.option_name = 'input_format') AS input_format,
	max(o.option_value) FILTER (WHERE o.option_name = 'output_format') AS output_format,
	max(o.option_value) FILTER (WHERE o.option_name = 'serialization_lib') AS serialization_lib
FROM pg_foreign_table f JOIN pg_class c ON c.oid = f.ftrelid JOIN pg_namespace n ON n.oid = c.relnamespace
	LEFT JOIN LATERAL pg_options_to_table(f.ftoptions) o ON true
GROUP BY n.nspname, c.relname;

CREATE VIEW information_schema.svv_external_columns AS
SELECT n.nspname AS schemaname, c.relname AS tablename, a.attname AS columnname, a.attnum AS columnnum,
	format_type(a.atttypid, a.atttypmod) AS external_type,
	coalesce((SELECT o.option_value::int FROM pg_options_to_table(a.attfdwoptions) o WHERE o.option_name = 'part_key'), 0) AS part_key,
	(NOT a.attnotnull)::text AS is_nullable
FROM pg_foreign_table f JOIN pg_class c ON c.oid = f.ftrelid JOIN pg_namespace n ON n.oid = c.relnamespace
	JOIN pg_attribute a ON a.attrelid = c.oid AND a.attnum > 0 AND NOT a.attisdropped;

CREATE FUNCTION information_schema.pg_get_late_binding_view_cols() RETURNS SETOF record LANGUAGE sql STABLE AS $$
SELECT n.nspname, c.relname, a.attname, format_type(a.atttypid, a.atttypmod)::varchar, a.attnum::int
FROM pg_class c JOIN pg_namespace n ON n.oid = c.relnamespace
	JOIN pg_attribute a ON a.attrelid = c.oid AND a.attnum > 0 AND NOT a.attisdropped
WHERE c.relkind = 'v' AND obj_description(c.oid, 'pg_class') = 'WITH NO SCHEMA BINDING'
$$;

CREATE FUNCTION information_schema.isnull(text, text) RETURNS text LANGUAGE sql IMMUTABLE AS 'SELECT coalesce($1, $2)';
CREATE FUNCTION information_schema.regexp_substr(text, text, integer) RETURNS text LANGUAGE sql IMMUTABLE AS 'SELECT substring(substr($1, $3) from $2)';
CREATE FUNCTION information_schema.regexp_replace(text, text) RETURNS text LANGUAGE sql IMMUTABLE AS 'SELECT pg_catalog.regexp_replace($1, $2, '''', ''g'')';
CREATE FUNCTION information_schema.charindex(text, text) RETURNS integer LANGUAGE sql IMMUTABLE AS 'SELECT strpos($2, $1)';
