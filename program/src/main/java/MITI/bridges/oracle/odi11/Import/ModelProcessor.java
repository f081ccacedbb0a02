package MITI.bridges.oracle.odi11.Import;

import MITI.MIRException;
import MITI.bridges.datatypelib.MIRDataTypeConverter;
import MITI.bridges.oracle.odi.Import.AbstractMetadataImporter;
import MITI.bridges.oracle.odi.common.AbstractEntityProcessor;
import MITI.bridges.oracle.odi.common.IDateTimeProcessor;
import MITI.bridges.oracle.odi.common.TypeImporter;
import MITI.bridges.oracle.odi.common.utils.AbstractSystemTypesMapper;
import MITI.bridges.oracle.odi.common.utils.BridgeUtils;
import MITI.messages.MIROracleDataIntegrator.MBI_ODI;
import MITI.sdk.MIRAttribute;
import MITI.sdk.MIRCandidateKey;
import MITI.sdk.MIRClass;
import MITI.sdk.MIRContent;
import MITI.sdk.MIRDate;
import MITI.sdk.MIRDesignPackage;
import MITI.sdk.MIRFolder;
import MITI.sdk.MIRForeignKey;
import MITI.sdk.MIRIndex;
import MITI.sdk.MIRIndexMember;
import MITI.sdk.MIRStoreModel;
import MITI.sdk.MIRType;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import oracle.odi.domain.model.OdiColumn;
import oracle.odi.domain.model.OdiDataStore;
import oracle.odi.domain.model.OdiKey;
import oracle.odi.domain.model.OdiModel;
import oracle.odi.domain.model.OdiReference;
import oracle.odi.domain.model.ReferenceColumn;
import oracle.odi.domain.support.AbstractOdiEntity;
import oracle.odi.domain.support.AbstractRepositoryEntity;

/**
 * Imports an ODI model into a store model: a design package for the model and one for each
 * submodel, a class for each datastore with an attribute for each column (typed by the data type
 * converter of the model's technology), its primary and alternate keys and indexes, and the
 * foreign keys (references) between its datastores.
 */
public abstract class ModelProcessor extends AbstractEntityProcessor {
    /** The dates of entities that keep them (first and last date), else now. */
    private static final IDateTimeProcessor DATES = new IDateTimeProcessor() {
        public MIRDate getCreationTime(AbstractRepositoryEntity entity) {
            return entity instanceof AbstractOdiEntity ? new MIRDate(((AbstractOdiEntity) entity).getFirstDate()) : MIRDate.getCurrentDate();
        }

        public MIRDate getLastModificationTime(AbstractRepositoryEntity entity) {
            return entity instanceof AbstractOdiEntity ? new MIRDate(((AbstractOdiEntity) entity).getLastDate()) : MIRDate.getCurrentDate();
        }
    };

    private Map<String, String> datastoresPhysicalNames = new HashMap<String, String>();
    /** The classes of the datastores imported by this processor, by datastore id. */
    private final Map<String, MIRClass> classes = new HashMap<String, MIRClass>();

    public ModelProcessor(AbstractMetadataImporter importer) throws MIRException {
        super(importer);
    }

    /** The map the processor registers the physical name of each imported datastore in. */
    public void attachToDatastoresPhysicalNames(Map<String, String> datastoresPhysicalNames) {
        this.datastoresPhysicalNames = datastoresPhysicalNames;
    }

    protected abstract String getDatastoreId(OdiDataStore ds);

    /** The nullability of an attribute after its column's mandatory flag (ODI 11 models allow nulls everywhere). */
    protected void setNullable(MIRAttribute attr) {
        attr.setOptional(true);
    }

    /** Registers the model's logical schema with the model's content. */
    protected abstract void importLogicalSchema(OdiModel model, MIRContent content);

    protected abstract MIRFolder getModelParentFolder(OdiModel model);

    @Override
    public IDateTimeProcessor getDateTimeProcessor() {
        return DATES;
    }

    /**
     * The content of the model with a new store model of its technology's system type and a design
     * package named after the model's code; null when the model has no content (no folder).
     */
    public MIRContent createModel(OdiModel model) {
        MIRContent content = getContent(model);
        if (content == null)
            return null;
        MIRStoreModel storeModel = new MIRStoreModel();
        storeModel.setName(content.getName());
        storeModel.setNativeId(content.getNativeId());
        storeModel.setNativeType(getNativeType(model));
        storeModel.setDescription(model.getDescription());
        storeModel.setCreationTime(content.getCreationTime());
        storeModel.setModificationTime(content.getLastModificationTime());
        MIRDataTypeConverter converter = AbstractSystemTypesMapper.getTypeConverter(model.getTechnology(), null);
        if (converter == null) {
            MBI_ODI.WARN_UNSUPPORTED_STORE_TYPE.log(model.getName());
            converter = AbstractSystemTypesMapper.getTypeConverter("Undefined", model.getName());
        }
        storeModel.setSystemType(converter == null ? "ORACLE_DATA_INTEGRATOR_API.GENERIC_SQL" : converter.getTargetDataStore().getDataStoreType());
        createMetaOrigin(storeModel);
        MIRDesignPackage pkg = new MIRDesignPackage();
        pkg.setName(BridgeUtils.isNullOrEmpty(model.getCode()) ? model.getName() : model.getCode());
        pkg.setNativeType(model.getTechnology().getName());
        storeModel.addDesignPackage(pkg);
        attachModelToContent(storeModel, content);
        importLogicalSchema(model, content);
        return content;
    }

    /**
     * Imports a datastore of the model (of a submodel, by name, or of the model itself for null)
     * into a class of the store model.
     */
    public void importModelDataStore(MIRStoreModel storeModel, OdiModel model, String submodel, OdiDataStore ds) {
        MIRDesignPackage pkg = getPackage(storeModel, submodel);
        MIRClass cls = new MIRClass();
        cls.setName(ds.getName());
        cls.setPhysicalName(ds.getName());
        cls.setNativeId(getDatastoreId(ds));
        cls.setNativeType(OdiDataStore.class.getSimpleName());
        cls.setDescription(ds.getDescription());
        pkg.addNamespaceElementUniqueName(cls);
        classes.put(getDatastoreId(ds), cls);
        datastoresPhysicalNames.put(getDatastoreId(ds), pkg.getName() + "." + ds.getName());

        List<OdiColumn> columns = new ArrayList<OdiColumn>(ds.getColumns());
        columns.sort(Comparator.comparingInt(OdiColumn::getPosition));
        for (OdiColumn column : columns) {
            MIRAttribute attribute = new MIRAttribute();
            attribute.setName(column.getName());
            attribute.setPhysicalName(column.getName());
            attribute.setNativeId(column.getGlobalId());
            attribute.setDescription(column.getDescription());
            attribute.setPosition((short) column.getPosition());
            attribute.setOptional(!column.isMandatory());
            setNullable(attribute);
            attribute.setInitialValue(column.getDefaultValue());
            attribute.addType(importType(storeModel, model, ds, column));
            cls.addFeatureUniqueName(attribute);
        }
        for (OdiKey key : ds.getKeys())
            importKey(cls, key);
    }

    private MIRType importType(MIRStoreModel storeModel, OdiModel model, OdiDataStore ds, OdiColumn column) {
        String typeName = column.getDataType() == null ? MIRDataTypeConverter.UNDEFINED : column.getDataType().getName();
        if (column.getDataType() == null)
            MBI_ODI.WARN_UNDEFINED_FEATURE_TYPE.log(column.getName(), model.getName(), ds.getName());
        MIRDataTypeConverter converter = AbstractSystemTypesMapper.getTypeConverter(model.getTechnology(), column.getDataType());
        long length = column.getLength() == null ? 0 : column.getLength().longValue();
        long scale = column.getScale() == null ? 0 : column.getScale().longValue();
        return TypeImporter.importType(converter, storeModel, typeName, typeName, length, scale);
    }

    /** A primary or alternate key as a candidate key, an index as an index, of the datastore's columns. */
    private void importKey(MIRClass cls, OdiKey key) {
        if (key.getKeyType() == OdiKey.KeyType.INDEX) {
            MIRIndex index = new MIRIndex();
            index.setName(key.getName());
            index.setNativeType(key.getKeyType().name());
            cls.addIndex(index);
            short position = 0;
            for (OdiColumn column : key.getColumns()) {
                MIRIndexMember member = new MIRIndexMember();
                member.setName(column.getName());
                member.setPosition(position++);
                MIRAttribute attribute = (MIRAttribute) cls.getFeature(column.getName());
                if (attribute != null)
                    member.addAttribute(attribute);
                index.addIndexMember(member);
            }
            return;
        }
        MIRCandidateKey candidateKey = new MIRCandidateKey();
        candidateKey.setName(key.getName());
        candidateKey.setNativeType(key.getKeyType().name());
        candidateKey.setUniqueKey(true);
        cls.addKey(candidateKey);
        if (key.getKeyType() == OdiKey.KeyType.PRIMARY_KEY)
            candidateKey.addPrimaryOfClass(cls);
        for (OdiColumn column : key.getColumns()) {
            MIRAttribute attribute = (MIRAttribute) cls.getFeature(column.getName());
            if (attribute != null)
                candidateKey.addAttribute(attribute);
        }
    }

    /**
     * A reference of the foreign datastore to the primary one as a foreign key on the foreign
     * datastore's columns, to the primary key of the primary datastore's class; skipped when either
     * datastore was not imported as a class here, or the primary key has another number of columns.
     */
    public void importForeignKey(String name, OdiDataStore fkSource, OdiDataStore fkTarget, MIRStoreModel storeModel, Map<String, String> refs) {
        MIRClass source = classes.get(getDatastoreId(fkSource));
        MIRClass target = classes.get(getDatastoreId(fkTarget));
        if (source == null || target == null) {
            MBI_ODI.DBG_CANT_MAKE_FK_NONCLASS.log(name, source == null ? fkSource.getName() : fkTarget.getName());
            return;
        }
        MIRCandidateKey primaryKey = target.getPrimaryCandidateKey();
        if (primaryKey == null || primaryKey.getAttributeCount() != refs.size()) {
            MBI_ODI.DBG_CANT_ADD_DIFF_SZ_FK_PK.log(source.getName(), name, target.getName(), storeModel.getName());
            return;
        }
        MIRForeignKey foreignKey = new MIRForeignKey();
        foreignKey.setName(name);
        source.addKey(foreignKey);
        for (String column : refs.keySet()) {
            MIRAttribute attribute = (MIRAttribute) source.getFeature(column);
            if (attribute != null)
                foreignKey.addAttribute(attribute);
        }
        foreignKey.addCandidateKey(primaryKey);
    }

    /**
     * Whether a reference can be imported: both datastores known, and each column pair joins a
     * column of the foreign datastore to one of the primary datastore.
     */
    public static boolean validateOdiReference(OdiDataStore foreign, OdiDataStore primary, Collection<ReferenceColumn> columns, OdiReference reference) {
        if (foreign == null || primary == null || columns == null || columns.isEmpty()) {
            BridgeUtils.debugMsg("Skipped reference " + reference.getName() + " without datastores or columns");
            return false;
        }
        for (ReferenceColumn column : columns) {
            OdiColumn fk = column.getForeignKeyColumn();
            OdiColumn pk = column.getPrimaryKeyColumn();
            if (fk == null || pk == null || !fk.getTable().getGlobalId().equals(foreign.getGlobalId())
                    || !pk.getTable().getGlobalId().equals(primary.getGlobalId())) {
                BridgeUtils.debugMsg("Skipped reference " + reference.getName() + ": a column pair is not of " + foreign.getName() + " and " + primary.getName());
                return false;
            }
        }
        return true;
    }

    /** The design package of a submodel, in the model's package; the model's package for null. */
    private MIRDesignPackage getPackage(MIRStoreModel storeModel, String submodel) {
        MIRDesignPackage root = storeModel.getDesignPackages().first();
        if (submodel == null)
            return root;
        MIRDesignPackage pkg = (MIRDesignPackage) root.getNamespaceElement(submodel);
        if (pkg == null) {
            pkg = new MIRDesignPackage();
            pkg.setName(submodel);
            pkg.setNativeType("OdiSubModel");
            root.addNamespaceElement(pkg);
        }
        return pkg;
    }
}
