/*
 * Resolves the parts of a parsed SQL expression against the model for the Web Intelligence import.
 * getDstFeature and getDstCondition find or create the destination feature in a classifier.
 * getSrcElements turns a dotted name into column or table elements through the bridge. The bridge
 * and store connection given to the constructor are kept for building those source elements, and
 * two boolean checks decide '*' placement and whether a classifier counts as defined.
 */
package MITI.bridges.bo.webintelligence.Import;

import MITI.expression.analyzer.LookupOptions;
import MITI.expression.analyzer.MIRExpressionAnalyzer;
import MITI.sdk.MIRClass;
import MITI.sdk.MIRClassifier;
import MITI.sdk.MIRCondition;
import MITI.sdk.MIRElement;
import MITI.sdk.MIRElementNamePart;
import MITI.sdk.MIRElementNode;
import MITI.sdk.MIRFeature;
import MITI.sdk.MIRStoreConnection;
import MITI.util.log.MIRLogger;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public class SQLExpressionParser extends MIRExpressionAnalyzer {
   private MIRBoWebIntelligenceImport bridge = null;
   private MIRStoreConnection connection = null;

   public SQLExpressionParser(MIRLogger logger, MIRBoWebIntelligenceImport in_bridge,MIRStoreConnection in_connection) {
      super(logger, 0, 0);
      bridge = in_bridge;
      connection = in_connection;
   }

   /**
    * Position lookup wins; the name lookup runs only when no feature sits at the requested
    * position, so the result is null when both miss.
    */
   public MIRFeature getDstFeature(MIRClassifier dstClassifier, LookupOptions options) {
      MIRFeature dstFeature = null;

      //Try by position first, then by name
      dstFeature = MIRBoWebIntelligenceImport.getFeatureByPosition(dstClassifier, (short)options.getPosition());
      if (dstFeature != null) {
         return dstFeature;
      }

      dstFeature = MIRBoWebIntelligenceImport.getFeatureByName(dstClassifier, options.getName());
     return dstFeature;
   }
   
   public MIRFeature getDstCondition(MIRClassifier classifier) {
      // An existing feature with this name is reused only when it is a condition; any other
      // feature of that name leads to a new condition being added.
      MIRFeature result = classifier.getFeature("SQL CONDITION");

      // 84 is the condition element type
      if((result == null) || (result.isInstanceOf((short) 84) == false)) {
         MIRCondition condition = new MIRCondition();
         condition.setName("SQL CONDITION");
         classifier.addFeatureUniqueName(condition, '_');
         // The position is set after the add, so it equals the new feature count: a classifier
         // with 3 features gets the condition at position 4.
         condition.setPosition((short)classifier.getFeatureCount());
         result = condition;
      }

      return result;
   }

   /**
    * Name parts are read by position, and the last part is always the element's own name; earlier
    * parts are qualifiers.
    */
   public void getSrcElements(MIRElementNode srcNode, Collection<MIRClassifier> srcClassifiers, Collection<MIRElement> srcElements) {
      short destinationElementType = srcNode.getDestinationElementType();
      
      List parts = srcNode.getElementNamePartByPosition();
      int partsCount = parts.size();
      
      String column = "";
      String tableName = "";
      String schemaName = "";
      String connectionName = "";
   
      // 77 is the column element type
      if (destinationElementType == 77)
      {
        //    [[]].[[]].[[]].[[]]
        if (partsCount == 4)
        {
          // For example, four parts such as conn.schema.tbl.col fill all four fields, while two
          // parts are read as connection then column.
          connectionName = ((MIRElementNamePart)parts.get(0)).getName();
          schemaName = ((MIRElementNamePart)parts.get(1)).getName();
          tableName = ((MIRElementNamePart)parts.get(2)).getName();
          column = ((MIRElementNamePart)parts.get(3)).getName();
        }
        else if (partsCount == 3)
        {
          connectionName = ((MIRElementNamePart)parts.get(0)).getName();
          schemaName = ((MIRElementNamePart)parts.get(1)).getName();
          column = ((MIRElementNamePart)parts.get(2)).getName();        
        }
        else if (partsCount == 2)
        {
          connectionName = ((MIRElementNamePart)parts.get(0)).getName();
          column = ((MIRElementNamePart)parts.get(1)).getName();
        }
        else if (partsCount == 1)
        {
          column = ((MIRElementNamePart)parts.get(0)).getName();
        }
   
        // Only the column name is passed on, and one column is created per source classifier, so
        // three classifiers add three elements and an empty collection adds none.
        Iterator<MIRClassifier> i = srcClassifiers.iterator();
        while(i.hasNext())
        {
          MIRClassifier classifier = i.next();
          srcElements.add(bridge.createColumn(classifier, column));
        }
      }
      // 75 is the table element type
      else if (destinationElementType == 75)
      {
         // Unlike the column case, two parts here mean schema then table, and a connection name is
         // taken only when three parts are given.
         if (partsCount == 3) {
            connectionName = ((MIRElementNamePart)parts.get(0)).getName();
            schemaName = ((MIRElementNamePart)parts.get(1)).getName();
            tableName = ((MIRElementNamePart)parts.get(2)).getName();
         }
         else if (partsCount == 2) {
            schemaName = ((MIRElementNamePart)parts.get(0)).getName();
            tableName = ((MIRElementNamePart)parts.get(1)).getName();
         }
         else if (partsCount == 1) {
            tableName = ((MIRElementNamePart)parts.get(0)).getName();
         }
   
         // The table is built on the parser's own store connection, not on any source classifier.
         srcElements.add(bridge.createTable(connection, schemaName, tableName));
      }
   }
   

   public boolean isStarCandidate(MIRFeature in_dstFeature, boolean in_isObjectPlaceholder) {
     // A placeholder short-circuits before in_dstFeature is read, so the feature type is checked
     // only for non-placeholders.
     if(in_isObjectPlaceholder == true) {
       //a '*' node is localised over a object/placeholder ...
        return true;
      }

      if(in_dstFeature.getElementType() == 84) {
         //a condition feature is not considered a possible destination
         //of a '*' node
         return false;
      }

      return true;
   }

   public boolean isClassifierDefined(MIRClassifier classifier)
   {
      // Only MIRClass instances are treated as undefined; every other value, including null,
      // returns true.
      if (classifier instanceof MIRClass)
      {
         return false;
      }
      return true;
   }

}
