/*
 * Turns a model into a glossary model. A depth traversal first collects design packages and the
 * derived types whose native type is "DataElement" or "Domain". Packages then become categories,
 * domains become conceptual domains holding one term per non-empty type value, and data elements
 * become terms. Supertype links between conceptual domains are added only after every domain is
 * converted, and finally categories left with no elements are deleted. The shared
 * object2GlossaryMap links each source element to the glossary element made from it, and is how
 * later steps find their parent category. For that reason packages must be converted before
 * domains and data elements. A model that already is a glossary is returned unchanged.
 */
package MITI.bridges.MetaIntegrationGlossary.Export;

import MITI.MIRException;
import MITI.bridges.profiles.ProfileIds;
import MITI.sdk.MIRCategory;
import MITI.sdk.MIRConceptualDomain;
import MITI.sdk.MIRConcreteType;
import MITI.sdk.MIRDerivedType;
import MITI.sdk.MIRDesignPackage;
import MITI.sdk.MIRElement;
import MITI.sdk.MIRGlossaryModel;
import MITI.sdk.MIRMetadataOrigin;
import MITI.sdk.MIRModel;
import MITI.sdk.MIRModelObject;
import MITI.sdk.MIRNamespace;
import MITI.sdk.MIRNamespaceElement;
import MITI.sdk.MIRObject;
import MITI.sdk.MIRTerm;
import MITI.sdk.MIRTypeValue;
import MITI.sdk.MIR_Object;
import MITI.util.VersionInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

public class SapEccGlossaryConverter implements IGlossaryConverter {

    private MIRModel model = null;
    private MIRGlossaryModel glossary = null;

    /**
     * Filled only by setCommon. A missing entry means the source was not converted, and callers
     * treat that as a reason to skip.
     */
    private HashMap<MIRElement, MIRElement> object2GlossaryMap = new HashMap<MIRElement, MIRElement>();
    /**
     * convertDesignPackage looks up the parent package's category in the map, so a nested package
     * must come after its parent in this list, which keeps the order in which pre_process saw
     * them.
     */
    private ArrayList<MIRDesignPackage> designPackages = new ArrayList<MIRDesignPackage>();
    /**
     * Held in hash sets, so domains and data elements are converted in no fixed order; the
     * supertype pass in convert is placed after all domains for this reason.
     */
    private HashSet<MIRDerivedType> dataElements = new HashSet<MIRDerivedType>();
    private HashSet<MIRDerivedType> domains = new HashSet<MIRDerivedType>();

    private class ObjectCollector implements MIR_Object.MIRTraversalOperation {

        // only element types 2 and 9 are traversed
        public boolean traverse(MIRObject obj) {
            if ((obj.getElementType() == 2)
                    || (obj.getElementType() == 9))
                return true;
            else
                return false;
        }

        /**
         * Sorts each visited object into one of the three collections; derived types with any
         * other native type are ignored.
         */
        public void pre_process(MIRObject obj, boolean noScopeTraversal) {
            if (obj instanceof MIRDesignPackage){
                designPackages.add((MIRDesignPackage) obj);
            } else if (obj instanceof MIRDerivedType){
                if (((MIRDerivedType)obj).getNativeType().equals("DataElement")){
                    dataElements.add((MIRDerivedType) obj);
                } else if (((MIRDerivedType)obj).getNativeType().equals("Domain")){
                    domains.add((MIRDerivedType) obj);
                }
            }
        }

        /**
         * Nothing is done on the way back up, since all collecting happens in pre_process.
         */
        public void post_process(MIRObject obj) {
        }
    }


    @Override
    public MIRGlossaryModel convert(MIRModel model) throws MIRException {
        this.model = model;
        // the model already is a glossary
        if (this.model.isInstanceOf((short) 266)) {
            return (MIRGlossaryModel) (Object) this.model;
        }
        ObjectCollector collector = new ObjectCollector();
        this.model.depthTraversal(collector);

        // The glossary copies the source model's name, description and system type; the design
        // level and store type are fixed values.
        glossary = new MIRGlossaryModel();
        glossary.setName(this.model.getName());
        glossary.setDescription(this.model.getDescription());
        glossary.setDesignLevel((byte) 1);
        glossary.setStoreType((byte) 3);
        
        glossary.addMetadataOrigin(generateMetadataOrigin(ProfileIds.META_INTEGRATION__GLOSSARY));
        glossary.setSystemType(model.getSystemType());		

        // Packages run first because domains and data elements find their parent category through
        // the map filled here.
        for (MIRDesignPackage mirdp : designPackages) {
            convertDesignPackage(mirdp);
        }
        for (MIRDerivedType mird : domains) {
            convertDomain(mird);
        }
        for (MIRDerivedType dataElement : dataElements) {
            convertDataElement(dataElement);
        }

        // establish subtype relationship (if any) -- it should be done once all domains are converted
        for (MIRDerivedType domain : domains) { 
            // cd is null for domains that convertDomain skipped, such as those with no type values
            // or no converted parent package.
            MIRConceptualDomain cd = (MIRConceptualDomain)object2GlossaryMap.get(domain);
            if (cd == null)
            	continue;
            MIRConcreteType dcf = domain.getDerivedFromConcreteType();
            if (dcf.isInstanceOf((short) 5)) {
                MIRDerivedType dt = (MIRDerivedType)(Object)dcf;
                if (dt.getUserDefined()) {
                    // deriving from a UDT is treated by Glossary as subtype relationship
                    MIRConceptualDomain cdSup = (MIRConceptualDomain)object2GlossaryMap.get(dcf);
                    // The base domain may itself have been skipped, in which case no supertype
                    // link is made.
                    if (cdSup != null)
                    	cd.addSupertypeConceptualDomain(cdSup);
                }
            }
        }        

        // Empty categories can only be judged once every term and domain has been attached.
        cleanupGlossary(glossary);
        return glossary;
    }

    /**
     * Copies the name and description and registers the mapping. A type value whose name is empty
     * takes its value as the name, so an unnamed value "A" becomes a term named "A".
     */
    private void setCommon(MIRModelObject mix, MIRElement glossary) {
        glossary.setName(mix.getName());
        if (glossary.getName().isEmpty() && (mix instanceof MIRTypeValue)) {
        	glossary.setName(((MIRTypeValue)mix).getValue());
        }
        glossary.setDescription(mix.getDescription());
        object2GlossaryMap.put(mix, glossary);
    }

    private void convertDesignPackage(MIRDesignPackage mirdp) {
        MIRCategory category = new MIRCategory();
        setCommon(mirdp, category);

        // A package directly under the model becomes a top-level category. A nested one is added
        // to its parent's category. A package matching neither case is registered in the map but
        // attached nowhere.
        if (mirdp.getParent() == this.model) {
            glossary.addCategory(category);
        }
        else if ((Object) mirdp.getNamespace() instanceof MIRDesignPackage) {
            MIRCategory pc = (MIRCategory)object2GlossaryMap.get(mirdp.getParent());
            pc.addNamespaceElement(category);
        }
    }

    /**
     * Data elements whose namespace has no converted category are skipped and get no map entry.
     */
    private void convertDataElement(MIRDerivedType mird) {
        MIRNamespace parentns = mird.getNamespace();
        MIRCategory pc = (MIRCategory)object2GlossaryMap.get(parentns);
        if (pc == null)
            return;

        MIRTerm t = new MIRTerm();
        setCommon(mird, t);
        // The physical name replaces the name setCommon copied; setCommon is still needed for the
        // description and the map entry.
        t.setName(mird.getPhysicalName());
        t.setAbbreviation(mird.getPhysicalName());
        t.setType((byte) 1);
        t.setDocumentation(mird.getComment());

        pc.addNamespaceElementUniqueName(t);

        // Each converted package that imports the data element also imports the new term.
        Iterator it = mird.getImportedByPackageIterator(); 
        while (it.hasNext()) {
            Object hpp = it.next();
            if (hpp instanceof MIRDesignPackage) {
                MIRDesignPackage pp = (MIRDesignPackage)hpp;
                MIRCategory ppc = (MIRCategory)object2GlossaryMap.get(pp);
                if (ppc != null) {
                    ppc.addImportedNamespaceElement(t);
                }
            }
        }
    }

    private void convertDomain(MIRDerivedType mird) {

        // Domains without type values produce nothing and have no map entry, so the supertype pass
        // skips them too.
        if (mird.getTypeValueCount() == 0)
            return;

        MIRNamespace parentns = mird.getNamespace();
        MIRCategory pc = (MIRCategory)object2GlossaryMap.get(parentns);
        if (pc == null)
            return;

        MIRConceptualDomain cd = new MIRConceptualDomain();
        setCommon(mird, cd);

        // create a hidden derived type
        MIRDerivedType dt = new MIRDerivedType();
        // The hidden type copies the domain's data type, length and scale, and is marked not
        // user-defined.
        dt.setName(mird.getName());
        dt.setDataType(mird.getDataType());
        dt.setUserDefined(false);
        dt.setLength(mird.getLength());
        dt.setScale(mird.getScale());
        cd.addDerivedType(dt);

        Iterator it = mird.getTypeValueIterator();
        while (it.hasNext()) {
            MIRTypeValue mtv = (MIRTypeValue)it.next();

            // Empty values are skipped, so a domain whose values are all empty still yields a
            // conceptual domain, just without terms.
            if (mtv.getValue().length() == 0)
                continue;

            MIRTerm t = new MIRTerm();
            setCommon(mtv, t);
            cd.addNamespaceElement(t);

            // add TypeValue to a hidden derived type
            MIRTypeValue tmtv = new MIRTypeValue(mtv);
            // The same copied type value is attached both to the hidden derived type and to the
            // term.
            dt.addTypeValue(tmtv);

            // add TypeValue to a term
            t.addTypeValue(tmtv);
        }
        // The conceptual domain is attached to its category only after all of its terms have been
        // added.
        pc.addNamespaceElementUniqueName(cd);
    }

    /**
     * Deletions are collected first and applied after the iteration ends, so the collection being
     * iterated is not changed during the loop.
     */
    private void cleanupGlossary(MIRGlossaryModel glossary) {
        // recursively go through the categories and delete all empty categories 

        Iterator categoryIterator = glossary.getCategoryIterator();
        List<MIRNamespaceElement> categoriesToDelete = new ArrayList<MIRNamespaceElement>();
        while (categoryIterator.hasNext()) {
            MIRCategory category = (MIRCategory)categoryIterator.next();
            if (cleanupCategory(category)) {
                categoriesToDelete.add(category);
            }
        }

        for (MIRNamespaceElement categoryToDelete : categoriesToDelete) {
            categoryToDelete.delete();
        }
    }

    /**
     * Children are cleaned before the parent's count is checked, so nesting made only of empty
     * categories collapses. If A holds only B and B is empty, B is deleted and A is then reported
     * as empty.
     */
    private boolean cleanupCategory(MIRCategory category) {
        Iterator namespaceElementIterator = category.getNamespaceElementIterator();
        List<MIRNamespaceElement> categoriesToDelete = new ArrayList<MIRNamespaceElement>();
        while (namespaceElementIterator.hasNext()) {
            MIRNamespaceElement namespaceElement = (MIRNamespaceElement)namespaceElementIterator.next();
            if (namespaceElement instanceof MIRCategory) {
                if (cleanupCategory((MIRCategory)namespaceElement)) {
                    categoriesToDelete.add(namespaceElement);                
                }
            }
        }

        for (MIRNamespaceElement categoryToDelete : categoriesToDelete) {
            categoryToDelete.delete();
        }

        if (category.getNamespaceElementCount() == 0) {
            return true;
        }
        else {
            return false;
        }
    }

    /**
     * Bridge and tool names are fixed strings. Versions are set only when version information can
     * be loaded for this class, and the given profile id is always stored.
     */
    private MIRMetadataOrigin generateMetadataOrigin(int profileId) {
        MIRMetadataOrigin origin = new MIRMetadataOrigin();

        VersionInfo versionInfo = VersionInfo.loadMitiJar(this.getClass());
        origin.setBridgeName("Metadata Manager");
        origin.setToolName("Metadata Manager");
        if(versionInfo != null) {
            origin.setBridgeVersion(versionInfo.getVersionString());
            origin.setToolVersion(versionInfo.getVersionString());
        }
        origin.setProfileId(profileId);

        return origin;
    }
}
