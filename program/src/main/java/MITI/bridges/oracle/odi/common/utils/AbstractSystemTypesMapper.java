package MITI.bridges.oracle.odi.common.utils;

import MITI.MIRException;
import MITI.bridges.datatypelib.MIRDataTypeConverter;
import MITI.messages.MIRModelBridge.BLIB;

import java.util.HashMap;
import java.util.Map;

import oracle.odi.domain.topology.OdiDataType;
import oracle.odi.domain.topology.OdiTechnology;

/**
 * Maps the ODI technologies (by code) to the program's system types, and gives the data type
 * converter of a technology. Each ODI version adds its codes and hooks; the running import sets
 * its mapper with createInstance.
 */
public abstract class AbstractSystemTypesMapper {
    /** ODI technology code to the program's system type. */
    protected static final Map<String, String> odiTechnologCodeToMirSystenTypeMap = new HashMap<String, String>();

    static {
        odiTechnologCodeToMirSystenTypeMap.put("ORACLE", "ORACLE");
        odiTechnologCodeToMirSystenTypeMap.put("MICROSOFT_SQL_SERVER", "MICROSOFT SQL SERVER");
        odiTechnologCodeToMirSystenTypeMap.put("IBM_DB2_UDB", "IBM DB2 UDB");
        odiTechnologCodeToMirSystenTypeMap.put("POSTGRESQL", "POSTGRESQL");
        odiTechnologCodeToMirSystenTypeMap.put("MYSQL", "MYSQL");
        odiTechnologCodeToMirSystenTypeMap.put("TERADATA", "TERADATA");
        odiTechnologCodeToMirSystenTypeMap.put("HYPERSONIC_SQL", "ANSI SQL");
        odiTechnologCodeToMirSystenTypeMap.put("FILE", "FILE");
        odiTechnologCodeToMirSystenTypeMap.put("XML", "XML");
    }

    private static AbstractSystemTypesMapper instance = null;
    /** The converters made, by system type. */
    private static final Map<String, MIRDataTypeConverter> converters = new HashMap<String, MIRDataTypeConverter>();

    public static void createInstance(AbstractSystemTypesMapper mapper) {
        instance = mapper;
    }

    /**
     * The converter of a technology (by code) and a data type or datastore name (for the log);
     * null for a technology with no system type.
     */
    public static MIRDataTypeConverter getTypeConverter(String technologyCode, String name) {
        String systemType = odiTechnologCodeToMirSystenTypeMap.get(technologyCode);
        if (systemType == null) {
            BLIB.DBG_DEBUG.log("No system type for technology '" + technologyCode + "' of " + name);
            return null;
        }
        try {
            MIRDataTypeConverter converter = converters.get(systemType);
            if (converter == null) {
                converter = BridgeUtils.getTypeConverter(systemType, 0, 0, 0, "ORACLE_DATA_INTEGRATOR_API");
                converters.put(systemType, converter);
            }
            return converter;
        } catch (MIRException e) {
            BLIB.DBG_DEBUG.log(e, "No type converter for " + systemType);
            return null;
        }
    }

    /**
     * The converter of the types of a technology: its own, else the generic SQL converter for the
     * data type converted to the generic SQL technology.
     */
    public static MIRDataTypeConverter getTypeConverter(OdiTechnology technology, OdiDataType dataType) {
        String name = dataType == null ? technology.getName() : dataType.getName();
        MIRDataTypeConverter converter = instance.getTypeConverterImpl(technology, name);
        if (converter == null && dataType != null && instance.convertToGenericDataType(dataType) != null)
            converter = instance.getGenericSqlTypeConverterInstance(null);
        return converter;
    }

    /** The code the map knows a technology by. */
    protected static String getTechnologyCode(OdiTechnology technology) {
        return technology.getInternalName();
    }

    protected abstract MIRDataTypeConverter getTypeConverterImpl(OdiTechnology odiTechnology, String dataTypeName);

    protected abstract OdiDataType convertToGenericDataType(OdiDataType sourceDT);

    protected abstract MIRDataTypeConverter getGenericSqlTypeConverterInstance(MIRDataTypeConverter externalConverter);
}
