/*
 * Exercises MIR model objects directly. Two classes with the same name are both added to one
 * package, and an attribute moves between its owners with both ends kept in step. A directory
 * structure holding one model is saved to a file, then read back with a fresh MIRMixManager, where
 * the folder tree loads first and the model is fetched separately from its content.
 */
package MITI.sdk;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import MITI.sdk.mix.MIRMixManager;

/** The model rules the import and export jobs rest on: unique names, ends kept in step, multi-model files read back. */
class ModelRulesTest {

	@TempDir
	Path tmp;

	@Test
	void uniqueNamesAndBothEndsOfAnAssociation() {
		MIRDesignPackage pkg = new MIRDesignPackage();
		MIRClass first = new MIRClass();
		first.setName("Pet");
		MIRClass second = new MIRClass();
		second.setName("Pet");
		// Both adds succeed even though the names are equal. The names then differ, so the package
		// renamed one of them to stay unique.
		assertTrue(pkg.addNamespaceElementUniqueName(first));
		assertTrue(pkg.addNamespaceElementUniqueName(second));
		assertNotEquals(first.getName(), second.getName());
		assertEquals(2, pkg.getNamespaceElementCount());
		assertTrue(first.isInstanceOf((short) 13) && first.isInstanceOf((short) 75));

		MIRAttribute id = new MIRAttribute();
		first.addFeature(id);
		assertSame(first, id.getClassifier());
		// Adding a feature that already has an owner moves it: its classifier becomes second, and
		// first is left with no features.
		second.addFeature(id);
		assertSame(second, id.getClassifier());
		assertEquals(0, first.getFeatureCount());
		assertTrue(second.removeFeature(id));
		// Removing the feature also clears its back-reference to the owner.
		assertNull(id.getClassifier());
	}

	@Test
	void aMultiModelFileIsReadBackWithItsModels() throws Exception {
		MIRDirectoryStructureModel repository = new MIRDirectoryStructureModel();
		MIRFolder folder = new MIRFolder();
		folder.setName("Sales");
		repository.addFolderContent(folder);
		MIRStoreContent content = new MIRStoreContent();
		content.setName("Orders");
		folder.addFolderContent(content);
		MIRStoreModel model = new MIRStoreModel();
		model.setName("Orders");
		MIRDesignPackage pkg = new MIRDesignPackage();
		pkg.setName("dbo");
		model.addDesignPackage(pkg);
		content.addModel(model);

		File file = tmp.resolve("repo.mir").toFile();
		// One call writes the whole tree, models included.
		new MIRMixManager(file).saveDirectoryStructure(repository);

		MIRMixManager manager = new MIRMixManager(file);
		MIRFolder readFolder = (MIRFolder) manager.loadDirectoryStructure().getFolderContent("Sales");
		MIRContent readContent = (MIRContent) readFolder.getFolderContent("Orders");
		// Loading the structure does not attach the model to its content; loadModel below must be
		// called for it.
		assertNull(readContent.getModel());
		MIRModel readModel = manager.loadModel(readContent);
		assertEquals("Orders", readModel.getName());
		// The design package and its name survive the round trip.
		assertEquals("dbo", ((MIRStoreModel) readModel).getDesignPackageIterator().next().getName());
	}
}
