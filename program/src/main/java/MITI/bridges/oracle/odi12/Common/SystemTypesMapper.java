/*
 * Maps ODI technologies and their data types onto MIR system types and the generic SQL type
 * converter. When the class loads, a static block adds technology-code entries to the inherited
 * code-to-system-type map. initDataTypeConverter must run before any conversion. It sets both
 * static fields that convertToGenericSQL and getGenericSqlTypeConverterInstance read.
 */
package MITI.bridges.oracle.odi12.Common;

import MITI.MIRException;
import MITI.bridges.datatypelib.MIRDataStoreVersion;
import MITI.bridges.datatypelib.MIRDataTypeConverter;
import MITI.bridges.oracle.odi.common.utils.AbstractSystemTypesMapper;
import MITI.messages.MIRModelBridge.BLIB;

import oracle.odi.core.persistence.IOdiEntityManager;
import oracle.odi.domain.adapter.topology.IDataType;
import oracle.odi.domain.topology.OdiDataType;
import oracle.odi.domain.topology.OdiTechnology;

public class SystemTypesMapper extends AbstractSystemTypesMapper {

    
    static {
            
            // MAPPING_GENERIC and Undefined both resolve to the same generic SQL system type.
            odiTechnologCodeToMirSystenTypeMap.put("MAPPING_GENERIC", "ORACLE_DATA_INTEGRATOR_API.GENERIC_SQL");
            odiTechnologCodeToMirSystenTypeMap.put("IBM_DB2_400", "AS/400");
            odiTechnologCodeToMirSystenTypeMap.put("JMS_QUEUE_XML", "ORACLE_DATA_INTEGRATOR.JMS_QUEUE_XML");
            odiTechnologCodeToMirSystenTypeMap.put("SUNOPSIS_API", "ORACLE_DATA_INTEGRATOR_API.SUNOPSIS_ENGINE");
            odiTechnologCodeToMirSystenTypeMap.put("Undefined", "ORACLE_DATA_INTEGRATOR_API.GENERIC_SQL");            
        }    	    	
    
    
    public static MIRDataTypeConverter genericSqlTypeConverter = null;

    
    @Override
    protected MIRDataTypeConverter getTypeConverterImpl(OdiTechnology odiTechnology, String dataTypeName) {        
        return getTypeConverter(getTechnologyCode(odiTechnology), dataTypeName);
    }

    
    public static void initDataTypeConverter(IOdiEntityManager em) throws MIRException{
        genericSqlTypeConverter = new MIRDataTypeConverter(new MIRDataStoreVersion("ORACLE_DATA_INTEGRATOR_API.GENERIC_SQL", 0,0,0), "ORACLE_DATA_INTEGRATOR_API");        
        // The technology is found by a fixed global id. If it is absent, genericSqlTechnology
        // keeps its previous value, which is null on first use, and convertToGenericSQL needs it
        // set.
        OdiTechnology gsTechnology = (OdiTechnology) em.findByGlobalId(OdiTechnology.class, "115686d1-a77b-3df6-8dcf-f81fded88dee");
        if (gsTechnology != null){
            genericSqlTechnology = gsTechnology;
        }
    }

    private static OdiTechnology genericSqlTechnology = null;

    /**
     * Starts from the generic technology's ANYDATA type, but that is returned only when sourceDT
     * is null. Otherwise the result is the source type's conversion to the generic technology, or
     * null when no conversion exists; that null case is logged.
     */
    public static IDataType convertToGenericSQL(IDataType sourceDT) {
        
        
        IDataType anyDataDT = genericSqlTechnology.getDataType("ANYDATA");
        
        
        if (sourceDT != null) {
            anyDataDT = sourceDT.getConvertedDataType(genericSqlTechnology);
            if (anyDataDT == null) {
                BLIB.DBG_DEBUG.log("Can't convert datatype "+sourceDT.getName() + " to generic type. Please verify datatypes mapping for technology '" + sourceDT.getTechnologyName()+"'");
            }
        }
        return anyDataDT;
    }    
    
    @Override
    protected OdiDataType convertToGenericDataType(OdiDataType sourceDT) {    
        return (OdiDataType)convertToGenericSQL(sourceDT);
    }
    
    /**
     * The external converter is ignored. The result is the converter built by
     * initDataTypeConverter, which is null before that call.
     */
    @Override
    protected MIRDataTypeConverter getGenericSqlTypeConverterInstance(MIRDataTypeConverter externalConverter) {    
        return genericSqlTypeConverter;
    }    
    
}
