package MITI.bridges.atreemap;

import MITI.MIRException;

import java.util.ArrayList;

/**
 * A node of a tree that is mapped in passes: each pass processes the nodes not completed yet (a node
 * may add children, or wait for other nodes to complete first) until the whole branch is complete or
 * a pass completes nothing.
 */
public abstract class MapObject {
   protected MapObject imvOwner;
   protected ArrayList<MapObject> imvChildren = new ArrayList<MapObject>();
   protected boolean imvIsNodeCompleted = false;
   protected boolean imvIsBranchCompleted = false;

   //--------------------------------------------------------------------------------
   // A condition a node meets
   //--------------------------------------------------------------------------------
   public static abstract class MapSearchKey {
      public abstract boolean matches(MapObject aObject);
   }

   public static class MapSearchKeyByNodeCompleted extends MapSearchKey {
      protected boolean imvCompleted;
      public MapSearchKeyByNodeCompleted(boolean aCompleted){ imvCompleted = aCompleted; }
      public boolean matches(MapObject aObject){ return aObject.getIsNodeCompleted() == imvCompleted; }
   }

   public MapObject(MapObject aOwner){
      imvOwner = aOwner;
      if (aOwner != null){
         aOwner.imvChildren.add(this);
      }
   }

   public MapObject getOwner(){ return imvOwner; }
   public boolean getIsNodeCompleted(){ return imvIsNodeCompleted; }
   public boolean getIsBranchCompleted(){ return imvIsBranchCompleted; }

   //--------------------------------------------------------------------------------
   // Processes the node; false to wait for a later pass
   //--------------------------------------------------------------------------------
   protected abstract boolean processNode() throws MIRException;

   //--------------------------------------------------------------------------------
   // One pass over the branch: the node, then its children (those it has just added included);
   // returns the count of nodes completed
   //--------------------------------------------------------------------------------
   public int processTree() throws MIRException {
      int count = 0;
      if (!imvIsNodeCompleted && processNode()){
         imvIsNodeCompleted = true;
         count++;
      }
      boolean completed = imvIsNodeCompleted;
      for (int i = 0; i < imvChildren.size(); i++){
         MapObject child = imvChildren.get(i);
         if (!child.imvIsBranchCompleted){
            count += child.processTree();
         }
         completed &= child.imvIsBranchCompleted;
      }
      imvIsBranchCompleted = completed;
      return count;
   }

   //--------------------------------------------------------------------------------
   // Adds the nodes of the branch meeting all the keys to aResult, in pre-order
   //--------------------------------------------------------------------------------
   public ArrayList<Object> selectInTree(ArrayList<Object> aResult, MapSearchKey[] aKeys){
      boolean matches = true;
      for (MapSearchKey key : aKeys){
         matches &= key.matches(this);
      }
      if (matches){
         aResult.add(this);
      }
      for (MapObject child : imvChildren){
         child.selectInTree(aResult, aKeys);
      }
      return aResult;
   }
}
