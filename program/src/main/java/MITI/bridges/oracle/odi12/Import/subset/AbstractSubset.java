/*
 * Holds the state every subset processor shares: the repository, this object's id and global id,
 * its context, and the subset that called it. The caller references form a chain from each nested
 * subset back to the first, which isUsedInExecutionLine walks to spot a cycle. Subclasses reach
 * the entity manager through the repository.
 */
package MITI.bridges.oracle.odi12.Import.subset;

import MITI.bridges.oracle.odi.common.AbstractSubsetBase;
import MITI.bridges.oracle.odi.common.utils.BridgeUtils;

import oracle.odi.core.persistence.IOdiEntityManager;
import oracle.odi.domain.topology.OdiContext;

/**
 * Class defines the base structure for a subset<br/>
 * 
 */
public abstract class AbstractSubset extends AbstractSubsetBase
        implements ISubsetProcessor {

    protected RepositorySubset repository;

    protected Long contextId;

    protected String contextGlobalId = null;

    /**
     * Null for the first subset; a null caller ends the chain walk in isUsedInExecutionLine.
     */
    protected AbstractSubset caller;

    protected Long id;

    protected String globalId = null;

    /**
     * Static, so one value is shared by every subset in the process.
     */
    public static boolean isExecRepositoryDetected;

    /**
     * Constructor for AbstractSubset.<br/>
     * 
     * @param repository
     *            an instance of RepositorySubset
     * @param id
     *            odi id
     * @param globalId
     *            odi globalid
     * @param contextId
     *            context id
     * @param contextGlobalId
     *            context global id
     * @param caller
     *            the calling subset
     */
    public AbstractSubset(
            RepositorySubset repository,
            Long id,
            String globalId,
            Long contextId,
            String contextGlobalId,
            AbstractSubset caller) {
        this.repository = repository;
        this.id = id;
        this.contextId = contextId;
        this.caller = caller;
        this.globalId = globalId;
        this.contextGlobalId = contextGlobalId;
    }

    /**
     * Resolves a numeric context id to its global id through the entity manager, independent of
     * this subset's own context fields.
     */
    public String getContextGlobalId(Long contextId) {
        OdiContext ctx = (OdiContext)getEntityManager().findById(OdiContext.class, contextId);
        return ctx.getGlobalId();
    }

    protected IOdiEntityManager getEntityManager() {
        return repository.getEntityManager();
    }

    /**
     * Walks from the calling subset up through its callers. A match needs an equal id and the same
     * runtime class, so a subset type repeated with an equal id anywhere up the line counts as
     * circular; different classes with the same id do not. Example: mapping A calls reusable
     * mapping B, which calls B again; the walk finds B and returns true.
     */
    protected static boolean isUsedInExecutionLine(AbstractSubset callingObject, AbstractSubset newObject) {
        AbstractSubset o = callingObject;
        while (o != null) {
            if (o.id.equals(newObject.id) &&
                    o.getClass().equals(newObject.getClass())) {
                BridgeUtils.debugMsg("Found circular references from object " + newObject.caller
                        .getClass().getSimpleName() + " (" + newObject.caller.id + ") to object " + newObject
                        .getClass().getSimpleName() + " (" + newObject.id + ")");
                return true;
            }
            o = o.caller;
        }
        return false;
    }

    public AbstractSubset getCaller() {
        return this.caller;
    }

    public Long getContextId() {
        return this.contextId;
    }

    public String getContextGlobalId() {
        return this.contextGlobalId;
    }
}
