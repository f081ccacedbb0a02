package MITI.bridges.MetaIntegrationGlossary.Export;

import MITI.MIRException;
import MITI.bridges.profiles.ProfileIds;
import MITI.sdk.MIRBusinessRule;
import MITI.sdk.MIRCategory;
import MITI.sdk.MIRClassifier;
import MITI.sdk.MIRConceptualDomain;
import MITI.sdk.MIRContent;
import MITI.sdk.MIRDerivedType;
import MITI.sdk.MIRDirectoryStructureModel;
import MITI.sdk.MIRElement;
import MITI.sdk.MIRFeature;
import MITI.sdk.MIRFolder;
import MITI.sdk.MIRGlossaryModel;
import MITI.sdk.MIRMetadataOrigin;
import MITI.sdk.MIRModel;
import MITI.sdk.MIRModelObject;
import MITI.sdk.MIRNamespaceElement;
import MITI.sdk.MIRObject;
import MITI.sdk.MIRPackage;
import MITI.sdk.MIRTerm;
import MITI.sdk.MIRType;
import MITI.sdk.MIRTypeValue;
import MITI.sdk.mix.MIRMixManager;
import MITI.util.VersionInfo;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Turns any model into a glossary that follows the model's tree: packages become categories, a
 * classifier becomes a category holding a term for the classifier and one for each of its features,
 * a user-defined domain with values becomes a conceptual domain with a term per value (without
 * values, a term), a business rule becomes a term. What the model itself holds outside packages
 * goes into a category named after the model. A directory of models gives a category per folder and
 * per content, holding what the content's model gives. Empty categories are removed.
 */
public class GlossaryConverter implements IGlossaryConverter {

	private final MIRMixManager mixManager;
	private MIRGlossaryModel glossary = null;

	/**
	 * @param mixManager loads the models of the contents of a directory of models
	 */
	public GlossaryConverter(MIRMixManager mixManager) {
		this.mixManager = mixManager;
	}

	@Override
	public MIRGlossaryModel convert(MIRModel model) throws MIRException {
		// the model already is a glossary
		if (model.isInstanceOf((short) 266)) {
			return (MIRGlossaryModel) model;
		}
		glossary = new MIRGlossaryModel();
		glossary.setName(model.getName());
		glossary.setDescription(model.getDescription());
		glossary.setDesignLevel((byte) 1);
		glossary.setStoreType((byte) 3);
		glossary.addMetadataOrigin(generateMetadataOrigin(ProfileIds.META_INTEGRATION__GLOSSARY));

		if (model instanceof MIRDirectoryStructureModel) {
			convertFolder(model, null);
		} else {
			glossary.setSystemType(model.getSystemType());
			convertNamespace(model, null, new ModelCategory(model, null));
		}
		cleanupGlossary();
		return glossary;
	}

	/** The category of what a model holds outside its packages, made when first needed. */
	private class ModelCategory {
		private final MIRModel model;
		private final MIRCategory parent;
		private MIRCategory category = null;

		ModelCategory(MIRModel model, MIRCategory parent) {
			this.model = model;
			this.parent = parent;
		}

		MIRCategory get() {
			if (category == null) {
				category = new MIRCategory();
				category.setName(model.getName());
				category.setDescription(model.getDescription());
				addCategory(parent, category);
			}
			return category;
		}
	}

	/** Folders and contents of a directory of models; a content without model gives an empty category. */
	private void convertFolder(MIRObject folder, MIRCategory parent) throws MIRException {
		for (MIRObject child : folder.getChildren()) {
			if (child instanceof MIRFolder || child instanceof MIRContent) {
				MIRCategory category = newCategory((MIRModelObject) child);
				addCategory(parent, category);
				if (child instanceof MIRFolder) {
					convertFolder(child, category);
				} else {
					MIRModel model = mixManager.loadModel((MIRContent) child);
					if (model != null) {
						convertNamespace(model, category, new ModelCategory(model, category));
					}
				}
			}
		}
	}

	/**
	 * The objects a model or package owns. category is the package's category, null for the model,
	 * whose loose objects go to modelCategory.
	 */
	private void convertNamespace(MIRObject namespace, MIRCategory category, ModelCategory modelCategory) throws MIRException {
		for (MIRObject child : namespace.getChildren()) {
			if (child instanceof MIRPackage) {
				MIRCategory packageCategory = newCategory((MIRModelObject) child);
				addCategory(category != null ? category : modelCategory.parent, packageCategory);
				convertNamespace(child, packageCategory, modelCategory);
			} else if (child instanceof MIRDerivedType) {
				if (((MIRDerivedType) child).getUserDefined()) {
					convertDomain((MIRDerivedType) child, category != null ? category : modelCategory.get());
				}
			} else if (child instanceof MIRClassifier && !(child instanceof MIRType)) {
				convertClassifier((MIRClassifier) child, category != null ? category : modelCategory.get());
			} else if (child instanceof MIRBusinessRule) {
				addTerm(category != null ? category : modelCategory.get(), newTerm((MIRModelObject) child));
			}
		}
	}

	private void convertClassifier(MIRClassifier classifier, MIRCategory parent) {
		MIRCategory category = newCategory(classifier);
		addCategory(parent, category);
		addTerm(category, newTerm(classifier));
		for (MIRObject child : classifier.getChildren()) {
			if (child instanceof MIRFeature) {
				addTerm(category, newTerm((MIRModelObject) child));
			}
		}
	}

	/** A domain with values becomes a conceptual domain with a term per value, else a term. */
	private void convertDomain(MIRDerivedType domain, MIRCategory parent) {
		if (domain.getTypeValueCount() == 0) {
			addTerm(parent, newTerm(domain));
			return;
		}
		MIRConceptualDomain conceptualDomain = new MIRConceptualDomain();
		setCommon(domain, conceptualDomain);

		// a hidden derived type holds the values
		MIRDerivedType derivedType = new MIRDerivedType();
		derivedType.setName(domain.getName());
		derivedType.setDataType(domain.getDataType());
		derivedType.setUserDefined(false);
		derivedType.setLength(domain.getLength());
		derivedType.setScale(domain.getScale());
		conceptualDomain.addDerivedType(derivedType);

		Iterator<?> it = domain.getTypeValueIterator();
		while (it.hasNext()) {
			MIRTypeValue typeValue = (MIRTypeValue) it.next();
			if (typeValue.getValue().length() == 0) {
				continue;
			}
			MIRTerm term = newTerm(typeValue);
			conceptualDomain.addNamespaceElementUniqueName(term);
			MIRTypeValue copy = new MIRTypeValue(typeValue);
			derivedType.addTypeValue(copy);
			term.addTypeValue(copy);
		}
		parent.addNamespaceElementUniqueName(conceptualDomain);
	}

	private void setCommon(MIRModelObject object, MIRElement element) {
		element.setName(object.getName());
		// type values often have no name: the value is the name
		if (element.getName().isEmpty() && object instanceof MIRTypeValue) {
			element.setName(((MIRTypeValue) object).getValue());
		}
		element.setDescription(object.getDescription());
	}

	private MIRCategory newCategory(MIRModelObject object) {
		MIRCategory category = new MIRCategory();
		setCommon(object, category);
		return category;
	}

	private MIRTerm newTerm(MIRModelObject object) {
		MIRTerm term = new MIRTerm();
		setCommon(object, term);
		return term;
	}

	private void addTerm(MIRCategory category, MIRTerm term) {
		category.addNamespaceElementUniqueName(term);
	}

	/** Adds the category to its parent category, or to the glossary when there is none. */
	private void addCategory(MIRCategory parent, MIRCategory category) {
		if (parent == null) {
			glossary.addCategory(category);
		} else {
			parent.addNamespaceElementUniqueName(category);
		}
	}

	/** Removes the empty categories, bottom-up: a category holding only empty ones goes too. */
	private void cleanupGlossary() {
		List<MIRCategory> toDelete = new ArrayList<MIRCategory>();
		Iterator<?> it = glossary.getCategoryIterator();
		while (it.hasNext()) {
			MIRCategory category = (MIRCategory) it.next();
			if (cleanupCategory(category)) {
				toDelete.add(category);
			}
		}
		for (MIRCategory category : toDelete) {
			category.delete();
		}
	}

	private boolean cleanupCategory(MIRCategory category) {
		List<MIRNamespaceElement> toDelete = new ArrayList<MIRNamespaceElement>();
		Iterator<?> it = category.getNamespaceElementIterator();
		while (it.hasNext()) {
			MIRNamespaceElement element = (MIRNamespaceElement) it.next();
			if (element instanceof MIRCategory && cleanupCategory((MIRCategory) element)) {
				toDelete.add(element);
			}
		}
		for (MIRNamespaceElement element : toDelete) {
			element.delete();
		}
		return category.getNamespaceElementCount() == 0;
	}

	private MIRMetadataOrigin generateMetadataOrigin(int profileId) {
		MIRMetadataOrigin origin = new MIRMetadataOrigin();
		VersionInfo versionInfo = VersionInfo.loadMitiJar(this.getClass());
		origin.setBridgeName("Metadata Manager");
		origin.setToolName("Metadata Manager");
		if (versionInfo != null) {
			origin.setBridgeVersion(versionInfo.getVersionString());
			origin.setToolVersion(versionInfo.getVersionString());
		}
		origin.setProfileId(profileId);
		return origin;
	}
}
