package MITI.bridges.SapR3.Objects;

/**
 * The dictionary tables the download function module returns, one row stream each. Offline, each
 * is the file "<TableName>.txt" of the metadata folder: one row a line, columns separated by tabs.
 */
public enum R3RepositoryStructure {
	SystemInfo, SoftwareComponents, Hierarchies, ApplicationComponent, ApplicationComponentHierarchy, Package,
	Domain, DomainValues, DataElement, Documentation, Table, TablePackageIndex, TableField, SecondaryIndexHeader,
	SecondaryIndexesField, ForeignKeyField, AggregateHeader, AggregateField, ViewsDirectory, ViewsTables,
	ViewsCondition, FunctionGroup, FunctionGroupDocumentation, Function, EntityTables, EntityViews, Program, Class,
	Transaction, TransactionPrograms, TransactionParameters, IDoctypes, BaseIDoctypes;

	public String TableName() {
		return name();
	}
}
