package oracle.odi.core.persistence;

import java.util.Collection;

/**
 * Stand-in for the ODI SDK's entity manager (the SDK is served by no registry): it finds repository
 * objects by type, numeric id and global id. The stand-in's repository file implements it.
 */
public interface IOdiEntityManager {

	<T> Collection<T> findAll(Class<T> type);

	/** The object of this type with this numeric id, or null. */
	<T> T findById(Class<T> type, Object id);

	/** The object of this type with this global id, or null. */
	<T> T findByGlobalId(Class<T> type, String globalId);

	OdiFinder getFinder(Class<?> type);
}
