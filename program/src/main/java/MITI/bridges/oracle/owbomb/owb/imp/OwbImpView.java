/*
 * Maps a view like a table, but into an SQL view entity that carries its query text. DESCRIPTION
 * and QUERY are read in one call, and attributes come from the inherited retrieveColumn. It reads
 * no keys and makes no foreign-key nodes, and because it sets the classifier, it can serve as a
 * mapping's bound object.
 */
package MITI.bridges.oracle.owbomb.owb.imp;

import MITI.MIRException;
import MITI.bridges.oracle.owbomb.owb.OwbEngine;
import MITI.sdk.MIRSQLViewAttribute;
import MITI.sdk.MIRSQLViewEntity;

import java.util.ArrayList;

/**
 * A view of a module: its columns and its query.
 */
public class OwbImpView extends OwbImpTable {

   public OwbImpView(OwbImpModule aOwner, OwbEngine aEngine, String aName){
      super(aOwner, aEngine, aName);
   }

   /**
    * VIEW replaces TABLE in every command the inherited helpers build, for example VIEW 'V' COLUMN
    * 'C'.
    */
   protected String getOmbObject(){
      return "VIEW '" + imvName + "'";
   }

   protected boolean processOwbNode() throws MIRException {
      OwbImpModule module = (OwbImpModule)imvOwner;
      imvEngine.changeContext(module.getOwbPath());
      ArrayList<String> values = imvEngine.retrieveProperties(getOmbObject(), new String[] {"DESCRIPTION", "QUERY"});
      MIRSQLViewEntity view = new MIRSQLViewEntity();
      view.setName(imvName);
      view.setDescription(values.get(0));
      view.setViewStatement(values.get(1));
      for (String column : imvEngine.executeList("OMBRETRIEVE " + getOmbObject() + " GET COLUMNS")){
         MIRSQLViewAttribute attribute = new MIRSQLViewAttribute();
         retrieveColumn(module, column, attribute);
         view.addFeature(attribute);
      }
      module.getPackage().addNamespaceElement(view);
      imvClassifier = view;
      return true;
   }
}
