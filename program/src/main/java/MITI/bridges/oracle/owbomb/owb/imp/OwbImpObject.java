package MITI.bridges.oracle.owbomb.owb.imp;

import MITI.MIRException;
import MITI.bridges.atreemap.MapObject;
import MITI.bridges.oracle.owbomb.owb.OwbEngine;
import MITI.messages.MIROracleWarehouseBuilderOmb.MBC_OWB;
import MITI.sdk.MIRContent;
import MITI.sdk.MIRModel;

import java.util.ArrayList;

/**
 * An OWB object of the imported project tree: it retrieves itself through OMB*Plus and maps itself
 * to MIR, possibly over several passes when it waits for the objects it references.
 */
public abstract class OwbImpObject extends MapObject {
   protected OwbEngine imvEngine;
   protected String    imvName;
   /**
    *  Why the node waits, or why it was skipped.
    */
   protected String    imvMessage;
   protected boolean   imvIsSkipped = false;
   /**
    *  Content and model the node saves, where it makes a model of its own.
    */
   protected MIRContent imvContent;
   protected MIRModel   imvModel;

   //--------------------------------------------------------------------------------
   // Finds a node by its OWB path (case ignored)
   //--------------------------------------------------------------------------------
   public static class MapSearchKeyByOwbPath extends MapSearchKey {
      protected String imvPath;
      public MapSearchKeyByOwbPath(String aPath){ imvPath = aPath; }
      public boolean matches(MapObject aObject){ return ((OwbImpObject)aObject).getOwbPath().equalsIgnoreCase(imvPath); }
   }

   public OwbImpObject(OwbImpObject aOwner, OwbEngine aEngine, String aName){
      super(aOwner);
      imvEngine = aEngine;
      imvName = aName;
   }

   public String getName(){ return imvName; }

   public String getOwbPath(){
      return (imvOwner != null ? ((OwbImpObject)imvOwner).getOwbPath() : "") + "/" + imvName;
   }

   public OwbImpProject getProject(){
      return imvOwner != null ? ((OwbImpObject)imvOwner).getProject() : (OwbImpProject)this;
   }

   //--------------------------------------------------------------------------------
   // The node of the OWB path once it is completed and not skipped, else null
   //--------------------------------------------------------------------------------
   public OwbImpObject findCompleted(String aOwbPath){
      ArrayList<Object> found = getProject().selectInTree(new ArrayList<Object>(), new MapSearchKey[] {
         new MapSearchKeyByOwbPath(aOwbPath), new MapSearchKeyByNodeCompleted(true)
      });
      for (Object node : found){
         if (!((OwbImpObject)node).imvIsSkipped){
            return (OwbImpObject)node;
         }
      }
      return null;
   }

   //--------------------------------------------------------------------------------
   // A node the OWB engine fails on is skipped; the project itself fails the import
   //--------------------------------------------------------------------------------
   protected boolean processNode() throws MIRException {
      try {
         return processOwbNode();
      }
      catch (MIRException e){
         if (imvOwner == null){
            throw e;
         }
         imvIsSkipped = true;
         imvMessage = e.getMessage();
         MBC_OWB.MSG_ID_OBJECT_IS_SKIPPED.log(new Object[] {getOwbPath(), imvMessage});
         return true;
      }
   }

   //--------------------------------------------------------------------------------
   // Retrieves and maps the object; false to wait for a later pass (imvMessage tells why)
   //--------------------------------------------------------------------------------
   protected abstract boolean processOwbNode() throws MIRException;
}
