/*
 * Maps one foreign key of a table once the table it references is completed. The first pass reads
 * REFERENCED_TABLE and REFERENCED_KEY through the engine and caches them, so later passes skip
 * that query. Each pass looks up the referenced node under the owning module's path and returns
 * false with a waiting message until that node is done. The referenced class's key of that name
 * then becomes the candidate key of a foreign key built on the owning table's columns.
 */
package MITI.bridges.oracle.owbomb.owb.imp;

import MITI.MIRException;
import MITI.bridges.oracle.owbomb.owb.OwbEngine;
import MITI.sdk.MIRCandidateKey;
import MITI.sdk.MIRClass;
import MITI.sdk.MIRForeignKey;
import MITI.sdk.MIRKey;

import java.util.ArrayList;

/**
 * A foreign key of a table: it waits until the table it references (REFERENCED_TABLE, in the same
 * module) is mapped, then references its key REFERENCED_KEY.
 */
public class OwbImpForeignKey extends OwbImpObject {
   protected ArrayList<String> imvValues;

   public OwbImpForeignKey(OwbImpTable aOwner, OwbEngine aEngine, String aName){
      super(aOwner, aEngine, aName);
   }

   protected boolean processOwbNode() throws MIRException {
      OwbImpTable table = (OwbImpTable)imvOwner;
      OwbImpObject module = (OwbImpObject)table.getOwner();
      if (imvValues == null){
         imvEngine.changeContext(module.getOwbPath());
         imvValues = imvEngine.retrieveProperties(table.getOmbObject() + " FOREIGN_KEY '" + imvName + "'", new String[] {"REFERENCED_TABLE", "REFERENCED_KEY"});
      }
      // The referenced table is looked up in the same module: with module path /P/M and
      // REFERENCED_TABLE ORDERS, the path is /P/M/ORDERS.
      String referencedPath = module.getOwbPath() + "/" + imvValues.get(0);
      OwbImpObject referenced = findCompleted(referencedPath);
      if (referenced == null){
         imvMessage = "It waits for " + referencedPath;
         return false;
      }
      MIRKey key = referenced instanceof OwbImpTable && ((OwbImpTable)referenced).getClassifier() instanceof MIRClass
         ? ((MIRClass)((OwbImpTable)referenced).getClassifier()).getKey(imvValues.get(1)) : null;
      // A referenced view has no MIRClass classifier, so it ends here like a missing or
      // non-candidate key, and processNode then marks this node skipped.
      if (!(key instanceof MIRCandidateKey)){
         throw new MIRException("No key " + imvValues.get(1) + " in " + referencedPath);
      }
      // The context is set again because other nodes change it between passes; retrieveKey reads
      // the key's COLUMNS relative to the module.
      imvEngine.changeContext(module.getOwbPath());
      MIRForeignKey foreignKey = (MIRForeignKey)table.retrieveKey((MIRClass)table.getClassifier(), "FOREIGN_KEY", imvName, new MIRForeignKey());
      foreignKey.addCandidateKey((MIRCandidateKey)key);
      return true;
   }
}
