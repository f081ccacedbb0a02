/*
 * Maps one module into a store model and a folder, and creates the child nodes that fill them. A
 * single pass reads the module's description from the project context and builds the store model
 * with one design package, to which table and view nodes later add their classifiers. It then
 * switches to the module's own context to list its tables, views and mappings and make a node for
 * each. makeType shares one derived type per distinct type text within the model.
 */
package MITI.bridges.oracle.owbomb.owb.imp;

import MITI.MIRException;
import MITI.bridges.oracle.owbomb.owb.OwbEngine;
import MITI.sdk.MIRDerivedType;
import MITI.sdk.MIRDesignPackage;
import MITI.sdk.MIRFolder;
import MITI.sdk.MIRStoreContent;
import MITI.sdk.MIRStoreModel;

/**
 * An Oracle module of the project: a folder holding the store model of its tables and views, and
 * the models of its mappings.
 */
public class OwbImpModule extends OwbImpObject {
   protected MIRFolder imvFolder;
   protected MIRDesignPackage imvPackage;

   public OwbImpModule(OwbImpProject aOwner, OwbEngine aEngine, String aName){
      super(aOwner, aEngine, aName);
   }

   public MIRFolder getFolder(){ return imvFolder; }
   public MIRDesignPackage getPackage(){ return imvPackage; }
   public MIRStoreModel getStoreModel(){ return (MIRStoreModel)imvModel; }

   protected boolean processOwbNode() throws MIRException {
      OwbImpProject project = getProject();
      // ORACLE_MODULE is named relative to the project, so this query needs the project context;
      // the child listings below need the module context instead.
      imvEngine.changeContext(project.getOwbPath());
      String description = imvEngine.retrieveProperties("ORACLE_MODULE '" + imvName + "'", new String[] {"DESCRIPTION"}).get(0);

      MIRStoreModel model = new MIRStoreModel();
      model.setName(imvName);
      model.setDescription(description);
      model.setSystemType("ORACLE");
      model.addMetadataOrigin(project.getBridge().generateMetadataOrigin());
      imvPackage = new MIRDesignPackage();
      imvPackage.setName(imvName);
      model.addDesignPackage(imvPackage);
      imvModel = model;

      imvEngine.changeContext(getOwbPath());
      // Children only register with this owner here; when they run, they rely on the package and
      // store model set above.
      for (String table : imvEngine.executeList("OMBLIST TABLES")){
         new OwbImpTable(this, imvEngine, table);
      }
      for (String view : imvEngine.executeList("OMBLIST VIEWS")){
         new OwbImpView(this, imvEngine, view);
      }
      for (String mapping : imvEngine.executeList("OMBLIST MAPPINGS")){
         new OwbImpMapping(this, imvEngine, mapping);
      }

      imvFolder = new MIRFolder();
      imvFolder.setName(imvName);
      project.getFolder().addFolderContent(imvFolder);
      MIRStoreContent content = new MIRStoreContent();
      content.setName(imvName);
      content.setDescription(description);
      imvFolder.addFolderContent(content);
      imvContent = content;
      return true;
   }

   //--------------------------------------------------------------------------------
   // The type of a column: e.g. VARCHAR2(100), NUMBER(10,2), made once a model
   //--------------------------------------------------------------------------------
   public MIRDerivedType makeType(String aDataType, int aLength, int aPrecision, int aScale){
      // A positive precision wins over length, and scale shows only when positive: NUMBER with
      // precision 10 and scale 2 gives NUMBER(10,2), VARCHAR2 with length 100 gives VARCHAR2(100),
      // and DATE with all zeros gives DATE.
      int length = aPrecision > 0 ? aPrecision : aLength;
      String name = aDataType + (length > 0 ? "(" + length + (aScale > 0 ? "," + aScale : "") + ")" : "");
      // Columns with the same type text share the derived type already in the model.
      if (imvModel.getType(name) instanceof MIRDerivedType){
         return (MIRDerivedType)imvModel.getType(name);
      }
      MIRDerivedType type = new MIRDerivedType();
      type.setName(name);
      type.setDataType(aDataType);
      // The native type keeps the full text with length and scale, while the data type keeps only
      // the bare name.
      type.setNativeDataType(type.getName());
      type.setLength(length);
      type.setScale(aScale);
      imvModel.addType(type);
      return type;
   }
}
