/*
 * Turns one mapping into a data integration model in two stages. The first pass lists the table
 * operators with their bound objects and the connections as SOURCE/TARGET pairs, then caches them
 * on the node. Every pass then checks that each bound table is completed, and returns false with a
 * waiting message if one is not. Once all are ready, each operator gets a data set under a store
 * connection named after its table's module. Each connection then adds to one classifier map per
 * target operator and one feature map per target attribute, and the model is kept with a design
 * content in the module's folder.
 */
package MITI.bridges.oracle.owbomb.owb.imp;

import MITI.MIRException;
import MITI.bridges.oracle.owbomb.Util;
import MITI.bridges.oracle.owbomb.owb.OwbEngine;
import MITI.sdk.MIRClassifier;
import MITI.sdk.MIRClassifierMap;
import MITI.sdk.MIRConnectionDataAttribute;
import MITI.sdk.MIRConnectionDataSet;
import MITI.sdk.MIRConnectionNamespace;
import MITI.sdk.MIRDiDesignContent;
import MITI.sdk.MIRDiModel;
import MITI.sdk.MIRFeature;
import MITI.sdk.MIRFeatureMap;
import MITI.sdk.MIRStoreConnection;

import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * A mapping of a module: its table operators, each bound to a table or view of the project
 * (BOUND_OBJECT: MODULE/TABLE, or TABLE of the mapping's module), and its connections from a source
 * operator's attribute to a target operator's attribute (SOURCE and TARGET: OPERATOR.ATTRIBUTE). It
 * waits until the bound tables are mapped, then makes a data integration model: a store connection a
 * module, holding the bound tables as data sets, a classifier map a target operator and a feature map
 * a target attribute, whose operation names its sources (TABLE.COLUMN).
 */
public class OwbImpMapping extends OwbImpObject {
   /**
    *  Bound object (MODULE/TABLE) of each operator.
    */
   protected LinkedHashMap<String, String> imvOperators;
   /**
    *  SOURCE and TARGET of each connection.
    */
   protected ArrayList<String[]> imvConnections;

   public OwbImpMapping(OwbImpModule aOwner, OwbEngine aEngine, String aName){
      super(aOwner, aEngine, aName);
   }

   protected boolean processOwbNode() throws MIRException {
      OwbImpModule module = (OwbImpModule)imvOwner;
      String mapping = "MAPPING '" + imvName + "'";
      // Only the first pass queries the engine; later passes reuse both collections.
      if (imvOperators == null){
         imvEngine.changeContext(module.getOwbPath());
         imvOperators = new LinkedHashMap<String, String>();
         for (String operator : imvEngine.executeList("OMBRETRIEVE " + mapping + " GET TABLE_OPERATORS")){
            String bound = imvEngine.retrieveProperties(mapping + " TABLE_OPERATOR '" + operator + "'", new String[] {"BOUND_OBJECT"}).get(0);
            // A bound object without a slash is a table of this mapping's own module: in module
            // SALES, CUSTOMERS becomes SALES/CUSTOMERS, while STAGE/CUSTOMERS is kept as it is.
            imvOperators.put(operator, bound.indexOf('/') < 0 ? module.getName() + "/" + bound : bound);
         }
         imvConnections = new ArrayList<String[]>();
         for (String connection : imvEngine.executeList("OMBRETRIEVE " + mapping + " GET CONNECTIONS")){
            // Each connection becomes a two-element array in the order asked, index 0 holding
            // SOURCE and index 1 holding TARGET, both in the form OPERATOR.ATTRIBUTE.
            imvConnections.add(imvEngine.retrieveProperties(mapping + " CONNECTION '" + connection + "'", new String[] {"SOURCE", "TARGET"}).toArray(new String[2]));
         }
      }

      // The bound tables, once mapped
      LinkedHashMap<String, OwbImpTable> tables = new LinkedHashMap<String, OwbImpTable>();
      for (String operator : imvOperators.keySet()){
         // Bindings are relative to the project, whose path has no owner prefix, so this gives
         // paths such as /PROJ/SALES/CUSTOMERS.
         String path = getProject().getOwbPath() + "/" + imvOperators.get(operator);
         OwbImpObject table = findCompleted(path);
         // A view node is also an OwbImpTable, so views count as bound tables; a node that is
         // skipped or not yet completed makes this pass return false.
         if (!(table instanceof OwbImpTable)){
            imvMessage = "It waits for " + path;
            return false;
         }
         tables.put(operator, (OwbImpTable)table);
      }

      MIRDiModel model = new MIRDiModel();
      model.setName(imvName);
      model.addMetadataOrigin(getProject().getBridge().generateMetadataOrigin());
      LinkedHashMap<String, MIRConnectionDataSet> dataSets = new LinkedHashMap<String, MIRConnectionDataSet>();
      // Two operators bound to the same table share one data set, because getDataSet finds it
      // again by name in the module's namespace.
      for (String operator : imvOperators.keySet()){
         dataSets.put(operator, getDataSet(model, tables.get(operator)));
      }

      LinkedHashMap<String, MIRClassifierMap> classifierMaps = new LinkedHashMap<String, MIRClassifierMap>();
      LinkedHashMap<MIRFeature, MIRFeatureMap> featureMaps = new LinkedHashMap<MIRFeature, MIRFeatureMap>();
      // With no connections the model still holds the data sets, but no maps.
      for (String[] connection : imvConnections){
         MIRConnectionDataSet source = dataSets.get(operatorOf(connection[0]));
         MIRConnectionDataSet target = dataSets.get(operatorOf(connection[1]));
         MIRFeature sourceFeature = source == null ? null : source.getFeatureByName(attributeOf(connection[0]));
         MIRFeature targetFeature = target == null ? null : target.getFeatureByName(attributeOf(connection[1]));
         // An unknown operator or attribute fails the whole mapping, and processNode then marks it
         // skipped.
         if (sourceFeature == null || targetFeature == null){
            throw new MIRException("Connection " + connection[0] + " -> " + connection[1] + ": no such operator attribute");
         }
         // All connections into one target operator land in one classifier map, whose destination
         // is that operator's data set.
         MIRClassifierMap classifierMap = classifierMaps.get(operatorOf(connection[1]));
         if (classifierMap == null){
            classifierMap = new MIRClassifierMap();
            classifierMap.setName(operatorOf(connection[1]));
            classifierMap.addDestinationClassifier(target);
            model.addClassifierMap(classifierMap);
            classifierMaps.put(operatorOf(connection[1]), classifierMap);
         }
         // A source data set is added once, however many of its attributes feed the target.
         if (!classifierMap.containsSourceClassifier(source)){
            classifierMap.addSourceClassifier(source);
         }
         MIRFeatureMap featureMap = featureMaps.get(targetFeature);
         // The source is named by its data set, that is its table name and not the operator name,
         // for example ORDERS.ID.
         String operation = source.getName() + "." + sourceFeature.getName();
         if (featureMap == null){
            featureMap = new MIRFeatureMap();
            featureMap.setName(targetFeature.getName());
            featureMap.addDestinationFeature(targetFeature);
            featureMap.setOperation(operation);
            classifierMap.addFeatureMap(featureMap);
            featureMaps.put(targetFeature, featureMap);
         }
         else {
            // A further source for the same target attribute is appended: ORDERS.ID and then
            // ITEMS.ORDER_ID give "ORDERS.ID, ITEMS.ORDER_ID".
            featureMap.setOperation(featureMap.getOperation() + ", " + operation);
         }
      }
      // The model and content are set only after every step has succeeded, so a pass that throws
      // leaves nothing for saveProject to write.
      imvModel = model;

      MIRDiDesignContent content = new MIRDiDesignContent();
      content.setName(imvName);
      // The content goes into the folder of the mapping's own module, even when its tables belong
      // to other modules.
      module.getFolder().addFolderContent(content);
      imvContent = content;
      return true;
   }

   //--------------------------------------------------------------------------------
   // The data set of a bound table, in the store connection of its module (made once)
   //--------------------------------------------------------------------------------
   protected MIRConnectionDataSet getDataSet(MIRDiModel aModel, OwbImpTable aTable){
      // The store connection and its namespace both take the module's name, and the model is
      // searched by that name first, so every table of one module shares them.
      String moduleName = ((OwbImpObject)aTable.getOwner()).getName();
      MIRStoreConnection connection = aModel.getStoreConnection(moduleName);
      if (connection == null){
         connection = new MIRStoreConnection();
         connection.setName(moduleName);
         connection.setSystemType("ORACLE");
         aModel.addStoreConnection(connection);
         MIRConnectionNamespace namespace = new MIRConnectionNamespace();
         namespace.setName(moduleName);
         connection.addConnectionNamespace(namespace);
      }
      MIRConnectionNamespace namespace = connection.getConnectionNamespace(moduleName);
      // The lookup uses the node name and creation uses the classifier name; both come from the
      // same imvName in OwbImpTable and OwbImpView.
      MIRConnectionDataSet dataSet = (MIRConnectionDataSet)namespace.getNamespaceElement(aTable.getName());
      if (dataSet == null){
         MIRClassifier table = aTable.getClassifier();
         dataSet = new MIRConnectionDataSet();
         dataSet.setName(table.getName());
         namespace.addNamespaceElement(dataSet);
         // Only column names are copied into data attributes; types, keys and descriptions stay in
         // the module's store model.
         for (java.util.Iterator<MIRFeature> it = table.getFeatureIterator(); it.hasNext();){
            MIRFeature column = it.next();
            MIRConnectionDataAttribute attribute = new MIRConnectionDataAttribute();
            attribute.setName(column.getName());
            dataSet.addFeature(attribute);
         }
      }
      return dataSet;
   }

   static protected String operatorOf(String aOperatorAttribute){
      // Gives the text before the last dot, or an empty result when there is no dot: A.B.COL gives
      // A.B, and COL gives nothing.
      return aOperatorAttribute.substring(0, Math.max(aOperatorAttribute.lastIndexOf('.'), 0));
   }

   static protected String attributeOf(String aOperatorAttribute){
      // Gives the text after the last dot, or the whole string when there is none: A.B.COL gives
      // COL.
      return aOperatorAttribute.substring(aOperatorAttribute.lastIndexOf('.') + 1);
   }
}
