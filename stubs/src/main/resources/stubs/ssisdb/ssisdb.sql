-- The tables of an SSIS catalog (SSISDB) that the SSIS catalog import reads, for an H2 database
-- named SSISDB in SQL Server mode (stubs.ssisdb.SsisCatalog makes it). The project data is stored
-- as the zipped .ispac itself (SQL Server keeps it encrypted) and get_project_internal returns it.
CREATE SCHEMA internal;
CREATE SCHEMA catalog;
CREATE TABLE internal.folders (folder_id BIGINT PRIMARY KEY, name NVARCHAR(128) NOT NULL, description NVARCHAR(1024));
CREATE TABLE internal.projects (project_id BIGINT PRIMARY KEY, folder_id BIGINT NOT NULL, name NVARCHAR(128) NOT NULL,
  description NVARCHAR(1024), object_version_lsn BIGINT NOT NULL, last_deployed_time TIMESTAMP);
CREATE TABLE internal.object_versions (object_version_lsn BIGINT PRIMARY KEY, object_id BIGINT NOT NULL, object_type SMALLINT,
  description NVARCHAR(1024), created_time TIMESTAMP, object_data VARBINARY);
CREATE TABLE internal.packages (package_id BIGINT IDENTITY(1,1) PRIMARY KEY, project_version_lsn BIGINT NOT NULL, name NVARCHAR(260) NOT NULL,
  package_guid UNIQUEIDENTIFIER, description NVARCHAR(1024), version_comments NVARCHAR(1024), version_guid UNIQUEIDENTIFIER,
  project_id BIGINT NOT NULL, package_data VARBINARY);
CREATE TABLE internal.object_parameters (parameter_id BIGINT IDENTITY(1,1) PRIMARY KEY, project_id BIGINT NOT NULL, project_version_lsn BIGINT NOT NULL,
  object_type SMALLINT, object_name NVARCHAR(260), parameter_name NVARCHAR(128), parameter_data_type NVARCHAR(128), description NVARCHAR(1024),
  design_default_value NVARCHAR(4000), default_value NVARCHAR(4000), referenced_variable_name NVARCHAR(128), value_set BOOLEAN,
  base_data_type NVARCHAR(128), value_type CHAR(1), required BOOLEAN, sensitive BOOLEAN);
CREATE TABLE internal.environments (environment_id BIGINT PRIMARY KEY, environment_name NVARCHAR(128) NOT NULL, folder_id BIGINT NOT NULL, description NVARCHAR(1024));
CREATE TABLE internal.environment_variables (variable_id BIGINT IDENTITY(1,1) PRIMARY KEY, environment_id BIGINT NOT NULL, name NVARCHAR(128),
  description NVARCHAR(1024), type NVARCHAR(128), sensitive BOOLEAN, [value] NVARCHAR(4000), sensitive_value VARBINARY, base_data_type NVARCHAR(128));
CREATE TABLE internal.environment_references (reference_id BIGINT IDENTITY(1,1) PRIMARY KEY, project_id BIGINT NOT NULL, reference_type CHAR(1),
  environment_folder_name NVARCHAR(128), environment_name NVARCHAR(128) NOT NULL);
CREATE VIEW catalog.folders AS SELECT folder_id, name, description FROM internal.folders;
CREATE VIEW catalog.projects AS SELECT project_id, folder_id, name, description, object_version_lsn, last_deployed_time FROM internal.projects;
CREATE ALIAS internal.get_project_internal FOR 'stubs.ssisdb.SsisCatalog.getProjectInternal';
