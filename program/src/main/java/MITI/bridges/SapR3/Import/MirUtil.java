/*
 * Declares the model operations the SAP R/3 object containers depend on: finding and importing
 * data types, reading and writing user-defined properties, and filling classifier and feature
 * maps. An implementation is passed into container methods such as initDomains and initBaseIDoc.
 */
package MITI.bridges.SapR3.Import;

import MITI.bridges.datatypelib.MIRDataTypeConverter;
import MITI.sdk.MIRAttribute;
import MITI.sdk.MIRBaseType;
import MITI.sdk.MIRClass;
import MITI.sdk.MIRClassifier;
import MITI.sdk.MIRClassifierMap;
import MITI.sdk.MIRDerivedType;
import MITI.sdk.MIRDesignPackage;
import MITI.sdk.MIRElement;
import MITI.sdk.MIRFeature;
import MITI.sdk.MIRFeatureMap;
import MITI.sdk.MIRModel;

/**
 * Provides an abstraction on the methods used to interact with MIR.
 */
public interface MirUtil {
    public MIRBaseType getBaseType(MIRModel model, String name);

    /**
     * Callers pass null for the context and may pass a length and scale of 0, as initBaseIDoc does
     * for the "undefined" type.
     */
    public MIRDerivedType importDatatype(MIRModel model, String sapDataType, int length, int scale, MIRDesignPackage context);

    public MIRDataTypeConverter getMirTypeConverter();

    public MIRClassifierMap getClassifierMap(MIRClassifier classifier);

    public MIRFeatureMap getFeatureMap(MIRFeature feature);

    public void addSourceFeature(MIRFeatureMap featureMap, MIRFeature feature);

    public void addSourceClassifier(MIRClassifierMap classifierMap, MIRClassifier classifier);

    public String getStrUdp(MIRModel model, MIRElement element, String key);

    public void setUdp(MIRModel model, MIRElement element, String key, String value);

    public void setUdp(MIRModel model, MIRElement element, String key, Boolean value);

    public MIRAttribute getFeature(MIRClass mirClass, String name);
}
