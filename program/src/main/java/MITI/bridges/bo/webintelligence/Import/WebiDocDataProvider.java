package MITI.bridges.bo.webintelligence.Import;

/**
 * A data provider of a Web Intelligence document as the CMS lists it (SI_WEBI_DOC_PROPERTIES): its
 * id and name, and the id and name of the data source it reads.
 */
public class WebiDocDataProvider
{
	private final String id;
	private final String name;
	private final String dataSourceId;
	private final String dataSourceName;

	public WebiDocDataProvider(String id, String name, String dataSourceId, String dataSourceName)
	{
		this.id = id;
		this.name = name;
		this.dataSourceId = dataSourceId;
		this.dataSourceName = dataSourceName;
	}

	public String getId()
	{
		return id;
	}

	public String getName()
	{
		return name;
	}

	public String getDataSourceId()
	{
		return dataSourceId;
	}

	public String getDataSourceName()
	{
		return dataSourceName;
	}
}
