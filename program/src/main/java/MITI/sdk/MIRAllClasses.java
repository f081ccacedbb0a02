/*
 * Builds a registry of model classes keyed by a short element type id, once, when the class is
 * initialized. The static block calls add for each class, and add records four things: the id's
 * name, the reverse name-to-id entry, the id of its super type and a constructor reference.
 * createMIRObject then turns an id back into a new object. NAMES, IDS and SUPER_TYPES are
 * package-private so other code in the package can read names and walk type ancestry, while the
 * factory map stays private.
 */
package MITI.sdk;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Supplier;

/**
 * Table of every model class: element type id, type name, super type id and constructor.
 */
public final class MIRAllClasses {
	/**
	 * Maps an id to its type name, such as 85 to Cube. IDS holds the reverse, so a round trip from
	 * name to id and back only works while both maps stay one-to-one.
	 */
	static final Map<Short, String> NAMES = new HashMap<>();
	static final Map<String, Short> IDS = new HashMap<>();
	/**
	 * Maps each id to its parent's id. Following it from QueryColumn gives 242, 255, 99, 77, 401,
	 * 400, 59, 0 and stops at -1, the super type Element names, which has no entry of its own.
	 */
	static final Map<Short, Short> SUPER_TYPES = new HashMap<>();
	/**
	 * This map is private, so outside this class the constructors stored here are reached only
	 * through createMIRObject. Each value is a constructor reference, so each get() builds a new
	 * object rather than returning a shared one.
	 */
	private static final Map<Short, Supplier<? extends MIRObject>> FACTORY = new HashMap<>();

	static {
		// The (short) casts are required: a method call does not narrow an int literal to a short
		// parameter, so add(0, ...) would not compile. Element is the root and names -1 as its
		// super type.
		add((short) 0, "Element", (short) -1, MIRElement::new);
		// Every super type in this block is added before any type that names it. The maps are only
		// read after the block finishes, though, so the order does not change any lookup.
		add((short) 59, "ModelObject", (short) 0, MIRModelObject::new);
		add((short) 218, "Model", (short) 59, MIRModel::new);
		// StoreModel, DiModel, GlossaryModel and DirectoryStructureModel all name 218, so each is
		// a kind of Model.
		add((short) 2, "StoreModel", (short) 218, MIRStoreModel::new);
		add((short) 258, "DiModel", (short) 218, MIRDiModel::new);
		add((short) 266, "GlossaryModel", (short) 218, MIRGlossaryModel::new);
		add((short) 286, "DirectoryStructureModel", (short) 218, MIRDirectoryStructureModel::new);
		add((short) 400, "ModelElement", (short) 59, MIRModelElement::new);
		add((short) 401, "NamespaceElement", (short) 400, MIRNamespaceElement::new);
		add((short) 402, "Namespace", (short) 401, MIRNamespace::new);
		add((short) 403, "Package", (short) 402, MIRPackage::new);
		add((short) 9, "DesignPackage", (short) 403, MIRDesignPackage::new);
		add((short) 267, "SystemPackage", (short) 403, MIRSystemPackage::new);
		add((short) 141, "DataPackage", (short) 403, MIRDataPackage::new);
		add((short) 72, "DatabaseSchema", (short) 141, MIRDatabaseSchema::new);
		add((short) 405, "OlapSchema", (short) 141, MIROlapSchema::new);
		add((short) 404, "XmlSchema", (short) 141, MIRXmlSchema::new);
		add((short) 207, "FileDirectory", (short) 141, MIRFileDirectory::new);
		add((short) 356, "ConnectionDataPackage", (short) 141, MIRConnectionDataPackage::new);
		add((short) 406, "ConnectionElement", (short) 400, MIRConnectionElement::new);
		// Classifier (75) is the parent of most table-like types that follow, such as DataSet 106,
		// Dimension 87, Cube 85 and StepElement 439.
		add((short) 75, "Classifier", (short) 401, MIRClassifier::new);
		add((short) 13, "Class", (short) 75, MIRClass::new);
		add((short) 3, "Type", (short) 75, MIRType::new);
		add((short) 50, "ConcreteType", (short) 3, MIRConcreteType::new);
		add((short) 4, "BaseType", (short) 50, MIRBaseType::new);
		add((short) 66, "ClassType", (short) 3, MIRClassType::new);
		add((short) 106, "DataSet", (short) 75, MIRDataSet::new);
		add((short) 25, "SQLViewEntity", (short) 106, MIRSQLViewEntity::new);
		add((short) 209, "FlatTextFile", (short) 13, MIRFlatTextFile::new);
		add((short) 87, "Dimension", (short) 75, MIRDimension::new);
		add((short) 101, "AliasClassifier", (short) 75, MIRAliasClassifier::new);
		add((short) 148, "Prompt", (short) 75, MIRPrompt::new);
		add((short) 122, "ReportDataSet", (short) 75, MIRReportDataSet::new);
		add((short) 85, "Cube", (short) 75, MIRCube::new);
		add((short) 256, "TransformationDataSet", (short) 75, MIRTransformationDataSet::new);
		add((short) 243, "QueryTable", (short) 256, MIRQueryTable::new);
		// Feature (77) heads the column-like types. DataAttribute 105, for example, reaches it
		// through StructuralFeature 99.
		add((short) 77, "Feature", (short) 401, MIRFeature::new);
		add((short) 99, "StructuralFeature", (short) 77, MIRStructuralFeature::new);
		add((short) 14, "Attribute", (short) 99, MIRAttribute::new);
		add((short) 105, "DataAttribute", (short) 99, MIRDataAttribute::new);
		add((short) 26, "SQLViewAttribute", (short) 105, MIRSQLViewAttribute::new);
		add((short) 88, "DimensionAttribute", (short) 99, MIRDimensionAttribute::new);
		add((short) 95, "LevelAttribute", (short) 99, MIRLevelAttribute::new);
		add((short) 412, "DerivedFeature", (short) 77, MIRDerivedFeature::new);
		add((short) 84, "Condition", (short) 412, MIRCondition::new);
		add((short) 97, "Measure", (short) 412, MIRMeasure::new);
		add((short) 102, "AliasFeature", (short) 77, MIRAliasFeature::new);
		add((short) 255, "TransformationDataAttribute", (short) 99, MIRTransformationDataAttribute::new);
		add((short) 242, "QueryColumn", (short) 255, MIRQueryColumn::new);
		add((short) 120, "ReportAttribute", (short) 77, MIRReportAttribute::new);
		add((short) 78, "FeatureMap", (short) 400, MIRFeatureMap::new);
		add((short) 414, "ClassifierMap", (short) 400, MIRClassifierMap::new);
		add((short) 262, "SummaryMap", (short) 400, MIRSummaryMap::new);
		add((short) 415, "GeneralizationRole", (short) 400, MIRGeneralizationRole::new);
		add((short) 416, "AssociationRole", (short) 400, MIRAssociationRole::new);
		add((short) 417, "AssociationRoleNameMap", (short) 400, MIRAssociationRoleNameMap::new);
		add((short) 418, "Key", (short) 400, MIRKey::new);
		add((short) 21, "CandidateKey", (short) 418, MIRCandidateKey::new);
		add((short) 22, "ForeignKey", (short) 418, MIRForeignKey::new);
		add((short) 420, "Index", (short) 400, MIRIndex::new);
		add((short) 421, "IndexMember", (short) 400, MIRIndexMember::new);
		// Expression and ElementNamePart hang directly off ModelObject 59 rather than ModelElement
		// 400, so an ancestry walk from them never passes through 400.
		add((short) 113, "Expression", (short) 59, MIRExpression::new);
		add((short) 423, "ExpressionNode", (short) 113, MIRExpressionNode::new);
		add((short) 103, "BranchingNode", (short) 423, MIRBranchingNode::new);
		add((short) 104, "ConstantNode", (short) 423, MIRConstantNode::new);
		add((short) 107, "DelimiterNode", (short) 423, MIRDelimiterNode::new);
		add((short) 111, "ElementNode", (short) 423, MIRElementNode::new);
		add((short) 114, "OperationNode", (short) 423, MIROperationNode::new);
		add((short) 115, "OperatorNode", (short) 423, MIROperatorNode::new);
		add((short) 118, "PredicateNode", (short) 423, MIRPredicateNode::new);
		add((short) 134, "StatementNode", (short) 423, MIRStatementNode::new);
		add((short) 425, "ElementNamePart", (short) 59, MIRElementNamePart::new);
		add((short) 119, "Report", (short) 401, MIRReport::new);
		add((short) 426, "ReportItem", (short) 400, MIRReportItem::new);
		add((short) 127, "ReportPage", (short) 426, MIRReportPage::new);
		add((short) 128, "ReportPageBody", (short) 426, MIRReportPageBody::new);
		add((short) 130, "ReportPageHeader", (short) 426, MIRReportPageHeader::new);
		add((short) 129, "ReportPageFooter", (short) 426, MIRReportPageFooter::new);
		add((short) 430, "ReportBlock", (short) 426, MIRReportBlock::new);
		add((short) 132, "ReportTable", (short) 430, MIRReportTable::new);
		add((short) 126, "ReportMatrix", (short) 430, MIRReportMatrix::new);
		add((short) 121, "ReportChart", (short) 430, MIRReportChart::new);
		add((short) 133, "ReportText", (short) 426, MIRReportText::new);
		add((short) 131, "ReportRectangle", (short) 426, MIRReportRectangle::new);
		add((short) 436, "ReportAxis", (short) 426, MIRReportAxis::new);
		add((short) 437, "FolderContent", (short) 59, MIRFolderContent::new);
		add((short) 157, "Folder", (short) 437, MIRFolder::new);
		add((short) 159, "Content", (short) 437, MIRContent::new);
		add((short) 295, "StoreContent", (short) 159, MIRStoreContent::new);
		add((short) 278, "DiDesignContent", (short) 159, MIRDiDesignContent::new);
		add((short) 283, "DiRuntimeContent", (short) 159, MIRDiRuntimeContent::new);
		add((short) 438, "ConfigurationContent", (short) 159, MIRConfigurationContent::new);
		add((short) 220, "Connection", (short) 59, MIRConnection::new);
		// StepElement 439 sits under Classifier 75. Transformation 79 and ActivityStep 297 both
		// name it, which gives two step branches.
		add((short) 439, "StepElement", (short) 75, MIRStepElement::new);
		add((short) 443, "StepReference", (short) 400, MIRStepReference::new);
		add((short) 304, "ParameterDefinition", (short) 400, MIRParameterDefinition::new);
		add((short) 444, "NamedParameterContext", (short) 400, MIRNamedParameterContext::new);
		add((short) 24, "Argument", (short) 400, MIRArgument::new);
		add((short) 339, "QueryNode", (short) 423, MIRQueryNode::new);
		// QueryFilter and QueryJoin extend Condition 84, which is a DerivedFeature, so they count
		// as features, not classifiers.
		add((short) 333, "QueryFilter", (short) 84, MIRQueryFilter::new);
		add((short) 334, "QueryJoin", (short) 84, MIRQueryJoin::new);
		add((short) 446, "QueryLookup", (short) 84, MIRQueryLookup::new);
		add((short) 447, "QuerySort", (short) 77, MIRQuerySort::new);
		add((short) 448, "QueryUnion", (short) 77, MIRQueryUnion::new);
		add((short) 449, "QuerySortItem", (short) 400, MIRQuerySortItem::new);
		add((short) 450, "TransformationSortItem", (short) 400, MIRTransformationSortItem::new);
		add((short) 90, "Hierarchy", (short) 400, MIRHierarchy::new);
		add((short) 451, "HierarchyLevelAssociation", (short) 400, MIRHierarchyLevelAssociation::new);
		add((short) 94, "Level", (short) 75, MIRLevel::new);
		add((short) 453, "LevelAssociation", (short) 400, MIRLevelAssociation::new);
		add((short) 454, "LevelKey", (short) 400, MIRLevelKey::new);
		add((short) 455, "DrillPath", (short) 401, MIRDrillPath::new);
		add((short) 456, "DrillPathLevelAssociation", (short) 400, MIRDrillPathLevelAssociation::new);
		add((short) 457, "CubeDimensionAssociation", (short) 400, MIRCubeDimensionAssociation::new);
		add((short) 458, "JoinGroup", (short) 401, MIRJoinGroup::new);
		add((short) 93, "JoinRole", (short) 400, MIRJoinRole::new);
		add((short) 100, "BusinessRule", (short) 400, MIRBusinessRule::new);
		add((short) 10, "Diagram", (short) 400, MIRDiagram::new);
		add((short) 312, "DiEmbedding", (short) 400, MIRDiEmbedding::new);
		add((short) 461, "MetadataOrigin", (short) 59, MIRMetadataOrigin::new);
		add((short) 70, "PropertyType", (short) 400, MIRPropertyType::new);
		add((short) 463, "PropertyValue", (short) 59, MIRPropertyValue::new);
		add((short) 464, "PropertyElementTypeScope", (short) 59, MIRPropertyElementTypeScope::new);
		add((short) 465, "TypeValue", (short) 400, MIRTypeValue::new);
		add((short) 466, "PromptAnswer", (short) 77, MIRPromptAnswer::new);
		add((short) 89, "Filter", (short) 75, MIRFilter::new);
		add((short) 468, "Relationship", (short) 401, MIRRelationship::new);
		add((short) 469, "SQLViewAssociation", (short) 401, MIRSQLViewAssociation::new);
		add((short) 470, "AggregationRule", (short) 400, MIRAggregationRule::new);
		add((short) 471, "Projection", (short) 400, MIRProjection::new);
		add((short) 472, "Operation", (short) 75, MIROperation::new);
		add((short) 473, "Note", (short) 59, MIRNote::new);
		add((short) 474, "Term", (short) 401, MIRTerm::new);
		add((short) 475, "Category", (short) 403, MIRCategory::new);
		add((short) 476, "ConceptualDomain", (short) 401, MIRConceptualDomain::new);
		add((short) 477, "FlatFileDescriptor", (short) 59, MIRFlatFileDescriptor::new);
		add((short) 478, "DelimitedFileDescriptor", (short) 477, MIRDelimitedFileDescriptor::new);
		add((short) 479, "FixedWidthFileDescriptor", (short) 477, MIRFixedWidthFileDescriptor::new);
		add((short) 407, "ConnectionClassifier", (short) 75, MIRConnectionClassifier::new);
		add((short) 408, "ConnectionFeature", (short) 77, MIRConnectionFeature::new);
		add((short) 67, "StoredProcedure", (short) 472, MIRStoredProcedure::new);
		add((short) 254, "ConnectionDataSet", (short) 407, MIRConnectionDataSet::new);
		add((short) 79, "Transformation", (short) 439, MIRTransformation::new);
		add((short) 219, "AggregationTransformation", (short) 79, MIRAggregationTransformation::new);
		add((short) 236, "ExpressionTransformation", (short) 79, MIRExpressionTransformation::new);
		add((short) 237, "FilteringTransformation", (short) 79, MIRFilteringTransformation::new);
		add((short) 239, "GenericTransformation", (short) 79, MIRGenericTransformation::new);
		add((short) 240, "JoinTransformation", (short) 79, MIRJoinTransformation::new);
		add((short) 251, "ReaderTransformation", (short) 79, MIRReaderTransformation::new);
		add((short) 253, "SortingTransformation", (short) 79, MIRSortingTransformation::new);
		add((short) 257, "CallTransformation", (short) 79, MIRCallTransformation::new);
		add((short) 259, "UnionTransformation", (short) 79, MIRUnionTransformation::new);
		add((short) 260, "WriterTransformation", (short) 79, MIRWriterTransformation::new);
		add((short) 318, "SqlQuery", (short) 79, MIRSqlQuery::new);
		add((short) 261, "ConnectionDataAttribute", (short) 408, MIRConnectionDataAttribute::new);
		add((short) 123, "ReportField", (short) 426, MIRReportField::new);
		add((short) 16, "Generalization", (short) 468, MIRGeneralization::new);
		add((short) 17, "Association", (short) 468, MIRAssociation::new);
		// ActivityStep is the id MIRActivityStep.getElementType returns. GenericStep,
		// ContainerStep and EmbeddedCallStep name it as their parent.
		add((short) 297, "ActivityStep", (short) 439, MIRActivityStep::new);
		add((short) 440, "GenericStep", (short) 297, MIRGenericStep::new);
		add((short) 441, "ContainerStep", (short) 297, MIRContainerStep::new);
		add((short) 442, "EmbeddedCallStep", (short) 297, MIREmbeddedCallStep::new);
		add((short) 92, "Join", (short) 75, MIRJoin::new);
		add((short) 11, "ClassDiagram", (short) 10, MIRClassDiagram::new);
		// ConnectionPackage 215 extends ConnectionDataPackage 356 and is the parent of both
		// ConnectionNamespace and StoreConnection. StoreConnection's ancestry therefore runs 216,
		// 215, 356, 141, 403, 402, 401, 400, 59, 0.
		add((short) 215, "ConnectionPackage", (short) 356, MIRConnectionPackage::new);
		add((short) 321, "ConnectionNamespace", (short) 215, MIRConnectionNamespace::new);
		add((short) 216, "StoreConnection", (short) 215, MIRStoreConnection::new);
		// DerivedType is added last. Its parent ConcreteType 50 is already present, but position
		// carries no weight because lookups only happen after the block ends.
		add((short) 5, "DerivedType", (short) 50, MIRDerivedType::new);
	}

	/**
	 * Private so the class cannot be instantiated; it only holds static members.
	 */
	private MIRAllClasses() {
	}

	/**
	 * Writes one entry into each of the four maps. A second call with the same id or name replaces
	 * the earlier value in that map, so NAMES and IDS could then disagree.
	 */
	private static void add(short id, String name, short superType, Supplier<? extends MIRObject> factory) {
		NAMES.put(id, name);
		IDS.put(name, id);
		SUPER_TYPES.put(id, superType);
		FACTORY.put(id, factory);
	}

	/** A new object of element type {@code type}, or null for an unknown type. */
	public static MIRObject createMIRObject(short type) {
		// The short parameter boxes to Short, matching the map's keys. A lookup made with an int
		// would box to Integer and never match.
		Supplier<? extends MIRObject> factory = FACTORY.get(type);
		// An unknown id has no factory and yields null, so callers must check. One example is -1,
		// the value PowerQueryDataSource.getElementType returns.
		return factory == null ? null : factory.get();
	}
}
