/*
 * Maps one table into a class in its module's design package. A single pass reads the description
 * and builds one attribute per column, with its type made by the module. It adds the primary key
 * as the primary candidate key and each unique key as a candidate key. Each foreign key gets a
 * node of its own, so it can wait for the table it references. getOmbObject names the object in
 * every OMB command, and the view subclass overrides it and the pass while reusing retrieveColumn
 * and retrieveKey.
 */
package MITI.bridges.oracle.owbomb.owb.imp;

import MITI.MIRException;
import MITI.bridges.oracle.owbomb.owb.OwbEngine;
import MITI.sdk.MIRAttribute;
import MITI.sdk.MIRCandidateKey;
import MITI.sdk.MIRClass;
import MITI.sdk.MIRClassifier;
import MITI.sdk.MIRFeature;
import MITI.sdk.MIRKey;

import java.util.ArrayList;

/**
 * A table of a module with its columns and keys; its foreign keys are nodes of their own, as they
 * wait for the tables they reference.
 */
public class OwbImpTable extends OwbImpObject {
   /**
    * retrieveColumn reads these by index, from 0 for DATATYPE to 5 for DESCRIPTION, so the order
    * must stay as it is.
    */
   static public final String[] smcColumnProperties = {"DATATYPE", "LENGTH", "PRECISION", "SCALE", "NOT_NULL", "DESCRIPTION"};

   protected MIRClassifier imvClassifier;

   public OwbImpTable(OwbImpModule aOwner, OwbEngine aEngine, String aName){
      super(aOwner, aEngine, aName);
   }

   public MIRClassifier getClassifier(){ return imvClassifier; }

   //--------------------------------------------------------------------------------
   // OMB name of the object in its module, e.g. TABLE 'CUSTOMERS'
   //--------------------------------------------------------------------------------
   protected String getOmbObject(){
      return "TABLE '" + imvName + "'";
   }

   protected boolean processOwbNode() throws MIRException {
      OwbImpModule module = (OwbImpModule)imvOwner;
      // Every query below names the table relative to its module, so the module path must be the
      // context first.
      imvEngine.changeContext(module.getOwbPath());
      MIRClass table = new MIRClass();
      table.setName(imvName);
      table.setDescription(imvEngine.retrieveProperties(getOmbObject(), new String[] {"DESCRIPTION"}).get(0));
      for (String column : imvEngine.executeList("OMBRETRIEVE " + getOmbObject() + " GET COLUMNS")){
         MIRAttribute attribute = new MIRAttribute();
         retrieveColumn(module, column, attribute);
         table.addFeature(attribute);
      }
      // Keys come after the columns because retrieveKey finds key columns by name among the
      // attributes already added.
      for (String key : imvEngine.executeList("OMBRETRIEVE " + getOmbObject() + " GET PRIMARY_KEY")){
         table.addPrimaryCandidateKey((MIRCandidateKey)retrieveKey(table, "PRIMARY_KEY", key, new MIRCandidateKey()));
      }
      for (String key : imvEngine.executeList("OMBRETRIEVE " + getOmbObject() + " GET UNIQUE_KEYS")){
         retrieveKey(table, "UNIQUE_KEY", key, new MIRCandidateKey());
      }
      // These nodes only register here; they later read this table's class through getClassifier,
      // which is set at the end of this pass.
      for (String key : imvEngine.executeList("OMBRETRIEVE " + getOmbObject() + " GET FOREIGN_KEYS")){
         new OwbImpForeignKey(this, imvEngine, key);
      }
      // The class is published only after all columns and keys have succeeded, so a failing key
      // leaves the package untouched.
      module.getPackage().addNamespaceElement(table);
      imvClassifier = table;
      return true;
   }

   //--------------------------------------------------------------------------------
   // Name, type, nullability and description of a column
   //--------------------------------------------------------------------------------
   protected void retrieveColumn(OwbImpModule aModule, String aColumn, MIRFeature aAttribute) throws MIRException {
      ArrayList<String> values = imvEngine.retrieveProperties(getOmbObject() + " COLUMN '" + aColumn + "'", smcColumnProperties);
      aAttribute.setName(aColumn);
      aAttribute.addType(aModule.makeType(values.get(0), imvEngine.getOmbInt(values.get(1)), imvEngine.getOmbInt(values.get(2)), imvEngine.getOmbInt(values.get(3))));
      // NOT_NULL true makes the attribute required, and false makes it optional.
      aAttribute.setOptional(!imvEngine.getOmbBool(values.get(4)));
      aAttribute.setDescription(values.get(5));
   }

   //--------------------------------------------------------------------------------
   // A key of the table on the columns its COLUMNS property lists
   //--------------------------------------------------------------------------------
   public MIRKey retrieveKey(MIRClass aTable, String aKeyType, String aKey, MIRKey aMirKey) throws MIRException {
      String columns = imvEngine.retrieveProperties(getOmbObject() + " " + aKeyType + " '" + aKey + "'", new String[] {"COLUMNS"}).get(0);
      aMirKey.setName(aKey);
      // Primary and unique keys are marked unique; a foreign key passes through unchanged.
      if (aMirKey instanceof MIRCandidateKey){
         ((MIRCandidateKey)aMirKey).setUniqueKey(true);
      }
      // COLUMNS is one comma-separated string whose names are trimmed, so "ID, LINE" gives a key
      // on ID and then LINE.
      for (String column : columns.split(",")){
         MIRAttribute attribute = (MIRAttribute)aTable.getFeatureByName(column.trim());
         // A missing column throws, and processNode then skips this table or the calling
         // foreign-key node.
         if (attribute == null){
            throw new MIRException(aKeyType + " " + aKey + ": no column " + column.trim());
         }
         aMirKey.addAttribute(attribute);
      }
      aTable.addKey(aMirKey);
      return aMirKey;
   }
}
