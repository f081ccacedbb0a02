/*
 * Base for subsets that can be flagged executable: it records the is12c constructor flag as
 * isRuntimeItem, and setExecutable() returns the same object so callers can chain process().
 */
package MITI.bridges.oracle.odi12.Import.subset;

public abstract class AbstractExecutableSubset extends AbstractSubset
{
	protected boolean isRuntimeItem = false;
	protected boolean isExecutable = false;
	
	public AbstractExecutableSubset(RepositorySubset repository, Long id, String globalId, Long contextId, String contextGlobalId, AbstractSubset parent, boolean is12c)
	{
		super(repository, id, globalId, contextId, contextGlobalId, parent);
		
		this.isRuntimeItem = is12c;
	}
	
	public ISubsetProcessor setExecutable()
	{
		isExecutable = true;
		
		return this;
	}
}
