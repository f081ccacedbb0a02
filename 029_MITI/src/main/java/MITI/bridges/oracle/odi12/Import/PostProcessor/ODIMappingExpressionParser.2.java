package MITI.bridges.oracle.odi12.Import.PostProcessor;

import MITI.EtlBridgeLib.DesignTreeProcessor;
import MITI.EtlBridgeLib.parsing.MappingExpressionParser;
import MITI.messages.MIRModelBridge.BLIB;
import MITI.messages.MIROracleDataIntegrator.MBI_ODI;
import MITI.sdk.MIRClassifier;
import MITI.sdk.MIRClassifierMap;
import MITI.sdk.MIRDiModel;
import MITI.sdk.MIRElementNamePart;
import MITI.sdk.MIRElementNode;
import MITI.sdk.MIRFeature;
import MITI.sdk.MIRFeatureMap;
import MITI.sdk.MIRObject;
import MITI.sdk.MIRQueryTable;
import MITI.sdk.MIRSqlQuery;
import MITI.sdk.MIRTransformationDataSet;

import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.SortedSet;

/**
 * Splits element names in ODI expressions into feature, classifier, schema and database parts by
 * checking them against the source classifiers of the enclosing feature map.
 */
public class ODIMappingExpressionParser extends MappingExpressionParser
{

    public ODIMappingExpressionParser(DesignTreeProcessor dtProcessor, int IntervalMvRelPolicy, int dbDialectType)
    {
        super(dtProcessor, IntervalMvRelPolicy, dbDialectType);
    }

    class ODINameParts extends MappingExpressionParser.ElementNameParts
    {
        public ODINameParts(MIRElementNode element)
        {
            super(element);
        }

        /**
         * Starts at the node's parent, so the node itself is never returned. Yields the nearest
         * enclosing feature map, or null.
         */
        private MIRFeatureMap getParentFeatureMap(MIRElementNode node)
        {
            MIRObject ftrToPrcs = node;
            do
            {
                ftrToPrcs = ftrToPrcs.getParent();
                // 78 is the object type of a feature map
                if (ftrToPrcs != null && (ftrToPrcs.isInstanceOf((short) 78)))
                {
                    return (MIRFeatureMap) ftrToPrcs;
                }
            }
            while (ftrToPrcs != null);
            
            return null;
        }

        @SuppressWarnings("unchecked")
        private Set<MIRClassifier> getSourceClassifiersOfFeatureMap(MIRFeatureMap fmap)
        {
            // A set, so a classifier feeding several source features appears once.
            Set<MIRClassifier> classifiers = new HashSet<MIRClassifier>();
            SortedSet<MIRFeature> features = (SortedSet<MIRFeature>) (SortedSet<?>) fmap.getSourceFeatures();
            for (MIRFeature feature : features)
                classifiers.add((MIRClassifier)feature.getParent());
            return classifiers;
        }

        public void parse()
        {
            BLIB.DBG_DEBUG.log("Getting name parts for " + node.getName());
            @SuppressWarnings("unchecked")
            List<MIRElementNamePart> parts = node.getElementNamePartByPosition();

            // Parts are read from the last one backwards, and missing leading parts become "".
            // E.g. parts SCH, EMP, ID give name ID, object EMP, schema SCH, and "" for database
            // and server. At least one part is expected.
            int i = parts.size() - 1;
            String name = parts.get(i--).getName();
            String object = (i < 0) ? "" : parts.get(i--).getName();
            String schema = (i < 0) ? "" : parts.get(i--).getName();
            String database = (i < 0) ? "" : parts.get(i--).getName();
            String server = (i < 0) ? "" : parts.get(i--).getName();

            MIRFeatureMap parentFeatureMap = getParentFeatureMap(node);
            MIRClassifierMap classifierMap =  parentFeatureMap != null ? parentFeatureMap.getClassifierMap() : null;

            // With no enclosing classifier map, none of the name fields are assigned here.
            if (classifierMap == null)
            {
                return;
            }
            // For a table function output target, only feature and classifier are assigned; schema
            // and database are left alone.
            if(classifierMap.getDestinationClassifier().getNativeType().equals("TABLEFUNCTION_OUTPUT"))
            {
                this.featureName = name;
                this.classifierName = object;
                return;
            }

            boolean assignedInExpressionDatastore = false;
            boolean assignedQualifiedInExpressionDatastore = false;
            boolean assignedInExpressionOutputSignatureDatastore = false;
            boolean assignedInExpressionOutputSignatureParent = false;
            boolean assignedInExpressionTableFunction = false;

            if (parentFeatureMap != null)
            {
                Set<MIRClassifier> sourceClassifiers = getSourceClassifiersOfFeatureMap(parentFeatureMap);
                Iterator<MIRClassifier> iter = sourceClassifiers.iterator();
                MIRClassifier sourceClassifier = null;
                
                while(iter.hasNext())
                {
                    sourceClassifier = iter.next();
                    String sourceName = sourceClassifier.getName();
                    String nativeType = sourceClassifier.getNativeType();
                    
                    if (nativeType.equals("DATASTORE"))
                    {
                        //Expressions Matching
                        if(sourceName.equals(object))
                        {
                            if (sourceClassifier.getFeature(name) != null)
                                assignedInExpressionDatastore = true;
                        }
                        // Also matches classifiers whose own name already carries the schema, such
                        // as "SCH.EMP".
                        if(sourceName.equals(schema + "." + object))
                        {
                            if (sourceClassifier.getFeature(name) != null)
                                assignedQualifiedInExpressionDatastore = true;
                        }
                    }

                    // Output signature features are named "<signature>.<column>". The first test
                    // matches "PARENT.SIG.COL" written in full. The second matches "PARENT.COL"
                    // against any signature under PARENT.
                    if (nativeType.equals("OUTPUTSIGNATURE"))
                    {
                        String parentName = sourceClassifier.getParent().getName();
                        if(parentName.equals(schema)  && sourceClassifier.getName().equals(object) &&
                           (sourceClassifier.getFeature(object + "." + name) != null))
                        {
                            assignedInExpressionOutputSignatureDatastore = true;
                            this.featureName = name;
                            this.classifierName = object;
                        }
                        
                        if(parentName.equals(object) &&
                           (sourceClassifier.getFeature(sourceClassifier.getName() + "." + name) != null))
                        {
                            assignedInExpressionOutputSignatureParent = true;
                            this.featureName = name;
                            this.classifierName = sourceClassifier.getName();
                        }
                    }

                    if (nativeType.equals("TABLEFUNCTION_OUTPUT"))
                    {
                        if(sourceClassifier.getParent().getName().equals(object))
                        {
                            assignedInExpressionTableFunction = true;
                            this.featureName = name;
                            this.classifierName = sourceName;
                        }
                    }
                }

                // Counts how many kinds of source matched. Several matches are only logged as
                // ambiguous. Resolution still goes ahead, with plain datastore first, then
                // qualified datastore, then whatever the loop assigned.
                int sourceOptions = (assignedInExpressionDatastore ? 1 : 0) +
                        (assignedQualifiedInExpressionDatastore ? 1 : 0) +
                        (assignedInExpressionOutputSignatureDatastore ? 1 : 0) + 
                        (assignedInExpressionOutputSignatureParent ? 1 : 0) + 
                        (assignedInExpressionTableFunction ? 1 : 0);
   
                if (sourceOptions > 1)
                {
                    MBI_ODI.MSG_ELEMENT_SOURCE_AMBIGUOUS.log(node.getName());
                }
            }

            if (assignedInExpressionDatastore)
            {
                this.featureName = name;
                this.classifierName = object;
                this.schemaName = schema;
                this.dbName = database;
            }
            else if (assignedQualifiedInExpressionDatastore)
            {
                // For a schema-qualified classifier each qualifier shifts up one level. E.g.
                // "DB.SCH.EMP.ID" gives classifier "SCH.EMP", schema "DB", and the server part (""
                // here) as database.
                this.featureName = name;
                this.classifierName = schema + "." + object;
                this.schemaName = database;
                this.dbName = server;
            }
            else
            {
                // When no source matched, the parts are taken by position, as for a plain
                // datastore.
                if (!assignedInExpressionOutputSignatureDatastore && !assignedInExpressionOutputSignatureParent && !assignedInExpressionTableFunction)
                {
                    this.featureName = name;
                    this.classifierName = object;
                    this.schemaName = schema;
                    this.dbName = database;
                }
            }
            // Any "@" in the original text drops the schema and database qualifiers.
            if(node.getOriginalText().contains("@"))
            {
                schemaName="";
                dbName="";
            }

        }
    }

    @Override
    protected ElementNameParts getElementNameParts(MIRElementNode node)
    {
        return new ODINameParts(node);
    }

    /**
     * Names starting with "#" are the sequence parameters built as "#<qualified name>_NEXTVAL" or
     * "_CURRVAL", so their query tables get the SEQUENCE native type.
     */
    @Override
    protected void onNewQueryTable(MIRQueryTable table)
    {
        if(table.getName().startsWith("#"))
            table.setNativeType("SEQUENCE");
    }

    @Override
    protected MIRTransformationDataSet retQueryTable(String schemaName,
            String name)
    {
        // Sequence names get no data set.
        if (name.startsWith("#"))
        {
            return null; // skip query tables that are sequences
        }
        // Without a classifier map, only the inherited lookup applies.
        MIRClassifierMap classifierMap = fm.getClassifierMap();
        if (classifierMap == null)
            return super.retQueryTable(schemaName, name);

        // When the name is not a direct source of the map, the root model's SQL query is searched.
        // An unqualified name is looked up as a sub-query output, and a schema-qualified one as
        // the input data set "schema.name". If neither is found, the inherited lookup runs.
        MIRClassifier sourceClassifier = classifierMap.getSourceClassifier(name);
        if (sourceClassifier == null)
        {
            MIRDiModel rootModel = (MIRDiModel) classifierMap.getRootModel();
            MIRSqlQuery sqlQuery = rootModel.getSqlQuery();
            // resolve sub-query output, or input table when qualified by schema
            if (schemaName == null || schemaName.isEmpty())
            {
                MIRSqlQuery subQuery = sqlQuery.getSubSqlQuery(name);
                if (subQuery != null)
                {
                    MIRTransformationDataSet set = subQuery.getOutputTransformationDataSet(name);
                    if (set != null)
                    {
                        return set;
                    }
                }
            }
            else
            {
                MIRTransformationDataSet set = sqlQuery.getInputTransformationDataSet(schemaName + "." + name);
                if (set != null)
                {
                    return set;
                }
            }
        }
        return super.retQueryTable(schemaName, name);
    }
    
}
