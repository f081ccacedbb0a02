package oracle.odi.domain.adapter.topology;

import oracle.odi.domain.topology.OdiTechnology;

/** Stand-in for the ODI SDK adapter interface of a data type (the SDK is served by no registry). */
public interface IDataType {

	String getName();

	String getDdlPattern();

	String getTechnologyName();

	IDataType getConvertedDataType(OdiTechnology technology);
}
