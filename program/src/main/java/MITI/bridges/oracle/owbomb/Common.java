package MITI.bridges.oracle.owbomb;

/**
 * Settings shared by the OWB object trees of a run.
 */
public class Common {
   /**
    *  Debug run (log level 6): the objects keep their processing messages.
    */
   static public boolean smvIsDebug = false;
}
