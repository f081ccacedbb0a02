/*
 * Exercises three pieces the ODI import relies on: parsing of content ids of the form
 * prefix_number, the ContextEvaluator record of which design content runs which, and CacheManager,
 * which reuses an imported model until the source object's last change date moves. The cache test
 * chains real pieces. A repository login yields an OdiModel, and a MIR mix file and an MIMBCache
 * are installed as the static cache environment. Separate CacheManager instances then store and
 * reload content. The after-each step resets that static environment and the shared ODI instance.
 */
package MITI.bridges.oracle.odi.common;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import MITI.bridges.cache.MIMBCache;
import MITI.bridges.oracle.odi.Import.AbstractMetadataImporter.ContextEvaluator;
import MITI.bridges.oracle.odi.Import.cache.CacheManager;
import MITI.bridges.oracle.odi.Import.cache.CacheableObjectAbstract;
import MITI.bridges.oracle.odi.common.utils.BridgeUtils;
import MITI.sdk.MIRDate;
import MITI.sdk.MIRDiDesignContent;
import MITI.sdk.MIRStoreContent;
import MITI.sdk.MIRStoreModel;
import MITI.sdk.mix.MIRMixManager;
import oracle.odi.domain.model.OdiModel;
import oracle.odi.domain.support.AbstractRepositoryEntity;

/** The rules of the ODI framework that the import's jobs rest on: content ids, executions, the cache. */
class OdiFrameworkTest {

	@TempDir
	Path tmp;

	@AfterEach
	void clear() {
		// Both the cache environment and the ODI instance are static, so both are reset to keep
		// one test's cache or login out of the next.
		CacheManager.setMIRCacheEnv(null, null);
		BridgeUtils.closeOdiInstance();
		System.clearProperty("odi.repository");
	}

	@Test
	void contentIdsGiveTheirTypeAndNumberAndPrAllAsksForEveryProject() {
		// An id splits at the underscore, so Mappings_7 gives prefix Mappings and number 7.
		AbstractSubsetBase.Identifier id = AbstractSubsetBase.parseId("Mappings_7");
		assertEquals("Mappings", id.prefix);
		assertEquals(7L, id.number);
		// Surrounding spaces are trimmed, and ALL in place of a number gives a null number rather
		// than a null result.
		id = AbstractSubsetBase.parseId(" PR_ALL ");
		assertEquals("PR", id.prefix);
		assertNull(id.number);
		// An id without an underscore, or with nothing before it, is rejected with null.
		assertNull(AbstractSubsetBase.parseId("PR12"));
		assertNull(AbstractSubsetBase.parseId("_12"));
		// The PR_ALL check ignores case and looks at every entry of the array; PR_ALLX does not
		// count, so the whole id must match.
		assertTrue(AbstractSubsetBase.isAllProjectRequested(new String[] { "MD_3", "pr_all" }));
		assertFalse(AbstractSubsetBase.isAllProjectRequested(new String[] { "PR_1", "PR_ALLX" }));
	}

	@Test
	void anExecutionIsFoundByItsStepElseByTheIdOfWhatItRuns() {
		ContextEvaluator evaluator = new ContextEvaluator();
		MIRDiDesignContent pkg = content("PKG"), mapping = content("MAP"), scenario = content("SCN");
		// The same package, step and mapping are registered twice, yet the lookup below finds one
		// entry.
		evaluator.registerNewExecution(pkg, "step-1", mapping, "ctx");
		evaluator.registerNewExecution(pkg, "step-1", mapping, "ctx");
		// This overload takes no step: the scenario runs the package itself.
		evaluator.registerNewExecution(scenario, pkg, "ctx");
		assertEquals(1, evaluator.getExecutionEntry(pkg, "step-1", null).size());
		// An execution registered with a step is found only by that step, so step-2 finds nothing
		// even though MAP is the id of what step-1 runs.
		assertTrue(evaluator.getExecutionEntry(pkg, "step-2", "MAP").isEmpty());
		// An execution registered without a step is found by the id of the executed content,
		// whatever step is asked.
		assertSame(pkg, evaluator.getExecutionEntry(scenario, "any", "PKG").get(0).executed);
		// Lookups start from the executor; the mapping itself runs nothing, so it finds nothing.
		assertTrue(evaluator.getExecutionEntry(mapping, "step-1", "PKG").isEmpty());
	}

	@Test
	void aModelIsTakenFromTheCacheUntilItsObjectChanges() throws Exception {
		System.setProperty("odi.repository", Path.of(getClass().getResource("/odi/repository.xml").toURI()).toString());
		OdiModel odiModel = BridgeUtils.getOdiInstance("jdbc:oracle:thin:@localhost:1521/ODIREPO", "oracle.jdbc.OracleDriver", "ODI_MASTER",
				"master1", "WORKREP", "SUPERVISOR", "sunopsis").createEntityManager().findById(OdiModel.class, 21L);
		MIRMixManager mixManager = new MIRMixManager(tmp.resolve("odi.mir").toFile());
		// The mix file and the MIMBCache both live in the temp folder, so what the first manager
		// stores is seen by the second within this test only.
		CacheManager.setMIRCacheEnv(mixManager, new MIMBCache("OdiFrameworkTest", tmp.toString(), 1, 0));

		MIRStoreContent imported = new MIRStoreContent();
		MIRStoreModel model = new MIRStoreModel();
		model.setName("Sales source");
		imported.addModel(model);
		// The first manager misses, so the imported content is handed to refreshCache to be
		// stored.
		CacheManager first = new CacheManager("model", true);
		assertFalse(first.isObjectInCache(cacheable(odiModel, 1000)));
		first.refreshCache(imported);

		MIRStoreContent next = new MIRStoreContent();
		// A new manager over the same cache environment hits for the same last date; refreshCache
		// then fills the empty content from the cache, and loading it back gives the stored model
		// name.
		CacheManager second = new CacheManager("model", true);
		assertTrue(second.isObjectInCache(cacheable(odiModel, 1000)));
		second.refreshCache(next);
		assertEquals("Sales source", mixManager.loadModel(next).getName());
		// A later last-change date misses; a manager built with false as its second argument
		// misses even on the same date.
		assertFalse(new CacheManager("model", true).isObjectInCache(cacheable(odiModel, 2000)));
		assertFalse(new CacheManager("model", false).isObjectInCache(cacheable(odiModel, 1000)));
	}

	private static MIRDiDesignContent content(String nativeId) {
		MIRDiDesignContent content = new MIRDiDesignContent();
		content.setName(nativeId);
		content.setNativeId(nativeId);
		return content;
	}

	/**
	 * Builds a cache entry for an entity with a fixed last-change date; the resource id is the
	 * prefix, a dash and the entity's global id, so entries for one entity share an id and differ
	 * only in date.
	 */
	private static CacheableObjectAbstract cacheable(AbstractRepositoryEntity entity, long lastChange) {
		return new CacheableObjectAbstract(entity) {
			@Override
			protected String getResourceId(String prefix) {
				return prefix + "-" + odiEntity.getGlobalId();
			}

			@Override
			protected MIRDate getLastDate() {
				return new MIRDate(lastChange);
			}
		};
	}
}
