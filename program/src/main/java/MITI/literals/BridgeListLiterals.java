package MITI.literals;

import MITI.util.text.TextLiteralCollection;

/**
 * Implementation of {@link TextLiteralCollection} for the bridge list: the name and description of
 * every bridge specification ({@link MITI.messages.MIRBridgeConstants.MBLST}). A description that the
 * bridge's own literals hold is named here as a ${Prefix.id} macro.
 */
public class BridgeListLiterals extends TextLiteralCollection {

	private BridgeListLiterals() {
		super("BridgeList");
	}

	/** The unique instance of the collection; declared before the literals that use it. */
	private static TextLiteralCollection COLLECTION = new BridgeListLiterals();

	public static final TextLiteral BRIDGE_SPEC_AMAZONS3_IMPORT_NAME = COLLECTION.new TextLiteral("bridge_spec_amazons3_import_name", "Amazon Web Services (AWS) Simple Storage Service (S3) - Import");
	public static final TextLiteral BRIDGE_SPEC_AMAZONS3_IMPORT_DESCRIPTION = COLLECTION.new TextLiteral("bridge_spec_amazons3_import_description", "This ${BridgeLib.import_bridge_name} reads the folders and files of an Amazon S3 object store and the metadata of the data files it finds there.");
	public static final TextLiteral BRIDGE_SPEC_APACHEATLAS_IMPORT_NAME = COLLECTION.new TextLiteral("bridge_spec_apacheatlas_import_name", "Apache Atlas - Import");
	public static final TextLiteral BRIDGE_SPEC_APACHEATLAS_IMPORT_DESCRIPTION = COLLECTION.new TextLiteral("bridge_spec_apacheatlas_import_description", "${AtlasImport.bridge_spec_apacheatlas_import_description}");
	public static final TextLiteral BRIDGE_SPEC_APACHECASSANDRA_IMPORT_NAME = COLLECTION.new TextLiteral("bridge_spec_apachecassandra_import_name", "Apache Cassandra - Import");
	public static final TextLiteral BRIDGE_SPEC_APACHECASSANDRA_IMPORT_DESCRIPTION = COLLECTION.new TextLiteral("bridge_spec_apachecassandra_import_description", "${ApacheCassandraImport.bridge_spec_apachecassandra_import_description}");
	public static final TextLiteral BRIDGE_SPEC_APACHEHDFS_IMPORT_NAME = COLLECTION.new TextLiteral("bridge_spec_apachehdfs_import_name", "Apache Hadoop Distributed File System (HDFS) - Import");
	public static final TextLiteral BRIDGE_SPEC_APACHEHDFS_IMPORT_DESCRIPTION = COLLECTION.new TextLiteral("bridge_spec_apachehdfs_import_description", "This ${BridgeLib.import_bridge_name} reads the folders and files of a Hadoop file system and the metadata of the data files it finds there.");
	public static final TextLiteral BRIDGE_SPEC_APACHESQOOP_IMPORT_NAME = COLLECTION.new TextLiteral("bridge_spec_apachesqoop_import_name", "Apache Sqoop - Import");
	public static final TextLiteral BRIDGE_SPEC_APACHESQOOP_IMPORT_DESCRIPTION = COLLECTION.new TextLiteral("bridge_spec_apachesqoop_import_description", "${ApacheSqoopImport.bridge_spec_apachesqoop_import_description}");
	public static final TextLiteral BRIDGE_SPEC_BOINFORMATIONDESIGNTOOLREPO_IMPORT_NAME = COLLECTION.new TextLiteral("bridge_spec_boinformationdesigntoolrepo_import_name", "SAP BusinessObjects Information Design Tool (IDT) from repository - Import");
	public static final TextLiteral BRIDGE_SPEC_BOINFORMATIONDESIGNTOOLREPO_IMPORT_DESCRIPTION = COLLECTION.new TextLiteral("bridge_spec_boinformationdesigntoolrepo_import_description", "${BoInformationDesignToolImport.bridge_spec_boinformationdesigntool_import_description}");
	public static final TextLiteral BRIDGE_SPEC_BOINFORMATIONDESIGNTOOLUNX_EXPORT_NAME = COLLECTION.new TextLiteral("bridge_spec_boinformationdesigntoolunx_export_name", "SAP BusinessObjects Information Design Tool (IDT) universe (.unx) - Export");
	public static final TextLiteral BRIDGE_SPEC_BOINFORMATIONDESIGNTOOLUNX_EXPORT_DESCRIPTION = COLLECTION.new TextLiteral("bridge_spec_boinformationdesigntoolunx_export_description", "This ${BridgeLib.export_bridge_name} writes a model as a SAP BusinessObjects universe (.unx) through the Information Design Tool.");
	public static final TextLiteral BRIDGE_SPEC_BOCRYSTALREPORT_IMPORT_NAME = COLLECTION.new TextLiteral("bridge_spec_bocrystalreport_import_name", "SAP BusinessObjects Crystal Reports - Import");
	public static final TextLiteral BRIDGE_SPEC_BOCRYSTALREPORT_IMPORT_DESCRIPTION = COLLECTION.new TextLiteral("bridge_spec_bocrystalreport_import_description", "${BoCrystalReportImport.bridge_spec_bocrystalreport_import_description}");
	public static final TextLiteral BRIDGE_SPEC_BOINFORMATIONDESIGNTOOLUNX_IMPORT_NAME = COLLECTION.new TextLiteral("bridge_spec_boinformationdesigntoolunx_import_name", "SAP BusinessObjects Information Design Tool (IDT) universe (.unx) - Import");
	public static final TextLiteral BRIDGE_SPEC_BOINFORMATIONDESIGNTOOLUNX_IMPORT_DESCRIPTION = COLLECTION.new TextLiteral("bridge_spec_boinformationdesigntoolunx_import_description", "${BoInformationDesignToolImport.bridge_spec_boinformationdesigntool_import_description}");
	public static final TextLiteral BRIDGE_SPEC_BOWEBINTELLIGENCE_IMPORT_NAME = COLLECTION.new TextLiteral("bridge_spec_bowebintelligence_import_name", "SAP BusinessObjects Web Intelligence (WebI) - Import");
	public static final TextLiteral BRIDGE_SPEC_BOWEBINTELLIGENCE_IMPORT_DESCRIPTION = COLLECTION.new TextLiteral("bridge_spec_bowebintelligence_import_description", "${BoWebIntelligenceImport.bridge_spec_bowebintelligence_import_description}");
	public static final TextLiteral BRIDGE_SPEC_CAERWIN9XML_EXPORT_NAME = COLLECTION.new TextLiteral("bridge_spec_caerwin9xml_export_name", "erwin Data Modeler (XML) - Export");
	public static final TextLiteral BRIDGE_SPEC_CAERWIN9XML_EXPORT_DESCRIPTION = COLLECTION.new TextLiteral("bridge_spec_caerwin9xml_export_description", "${CaErwin9XmlExport.bridge_spec_caerwin9xml_export_description}");
	public static final TextLiteral BRIDGE_SPEC_CAERWIN9XML_IMPORT_NAME = COLLECTION.new TextLiteral("bridge_spec_caerwin9xml_import_name", "erwin Data Modeler (XML) - Import");
	public static final TextLiteral BRIDGE_SPEC_CAERWIN9XML_IMPORT_DESCRIPTION = COLLECTION.new TextLiteral("bridge_spec_caerwin9xml_import_description", "This ${BridgeLib.import_bridge_name} reads a data model saved by erwin Data Modeler as XML (or an .erwin file converted through an erwin installation).");
	public static final TextLiteral BRIDGE_SPEC_COBOLCOPYBOOK_IMPORT_NAME = COLLECTION.new TextLiteral("bridge_spec_cobolcopybook_import_name", "COBOL Copybook - Import");
	public static final TextLiteral BRIDGE_SPEC_COBOLCOPYBOOK_IMPORT_DESCRIPTION = COLLECTION.new TextLiteral("bridge_spec_cobolcopybook_import_description", "${CobolCopybookImport.bridge_spec_cobolcopybook_import_description}");
	public static final TextLiteral BRIDGE_SPEC_COGNOSRNFRAMEWORKMANAGER2_IMPORT_NAME = COLLECTION.new TextLiteral("bridge_spec_cognosrnframeworkmanager2_import_name", "IBM Cognos Framework Manager - Import");
	public static final TextLiteral BRIDGE_SPEC_COGNOSRNFRAMEWORKMANAGER2_IMPORT_DESCRIPTION = COLLECTION.new TextLiteral("bridge_spec_cognosrnframeworkmanager2_import_description", "This ${BridgeLib.import_bridge_name} reads an IBM Cognos Framework Manager project (.cpf) or its model XML file: its namespaces, query subjects, query items, relationships and packages.");
	public static final TextLiteral BRIDGE_SPEC_COGNOSRNMODELREPOSITORY_IMPORT_NAME = COLLECTION.new TextLiteral("bridge_spec_cognosrnmodelrepository_import_name", "IBM Cognos Content Manager models - Import");
	public static final TextLiteral BRIDGE_SPEC_COGNOSRNMODELREPOSITORY_IMPORT_DESCRIPTION = COLLECTION.new TextLiteral("bridge_spec_cognosrnmodelrepository_import_description", "This ${BridgeLib.import_bridge_name} reads the published packages and models of an IBM Cognos Content Manager repository.");
	public static final TextLiteral BRIDGE_SPEC_COGNOSRNREPOSITORY_IMPORT_NAME = COLLECTION.new TextLiteral("bridge_spec_cognosrnrepository_import_name", "IBM Cognos Content Manager - Import");
	public static final TextLiteral BRIDGE_SPEC_COGNOSRNREPOSITORY_IMPORT_DESCRIPTION = COLLECTION.new TextLiteral("bridge_spec_cognosrnrepository_import_description", "${NorbeviaRepositoryCommon.bridge_spec_cognosrepository_import_description}");
	public static final TextLiteral BRIDGE_SPEC_COUCHDB_IMPORT_NAME = COLLECTION.new TextLiteral("bridge_spec_couchdb_import_name", "Apache CouchDB - Import");
	public static final TextLiteral BRIDGE_SPEC_COUCHDB_IMPORT_DESCRIPTION = COLLECTION.new TextLiteral("bridge_spec_couchdb_import_description", "${CouchDbImport.bridge_spec_couchdb_import_description}");
	public static final TextLiteral BRIDGE_SPEC_DDLSCRIPTAPACHEHIVEQLIMPORT_CLOUDERAENTERPRISE_NAME = COLLECTION.new TextLiteral("bridge_spec_ddlscriptapachehiveqlimport_clouderaenterprise_name", "Cloudera Enterprise Hadoop Hive SQL DDL - Import");
	public static final TextLiteral BRIDGE_SPEC_DDLSCRIPTAPACHEHIVEQLIMPORT_CLOUDERAENTERPRISE_DESCRIPTION = COLLECTION.new TextLiteral("bridge_spec_ddlscriptapachehiveqlimport_clouderaenterprise_description", "${DdlScriptImport.bridge_spec_ddlscripthiveql_import_description}");
	public static final TextLiteral BRIDGE_SPEC_DDLSCRIPTAPACHEHIVEQLIMPORT_CLOUDERAIMPALA_NAME = COLLECTION.new TextLiteral("bridge_spec_ddlscriptapachehiveqlimport_clouderaimpala_name", "Cloudera Impala Hadoop Hive SQL DDL - Import");
	public static final TextLiteral BRIDGE_SPEC_DDLSCRIPTAPACHEHIVEQLIMPORT_CLOUDERAIMPALA_DESCRIPTION = COLLECTION.new TextLiteral("bridge_spec_ddlscriptapachehiveqlimport_clouderaimpala_description", "${DdlScriptImport.bridge_spec_ddlscripthiveql_import_description}");
	public static final TextLiteral BRIDGE_SPEC_DDLSCRIPTAPACHEHIVEQLIMPORT_HORTONWORKS_NAME = COLLECTION.new TextLiteral("bridge_spec_ddlscriptapachehiveqlimport_hortonworks_name", "Hortonworks Hadoop Hive SQL DDL - Import");
	public static final TextLiteral BRIDGE_SPEC_DDLSCRIPTAPACHEHIVEQLIMPORT_HORTONWORKS_DESCRIPTION = COLLECTION.new TextLiteral("bridge_spec_ddlscriptapachehiveqlimport_hortonworks_description", "${DdlScriptImport.bridge_spec_ddlscripthiveql_import_description}");
	public static final TextLiteral BRIDGE_SPEC_DDLSCRIPTAPACHEHIVEQLIMPORT_MAPR_NAME = COLLECTION.new TextLiteral("bridge_spec_ddlscriptapachehiveqlimport_mapr_name", "MapR Hadoop Hive SQL DDL - Import");
	public static final TextLiteral BRIDGE_SPEC_DDLSCRIPTAPACHEHIVEQLIMPORT_MAPR_DESCRIPTION = COLLECTION.new TextLiteral("bridge_spec_ddlscriptapachehiveqlimport_mapr_description", "${DdlScriptImport.bridge_spec_ddlscripthiveql_import_description}");
	public static final TextLiteral BRIDGE_SPEC_DDLSCRIPTAPACHEHIVEQL_IMPORT_NAME = COLLECTION.new TextLiteral("bridge_spec_ddlscriptapachehiveql_import_name", "Apache Hadoop Hive SQL DDL - Import");
	public static final TextLiteral BRIDGE_SPEC_DDLSCRIPTAPACHEHIVEQL_IMPORT_DESCRIPTION = COLLECTION.new TextLiteral("bridge_spec_ddlscriptapachehiveql_import_description", "${DdlScriptImport.bridge_spec_ddlscripthiveql_import_description}");
	public static final TextLiteral BRIDGE_SPEC_DDLSCRIPTMICROSOFTSQLSERVER_IMPORT_NAME = COLLECTION.new TextLiteral("bridge_spec_ddlscriptmicrosoftsqlserver_import_name", "Microsoft SQL Server SQL DDL - Import");
	public static final TextLiteral BRIDGE_SPEC_DDLSCRIPTMICROSOFTSQLSERVER_IMPORT_DESCRIPTION = COLLECTION.new TextLiteral("bridge_spec_ddlscriptmicrosoftsqlserver_import_description", "${DdlScriptImport.bridge_spec_ddlscriptsqlserver_import_description}");
	public static final TextLiteral BRIDGE_SPEC_DDLSCRIPTORACLE_IMPORT_NAME = COLLECTION.new TextLiteral("bridge_spec_ddlscriptoracle_import_name", "Oracle SQL DDL - Import");
	public static final TextLiteral BRIDGE_SPEC_DDLSCRIPTORACLE_IMPORT_DESCRIPTION = COLLECTION.new TextLiteral("bridge_spec_ddlscriptoracle_import_description", "${DdlScriptImport.bridge_spec_ddlscriptoracle_import_description}");
	public static final TextLiteral BRIDGE_SPEC_DDLSCRIPTTERADATA_IMPORT_NAME = COLLECTION.new TextLiteral("bridge_spec_ddlscriptteradata_import_name", "Teradata SQL DDL - Import");
	public static final TextLiteral BRIDGE_SPEC_DDLSCRIPTTERADATA_IMPORT_DESCRIPTION = COLLECTION.new TextLiteral("bridge_spec_ddlscriptteradata_import_description", "${DdlScriptImport.bridge_spec_ddlscriptteradata_import_description}");
	public static final TextLiteral BRIDGE_SPEC_DDLSCRIPT_IMPORT_NAME = COLLECTION.new TextLiteral("bridge_spec_ddlscript_import_name", "SQL DDL - Import");
	public static final TextLiteral BRIDGE_SPEC_DDLSCRIPT_IMPORT_DESCRIPTION = COLLECTION.new TextLiteral("bridge_spec_ddlscript_import_description", "${DdlScriptImport.bridge_spec_ddlscript_import_description}");
	public static final TextLiteral BRIDGE_SPEC_FILESYSTEM_IMPORT_NAME = COLLECTION.new TextLiteral("bridge_spec_filesystem_import_name", "File System - Import");
	public static final TextLiteral BRIDGE_SPEC_FILESYSTEM_IMPORT_DESCRIPTION = COLLECTION.new TextLiteral("bridge_spec_filesystem_import_description", "${FileSystemImport.bridge_spec_filesystem_import_description}");
	public static final TextLiteral BRIDGE_SPEC_IBMRATIONALDATAARCHITECT_EXPORT_NAME = COLLECTION.new TextLiteral("bridge_spec_ibmrationaldataarchitect_export_name", "IBM InfoSphere Data Architect - Export");
	public static final TextLiteral BRIDGE_SPEC_IBMRATIONALDATAARCHITECT_EXPORT_DESCRIPTION = COLLECTION.new TextLiteral("bridge_spec_ibmrationaldataarchitect_export_description", "This ${BridgeLib.export_bridge_name} writes a model as an IBM InfoSphere (Rational) Data Architect logical or physical data model.");
	public static final TextLiteral BRIDGE_SPEC_IBMRATIONALDATAARCHITECT_IMPORT_NAME = COLLECTION.new TextLiteral("bridge_spec_ibmrationaldataarchitect_import_name", "IBM InfoSphere Data Architect - Import");
	public static final TextLiteral BRIDGE_SPEC_IBMRATIONALDATAARCHITECT_IMPORT_DESCRIPTION = COLLECTION.new TextLiteral("bridge_spec_ibmrationaldataarchitect_import_description", "This ${BridgeLib.import_bridge_name} reads an IBM InfoSphere (Rational) Data Architect logical or physical data model.");
	public static final TextLiteral BRIDGE_SPEC_IBMWISCM8XML_IMPORT_NAME = COLLECTION.new TextLiteral("bridge_spec_ibmwiscm8xml_import_name", "IBM InfoSphere Cognos Content Manager 8 XML - Import");
	public static final TextLiteral BRIDGE_SPEC_IBMWISCM8XML_IMPORT_DESCRIPTION = COLLECTION.new TextLiteral("bridge_spec_ibmwiscm8xml_import_description", "This ${BridgeLib.import_bridge_name} reads the XML export of an IBM InfoSphere Information Server metadata repository.");
	public static final TextLiteral BRIDGE_SPEC_JDBC_IMPORT_NAME = COLLECTION.new TextLiteral("bridge_spec_jdbc_import_name", "JDBC Database - Import");
	public static final TextLiteral BRIDGE_SPEC_JDBC_IMPORT_DESCRIPTION = COLLECTION.new TextLiteral("bridge_spec_jdbc_import_description", "This ${BridgeLib.import_bridge_name} reads the schemas, tables, views, columns, keys, indexes and stored procedures of any database through its JDBC driver (DatabaseMetaData), and the SQL of views and procedures through queries the user gives.");
	public static final TextLiteral BRIDGE_SPEC_JDBCGREENPLUM_IMPORT_NAME = COLLECTION.new TextLiteral("bridge_spec_jdbcgreenplum_import_name", "Greenplum Database (via JDBC) - Import");
	public static final TextLiteral BRIDGE_SPEC_JDBCGREENPLUM_IMPORT_DESCRIPTION = COLLECTION.new TextLiteral("bridge_spec_jdbcgreenplum_import_description", "This ${BridgeLib.import_bridge_name} reads the schemas, tables, views with their SQL, columns, keys, sequences and functions of a Greenplum database from its pg_catalog through the PostgreSQL JDBC driver.");
	public static final TextLiteral BRIDGE_SPEC_JDBCNETEZZA_IMPORT_NAME = COLLECTION.new TextLiteral("bridge_spec_jdbcnetezza_import_name", "IBM Netezza Database (via JDBC) - Import");
	public static final TextLiteral BRIDGE_SPEC_JDBCNETEZZA_IMPORT_DESCRIPTION = COLLECTION.new TextLiteral("bridge_spec_jdbcnetezza_import_description", "${JdbcNetezzaImport.bridge_spec_jdbcnetezza_import_description}");
	public static final TextLiteral BRIDGE_SPEC_JDBCORACLE_IMPORT_NAME = COLLECTION.new TextLiteral("bridge_spec_jdbcoracle_import_name", "Oracle Database (via JDBC) - Import");
	public static final TextLiteral BRIDGE_SPEC_JDBCORACLE_IMPORT_DESCRIPTION = COLLECTION.new TextLiteral("bridge_spec_jdbcoracle_import_description", "${JdbcOracleImport.bridge_spec_jdbcoracle_import_description}");
	public static final TextLiteral BRIDGE_SPEC_JDBCREDSHIFT_IMPORT_NAME = COLLECTION.new TextLiteral("bridge_spec_jdbcredshift_import_name", "Amazon Web Services (AWS) Redshift Database (via JDBC) - Import");
	public static final TextLiteral BRIDGE_SPEC_JDBCREDSHIFT_IMPORT_DESCRIPTION = COLLECTION.new TextLiteral("bridge_spec_jdbcredshift_import_description", "This ${BridgeLib.import_bridge_name} reads the schemas, tables, views and columns of an Amazon Redshift database through its JDBC driver.");
	public static final TextLiteral BRIDGE_SPEC_LOOKER_IMPORT_NAME = COLLECTION.new TextLiteral("bridge_spec_looker_import_name", "Looker - Import");
	public static final TextLiteral BRIDGE_SPEC_LOOKER_IMPORT_DESCRIPTION = COLLECTION.new TextLiteral("bridge_spec_looker_import_description", "${LookerImport.bridge_spec_looker_import_description}");
	public static final TextLiteral BRIDGE_SPEC_MARKLOGIC_IMPORT_NAME = COLLECTION.new TextLiteral("bridge_spec_marklogic_import_name", "MarkLogic - Import");
	public static final TextLiteral BRIDGE_SPEC_MARKLOGIC_IMPORT_DESCRIPTION = COLLECTION.new TextLiteral("bridge_spec_marklogic_import_description", "${MarkLogicImport.bridge_spec_marklogic_import_description}");
	public static final TextLiteral BRIDGE_SPEC_METAINTEGRATIONGLOSSARY_EXPORT_NAME = COLLECTION.new TextLiteral("bridge_spec_metaintegrationglossary_export_name", "Meta Integration Glossary - Export");
	public static final TextLiteral BRIDGE_SPEC_METAINTEGRATIONGLOSSARY_EXPORT_DESCRIPTION = COLLECTION.new TextLiteral("bridge_spec_metaintegrationglossary_export_description", "${MetaIntegrationGlossaryExport.bridge_spec_metaintegrationglossary_export_description}");
	public static final TextLiteral BRIDGE_SPEC_METAINTEGRATIONREPOSITORY_IMPORT_NAME = COLLECTION.new TextLiteral("bridge_spec_metaintegrationrepository_import_name", "Meta Integration Repository (MIR) - Import");
	public static final TextLiteral BRIDGE_SPEC_METAINTEGRATIONMULTIMODELXML_EXPORT_NAME = COLLECTION.new TextLiteral("bridge_spec_metaintegrationmultimodelxml_export_name", "Meta Integration Multi-Model Folder - Export");
	public static final TextLiteral BRIDGE_SPEC_METAINTEGRATIONMULTIMODELXML_EXPORT_DESCRIPTION = COLLECTION.new TextLiteral("bridge_spec_metaintegrationmultimodelxml_export_description", "${MetaIntegrationMultiModelXml.bridge_spec_metaintegrationmultimodelxml_export_description}");
	public static final TextLiteral BRIDGE_SPEC_METAINTEGRATIONREPOSITORY_EXPORT_NAME = COLLECTION.new TextLiteral("bridge_spec_metaintegrationrepository_export_name", "Meta Integration Repository (MIR) - Export");
	public static final TextLiteral BRIDGE_SPEC_METAINTEGRATIONREPOSITORY_EXPORT_DESCRIPTION = COLLECTION.new TextLiteral("bridge_spec_metaintegrationrepository_export_description", "${MetaIntegrationRepository.bridge_spec_metaintegrationrepository_export_description}");
	public static final TextLiteral BRIDGE_SPEC_METAINTEGRATIONREPOSITORY_IMPORT_DESCRIPTION = COLLECTION.new TextLiteral("bridge_spec_metaintegrationrepository_import_description", "This ${BridgeLib.import_bridge_name} reads a model or multi-model from a Meta Integration Repository server through its REST API.");
	public static final TextLiteral BRIDGE_SPEC_MICROSOFTAZUREBLOBSTORAGE_IMPORT_NAME = COLLECTION.new TextLiteral("bridge_spec_microsoftazureblobstorage_import_name", "Microsoft Azure Blob Storage - Import");
	public static final TextLiteral BRIDGE_SPEC_MICROSOFTAZUREBLOBSTORAGE_IMPORT_DESCRIPTION = COLLECTION.new TextLiteral("bridge_spec_microsoftazureblobstorage_import_description", "${MicrosoftAzureBlobStorage.bridge_spec_microsoftazureblobstorage_import_description}");
	public static final TextLiteral BRIDGE_SPEC_MICROSOFTAZUREDATALAKESTORAGE_IMPORT_NAME = COLLECTION.new TextLiteral("bridge_spec_microsoftazuredatalakestorage_import_name", "Microsoft Azure Data Lake Storage - Import");
	public static final TextLiteral BRIDGE_SPEC_MICROSOFTAZUREDATALAKESTORAGE_IMPORT_DESCRIPTION = COLLECTION.new TextLiteral("bridge_spec_microsoftazuredatalakestorage_import_description", "${MicrosoftAzureDataLakeStorage.bridge_spec_microsoftazuredatalakestorage_import_description}");
	public static final TextLiteral BRIDGE_SPEC_MICROSOFTEXCEL_EXPORT_NAME = COLLECTION.new TextLiteral("bridge_spec_microsoftexcel_export_name", "Microsoft Excel - Export");
	public static final TextLiteral BRIDGE_SPEC_MICROSOFTEXCEL_EXPORT_DESCRIPTION = COLLECTION.new TextLiteral("bridge_spec_microsoftexcel_export_description", "${MicrosoftExcelExport.bridge_spec_microsoftexcel_export_description}");
	public static final TextLiteral BRIDGE_SPEC_MICROSOFTEXCEL_IMPORT_NAME = COLLECTION.new TextLiteral("bridge_spec_microsoftexcel_import_name", "Microsoft Excel - Import");
	public static final TextLiteral BRIDGE_SPEC_MICROSOFTEXCEL_IMPORT_DESCRIPTION = COLLECTION.new TextLiteral("bridge_spec_microsoftexcel_import_description", "${MicrosoftExcelImport.bridge_spec_microsoftexcel_import_description}");
	public static final TextLiteral BRIDGE_SPEC_MICROSOFTSQLSERVERIS_IMPORT_NAME = COLLECTION.new TextLiteral("bridge_spec_microsoftsqlserveris_import_name", "Microsoft SQL Server Integration Services (SSIS) Package - Import");
	public static final TextLiteral BRIDGE_SPEC_MICROSOFTSQLSERVERIS_IMPORT_DESCRIPTION = COLLECTION.new TextLiteral("bridge_spec_microsoftsqlserveris_import_description", "${MicrosoftSqlServerIs.bridge_spec_microsoftsqlserveris_import_description}");
	public static final TextLiteral BRIDGE_SPEC_MICROSOFTSQLSERVERREPOSITORYIS_IMPORT_NAME = COLLECTION.new TextLiteral("bridge_spec_microsoftsqlserverrepositoryis_import_name", "Microsoft SQL Server Integration Services (SSIS) Catalog - Import");
	public static final TextLiteral BRIDGE_SPEC_MICROSOFTSQLSERVERREPOSITORYIS_IMPORT_DESCRIPTION = COLLECTION.new TextLiteral("bridge_spec_microsoftsqlserverrepositoryis_import_description", "${MicrosoftSqlServerRepositoryIsDbImport.bridge_spec_microsoftsqlserverrepositoryisdb_import_description}");
	public static final TextLiteral BRIDGE_SPEC_MICROSOFTSQLSERVERAS_IMPORT_NAME = COLLECTION.new TextLiteral("bridge_spec_microsoftsqlserveras_import_name", "Microsoft SQL Server Analysis Services (SSAS) Tabular and Power BI data model - Import");
	public static final TextLiteral BRIDGE_SPEC_MICROSOFTSQLSERVERAS_IMPORT_DESCRIPTION = COLLECTION.new TextLiteral("bridge_spec_microsoftsqlserveras_import_description", "${MicrosoftSqlServerAs.bridge_spec_microsoftsqlserveras_import_description}");
	public static final TextLiteral BRIDGE_SPEC_MICROSOFTSQLSERVERRS_IMPORT_NAME = COLLECTION.new TextLiteral("bridge_spec_microsoftsqlserverrs_import_name", "Microsoft SQL Server Reporting Services (SSRS) - Import");
	public static final TextLiteral BRIDGE_SPEC_MICROSOFTSQLSERVERRS_IMPORT_DESCRIPTION = COLLECTION.new TextLiteral("bridge_spec_microsoftsqlserverrs_import_description", "${MicrosoftSqlServerRsImport.bridge_spec_microsoftsqlserverrs_import_description}");
	public static final TextLiteral BRIDGE_SPEC_COSMOSDB_IMPORT_NAME = COLLECTION.new TextLiteral("bridge_spec_cosmosdb_import_name", "Microsoft Azure Cosmos DB - Import");
	public static final TextLiteral BRIDGE_SPEC_COSMOSDB_IMPORT_DESCRIPTION = COLLECTION.new TextLiteral("bridge_spec_cosmosdb_import_description", "${CosmosDbImport.bridge_spec_cosmosdb_import_description}");
	public static final TextLiteral BRIDGE_SPEC_MONGODB_IMPORT_NAME = COLLECTION.new TextLiteral("bridge_spec_mongodb_import_name", "MongoDB - Import");
	public static final TextLiteral BRIDGE_SPEC_MONGODB_IMPORT_DESCRIPTION = COLLECTION.new TextLiteral("bridge_spec_mongodb_import_description", "${MongoDbImport.bridge_spec_mongodb_import_description}");
	public static final TextLiteral BRIDGE_SPEC_OPENAPI_IMPORT_NAME = COLLECTION.new TextLiteral("bridge_spec_openapi_import_name", "OpenAPI (Swagger) - Import");
	public static final TextLiteral BRIDGE_SPEC_OPENAPI_IMPORT_DESCRIPTION = COLLECTION.new TextLiteral("bridge_spec_openapi_import_description", "${OpenApiImport.bridge_spec_openapi_import_description}");
	public static final TextLiteral BRIDGE_SPEC_OPENSTACKSWIFT_IMPORT_NAME = COLLECTION.new TextLiteral("bridge_spec_openstackswift_import_name", "OpenStack Swift Object Storage - Import");
	public static final TextLiteral BRIDGE_SPEC_OPENSTACKSWIFT_IMPORT_DESCRIPTION = COLLECTION.new TextLiteral("bridge_spec_openstackswift_import_description", "${OpenStackSwiftImport.bridge_spec_openstackswift_import_description}");
	public static final TextLiteral BRIDGE_SPEC_ORACLEBIANSWERS_IMPORT_NAME = COLLECTION.new TextLiteral("bridge_spec_oraclebianswers_import_name", "Oracle Business Intelligence (OBI) Answers - Import");
	public static final TextLiteral BRIDGE_SPEC_ORACLEBIANSWERS_IMPORT_DESCRIPTION = COLLECTION.new TextLiteral("bridge_spec_oraclebianswers_import_description", "${OracleBIAnswersImport.bridge_spec_oraclebianswers_import_description}");
	public static final TextLiteral BRIDGE_SPEC_ORACLEBIEE_IMPORT_NAME = COLLECTION.new TextLiteral("bridge_spec_oraclebiee_import_name", "Oracle Business Intelligence Enterprise Edition (OBIEE) Server - Import");
	public static final TextLiteral BRIDGE_SPEC_ORACLEBIEE_IMPORT_DESCRIPTION = COLLECTION.new TextLiteral("bridge_spec_oraclebiee_import_description", "${OracleBIEEImport.bridge_spec_oraclebiee_import_description}");
	public static final TextLiteral BRIDGE_SPEC_ORACLEDATAINTEGRATOR_IMPORT_NAME = COLLECTION.new TextLiteral("bridge_spec_oracledataintegrator_import_name", "Oracle Data Integrator (ODI) - Import");
	public static final TextLiteral BRIDGE_SPEC_ORACLEDATAINTEGRATOR_IMPORT_DESCRIPTION = COLLECTION.new TextLiteral("bridge_spec_oracledataintegrator_import_description", "${OracleDataIntegratorImport.bridge_spec_oracledataintegrator_import_description}");
	public static final TextLiteral BRIDGE_SPEC_ORACLEDATAINTEGRATOR_EXPORT_NAME = COLLECTION.new TextLiteral("bridge_spec_oracledataintegrator_export_name", "Oracle Data Integrator (ODI) - Export");
	public static final TextLiteral BRIDGE_SPEC_ORACLEDATAINTEGRATOR_EXPORT_DESCRIPTION = COLLECTION.new TextLiteral("bridge_spec_oracledataintegrator_export_description", "${OracleDataIntegratorExport.bridge_spec_oracledataintegrator_export_description}");
	public static final TextLiteral BRIDGE_SPEC_ORACLEWAREHOUSEBUILDEROMB_IMPORT_NAME = COLLECTION.new TextLiteral("bridge_spec_oraclewarehousebuilderomb_import_name", "Oracle Warehouse Builder (OWB) (via OMB Plus) - Import");
	public static final TextLiteral BRIDGE_SPEC_ORACLEWAREHOUSEBUILDEROMB_IMPORT_DESCRIPTION = COLLECTION.new TextLiteral("bridge_spec_oraclewarehousebuilderomb_import_description", "${OracleWarehouseBuilderOmb.bridge_spec_oraclewarehousebuilderomb_import_description}");
	public static final TextLiteral BRIDGE_SPEC_METAINTEGRATIONXML_EXPORT_NAME = COLLECTION.new TextLiteral("bridge_spec_metaintegrationxml_export_name", "Model file - Export");
	public static final TextLiteral BRIDGE_SPEC_METAINTEGRATIONXML_EXPORT_DESCRIPTION = COLLECTION.new TextLiteral("bridge_spec_metaintegrationxml_export_description", "${MetaIntegrationXmlExport.bridge_spec_metaintegrationxml_export_description}");
	public static final TextLiteral BRIDGE_SPEC_QLIKVIEW_IMPORT_NAME = COLLECTION.new TextLiteral("bridge_spec_qlikview_import_name", "QlikView - Import");
	public static final TextLiteral BRIDGE_SPEC_QLIKVIEW_IMPORT_DESCRIPTION = COLLECTION.new TextLiteral("bridge_spec_qlikview_import_description", "${QlikViewImport.bridge_spec_qlikview_import_description}");
	public static final TextLiteral BRIDGE_SPEC_QLIKVIEWFILES_IMPORT_NAME = COLLECTION.new TextLiteral("bridge_spec_qlikviewfiles_import_name", "QlikView files - Import");
	public static final TextLiteral BRIDGE_SPEC_QLIKVIEWFILES_IMPORT_DESCRIPTION = COLLECTION.new TextLiteral("bridge_spec_qlikviewfiles_import_description", "${QlikViewFilesImport.bridge_spec_qlikviewfiles_import_description}");
	public static final TextLiteral BRIDGE_SPEC_SAPR3_IMPORT_NAME = COLLECTION.new TextLiteral("bridge_spec_sapr3_import_name", "SAP R/3 ERP - Import");
	public static final TextLiteral BRIDGE_SPEC_SAPR3_IMPORT_DESCRIPTION = COLLECTION.new TextLiteral("bridge_spec_sapr3_import_description", "${SapR3Import.bridge_spec_sapr3_import_description}");
	public static final TextLiteral BRIDGE_SPEC_TALENDDATAPREPARATION_IMPORT_NAME = COLLECTION.new TextLiteral("bridge_spec_talenddatapreparation_import_name", "Talend Data Preparation - Import");
	public static final TextLiteral BRIDGE_SPEC_TALENDDATAPREPARATION_IMPORT_DESCRIPTION = COLLECTION.new TextLiteral("bridge_spec_talenddatapreparation_import_description", "${TalendDataPreparationImport.bridge_spec_talenddatapreparation_import_description}");
}
