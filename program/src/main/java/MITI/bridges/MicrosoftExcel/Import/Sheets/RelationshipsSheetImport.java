package MITI.bridges.MicrosoftExcel.Import.Sheets;

import MITI.bridges.MicrosoftExcel.common.Common;
import MITI.bridges.bridgelib.MIRBridgeLib;
import MITI.messages.MIRMicrosoftExcel.MBI_EXCL;
import MITI.sdk.MIRAssociation;
import MITI.sdk.MIRAssociationRole;
import MITI.sdk.MIRAssociationRoleNameMap;
import MITI.sdk.MIRAttribute;
import MITI.sdk.MIRCandidateKey;
import MITI.sdk.MIRClass;
import MITI.sdk.MIRClassifier;
import MITI.sdk.MIRDatabaseSchema;
import MITI.sdk.MIRDesignPackage;
import MITI.sdk.MIRFeature;
import MITI.sdk.MIRForeignKey;
import MITI.sdk.MIRGeneralization;
import MITI.sdk.MIRGeneralizationRole;
import MITI.sdk.MIRIndex;
import MITI.sdk.MIRIndexMember;
import MITI.sdk.MIRKey;
import MITI.sdk.MIRModel;
import MITI.sdk.MIRNamespaceElement;
import MITI.sdk.MIRRelationship;
import MITI.sdk.MIRStoreModel;
import MITI.sdk.util.ObjectCollector;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.SortedSet;
import java.util.TreeSet;

import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;

/**
 * @class MITI.bridges.MicrosoftExcel.Import.Sheets.RelationshipsSheetImport
 * 
 *          This class imports relationships from the Relationships spreadsheet
 */
public class RelationshipsSheetImport extends GeneralSheetImport
{
	/** number of consecutive non importable rows */
	private int emptyRowsCount = 0;
	private MIRStoreModel currentModel = null;
	private LinkedHashMap<String, String> currentRowOfValues = null;
	private LinkedHashMap<String, String> previousRowOfValues = null;

	/**
	 * Constructor
	 * 
	 * @param workbook
	 *            the workbook to be imported
	 * @param sheet
	 *            the sheet to be imported
	 */
	public RelationshipsSheetImport(final Workbook workbook, final Sheet sheet)
			throws Exception
	{
		super(workbook, sheet, 2);
	}

	/**
	 * This method imports the current source sheet into the current MIRModel.
	 * 
	 */
	@Override
	public void importSheet() throws Exception
	{
		// The loop ends only after 10000 consecutive rows that hold no value. One importable row
		// resets the count, so the sheet may contain long blank stretches.
		while (true)
		{
			setNextCurrentRow();

			if (isImportableRow())
			{
				emptyRowsCount = 0;
				readRow();
				createModel(currentRowOfValues);
			}
			else
			{
				// empty rows count must be checked to determine end of worksheet
				// the last row might not be (and quite probably isn't) the last
				// row in the worksheet
				emptyRowsCount++;
				// Keys are post-processed here, so they are handled only when the sheet ends by
				// running out of rows.
				if (emptyRowsCount == 10000)
				{
					// 10000 is reasonable number if formatting is not exaggerated
					postProcessKeys();
					break;
				}
			}
		}

	}

	/**
	 * This runs only once, after every row is read, because foreign keys and their source
	 * attributes build up across many rows. It links each key to the first free index of the same
	 * size whose members are all in the key. It then attaches to each foreign key a candidate key
	 * that covers all of its tracked source attributes.
	 */
	private void postProcessKeys() throws Exception
	{
		// post process imported CKs & FKs
		List<MIRModel> dataModels = GeneralSheetImport
				.getModels((short) 1);
		for (MIRModel model : dataModels)
		{
			if (model.getElementType() == 2)
			{
				MIRStoreModel storeModel = (MIRStoreModel) model;
				ObjectCollector oc1 = new ObjectCollector(new short[]
				{ 13 });
				storeModel.depthTraversal(oc1);

				// for each class...
				for (MIRClass mirClass: (Set<MIRClass>) (Set) oc1.getObjects())
				{
					// This comparator never returns 0. Keys with the same physical name and
					// element type compare as -1, so the TreeSet keeps them all instead of
					// dropping them as duplicates. The order is by physical name, then by element
					// type as a string.
					SortedSet<MIRKey> sortedKeys = new TreeSet<MIRKey>(new Comparator<MIRKey>()
					{
						public int compare(MIRKey o1, MIRKey o2)
						{
							String key1 = MIRBridgeLib.getPhysicalName(o1);
							String key2 = MIRBridgeLib.getPhysicalName(o2);
							if (key1.compareTo(key2) == 0)
							{
								key1 = Short.toString(o1.getElementType());
								key2 = Short.toString(o2.getElementType());
							}
							if (key1.compareTo(key2) == 0)
							{
								return -1;
							}

							return (key1.compareTo(key2));
						}
					});

					sortedKeys.addAll(mirClass.getKeys());

					// for each key in this class...
					for (MIRKey key: sortedKeys)
					{
						// for each index in this class...
						SortedSet<MIRIndex> sortedIndexes = (SortedSet<MIRIndex>) (SortedSet) mirClass.getIndexes();
						for (MIRIndex index: sortedIndexes)
						{
							// if the number of attributes in the index =
							// the number of attributes in the key...
							if (index.getIndexMemberCount() == key.getAttributeCount()
									&& key.getIndex() == null
									&& index.getKey() == null)
							{
								// have we found a match?
								boolean foundMatch = true;

								// for each attribute in the index...
								Iterator<MIRIndexMember> ic2 = index.getIndexMemberIterator();
								while (ic2.hasNext() && foundMatch)
								{
									MIRIndexMember ai2 = ic2.next();

									// is the attribute in the key?
									MIRAttribute a2 = ai2.getAttribute();
									int i1 = 0;
									for (Iterator<MIRAttribute> ik1 = key.getAttributeIterator(); ik1
											.hasNext();)
									{
										MIRAttribute ak1 = ik1.next();
										if (a2 == ak1)
										{
											// yes, it is in this key so move
											// onto next index attribute
											break;
										}
										i1++;
									}

									// The counter reaches the attribute count only when the inner
									// loop ran to the end without finding the index member.
									if (i1 == key.getAttributeCount())
									{
										// no, it is not in this key
										foundMatch = false;
									}
								}

								if (foundMatch)
								{
									key.addIndex(index);
									break;
								}
							}
						}

						if (key.getElementType() == 22)
						{
							MIRForeignKey fk2 = (MIRForeignKey) key;
							// These are the source attributes recorded by createForeignKey and the
							// row updates, in row order. A foreign key with none is left without a
							// candidate key.
							ArrayList<MIRAttribute> udp = getObjectUserData(fk2).srcAttrs;

							if (udp.size() == 0)
							{
								continue;
							}

							// Only the first source attribute decides the class searched. The
							// candidate key must still contain every tracked attribute.
							MIRAttribute attr1 = udp.get(0);

							MIRClassifier cls1 = attr1.getClassifier();

							if (cls1.getElementType() != 13)
							{
								continue;
							}

							MIRCandidateKey ck = findCandidateKey((MIRClass) cls1, udp, fk2);

							if (ck != null)
							{
								fk2.addCandidateKey(ck);
							}
						}
					}
				}
			}
		}
	}

	/**
	 * try to find a candidate key from the classifier which covers all of the
	 * specified attributes
	 * 
	 * @param classifier1
	 *            target class
	 * @param attributes
	 *            attributes for which we are searching
	 * @param fk
	 *            foreign key
	 * @return MIRCandidateKey if found (null otherwise)
	 */
	protected MIRCandidateKey findCandidateKey(MIRClass classifier1,
			List<MIRAttribute> attributes, MIRForeignKey fk)
	{
		// Candidate keys are tried in the class's key order, and each must contain every given
		// attribute. An empty attribute list matches every candidate key.
		List<MIRCandidateKey> candidateKeys = new ArrayList<MIRCandidateKey>();
		SortedSet<MIRKey> sortedKeys = (SortedSet<MIRKey>) (SortedSet) classifier1.getKeys();
		for (MIRKey key1 : sortedKeys)
		{
			if (key1 instanceof MIRCandidateKey)
			{
				// this key is a valid candidate key
				// does it contain all of the specified attributes?
				MIRCandidateKey ck = (MIRCandidateKey) key1;
				boolean containsAllAttributes = true;
				for (MIRAttribute attr : attributes)
				{
					if (ck.containsAttribute(attr) == false)
					{
						// no, not all, then surely this is not the candidate
						// key we are looking for
						containsAllAttributes = false;
						break;
					}
				}
				if (containsAllAttributes)
				{
					candidateKeys.add(ck);
				}
			}
		}

		if (candidateKeys.isEmpty())
		{
			return null;
		}

		if (candidateKeys.size() == 1)
		{
			return candidateKeys.get(0);
		}

		// several matches: take the first one with the fewest attributes
		MIRCandidateKey smallestCK = null;
		for (MIRCandidateKey ck : candidateKeys)
		{
			// The strict ">" keeps the earlier key on a tie. For example, with keys of 3, 2 and 2
			// attributes, the first key with 2 is returned.
			if (smallestCK == null
					|| smallestCK.getAttributeCount() > ck.getAttributeCount())
			{
				smallestCK = ck;
			}
		}

		return smallestCK;
	}

	/**
	 * Creates model object from current row.
	 * 
	 * @param r
	 *            map of value of cells in the current row
	 * @throws Exception
	 */
	@Override
	protected void createModel(LinkedHashMap<String, String> r) throws Exception
	{
		// Rows without a model name, or naming an unknown or file-based model, are skipped without
		// a message.
		String modelName = r.get("Model_Name");
		if (modelName == null)
		{
			return;
		}

		currentModel = (MIRStoreModel) getModel(modelName,
				(short) 1);
		if (currentModel == null || Common.isFileModel(currentModel))
		{
			return;
		}

		//
		// we can import relationships to schemas or to packages
		// let's find out
		MIRDesignPackage dp = getDesignPackage(r, currentModel, "Pkg_Level_");
		MIRDesignPackage relDP = getDesignPackage(r,
				currentModel,
				"Dst_Pkg_Level_");
		MIRDesignPackage entDP = getDesignPackage(r,
				currentModel,
				"Src_Pkg_Level_");

		// The package path is used only when all three package paths resolve. If any one is
		// missing, the row falls back to the schema path.
		if (dp != null && relDP != null && entDP != null)
		{
			tablesBelongToPackages(r, dp, relDP, entDP);
		}
		else
		{
			tablesBelongToSchemes(r);
		}
	}

	/**
	 * Searching for already existing relationship in the design package
	 * 
	 * @param dp
	 *            target design package
	 * @param relName
	 *            relationship name
	 * @param relUniqueId
	 *            relationship unique identifier
	 * @return MIRRelationship object if found (null otherwise)
	 */
	private MIRRelationship findRelationship(MIRDesignPackage dp, String relName,
			String relUniqueId, MIRClass srcClass, MIRClass dstClass)
	{
		MIRRelationship rel = null;

		Iterator<MIRNamespaceElement> it1 = dp.getNamespaceElementIterator();
		while (it1.hasNext())
		{
			MIRNamespaceElement ne1 = it1.next();

			String neName = ne1.getName();
			String neNativeId = ne1.getNativeId();

			// Both the name and the unique id must match exactly before the classes are checked.
			// Two relationships with the same name and id but different classes are therefore kept
			// apart.
			if (neName.equals(relName) == false || neNativeId.equals(relUniqueId) == false)
			{
				continue;
			}

			// For a generalization only the source, that is the supertype, is compared. For an
			// association both ends must match.
			if (ne1.getElementType() == 16)
			{
				MIRGeneralization gen = (MIRGeneralization) ne1;
				if (isRelationshipAssociatedToClass(gen, srcClass, true))
				{
					return gen;
				}
			}
			else if (ne1.getElementType() == 17)
			{
				MIRAssociation assoc = (MIRAssociation) ne1;
				if (isRelationshipAssociatedToClass(assoc, srcClass, true)
						&& isRelationshipAssociatedToClass(assoc, dstClass, false))
				{
					return assoc;
				}
			}
		}
		return rel;
	}

	private Boolean isRelationshipAssociatedToClass(MIRRelationship rel,
			MIRClass targetClass,
			Boolean isSrc)
	{
		// Class comparisons use object identity, not names.
		if (rel.getElementType() == 16)
		{
			// if isSrc, check if targetClass is the first supertype of
			// this generalization
			// else check if targetClass is one of the subtypes of this
			// generalization
			MIRGeneralization gen = (MIRGeneralization) rel;
			if (isSrc)
			{
				// check if the supertype is the source class of current row
				MIRGeneralizationRole srcRole = gen.getSupertypeGeneralizationRoleIterator()
						.next();
				if (targetClass == srcRole.getAssociatedClass())
				{
					return true;
				}
			}
			else
			{
				for (Iterator<MIRGeneralizationRole> it2 = gen.getSubtypeGeneralizationRoleIterator(); it2
						.hasNext();)
				{
					// check if a subtype is the destination class of current row
					MIRGeneralizationRole dstRole = it2.next();
					if (targetClass == dstRole.getAssociatedClass())
					{
						return true;
					}
				}
			}
		}
		else if (rel.getElementType() == 17)
		{
			MIRAssociation assoc = (MIRAssociation) rel;
			for (Iterator<MIRAssociationRole> it2 = assoc.getAssociationRoleIterator(); it2
					.hasNext();)
			{
				// we have plenty of information to check if this
				// association is the one we are looking for.
				MIRAssociationRole ar = it2.next();
				// An association role matches only if its source flag equals isSrc. A role whose
				// flag was switched by a "(S)" or "(T)" cardinality modifier is matched by that
				// switched flag.
				if (targetClass == ar.getAssociatedClass()
						&& ar.getSource() == isSrc.booleanValue())
				{
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Creates foreign keys among tables of database schemas from the
	 * specified row.
	 * 
	 * @param r
	 *            map of value of cells in the current row
	 */
	private void tablesBelongToSchemes(LinkedHashMap<String, String> r)
	{
		// The data packages are cast to database schemas, so schema-path rows expect both names to
		// resolve to schemas.
		MIRDatabaseSchema dstDP = (MIRDatabaseSchema) currentModel.getDataPackage(getRowValue(r,
				"Dst_Schema_Name"));

		MIRDatabaseSchema srcDP = (MIRDatabaseSchema) currentModel.getDataPackage(getRowValue(r,
				"Src_Schema_Name"));

		if (dstDP == null || srcDP == null)
		{
			return;
		}

		String entityName = getRowValue(r, "Dst_Entity_Name");
		String attrName = getRowValue(r, "Dst_FK_Column_Name");

		String srcEntityName = getRowValue(r, "Src_Entity_Name");
		String srcAttrName = getRowValue(r, "Src_PK_AK_Column_Name");

		// lookup for source and destination class
		MIRClass targetClass = (MIRClass) dstDP.getNamespaceElement(entityName);
		MIRClass srcClass = (MIRClass) srcDP.getNamespaceElement(srcEntityName);

		// lookup for source and destination attribute
		MIRAttribute targetAttr = getAttribute(targetClass, attrName);
		MIRAttribute srcAttr = getAttribute(srcClass, srcAttrName);

		// This also covers unknown entities, because getAttribute returns null for a null class.
		// Past this check, targetClass is known to be non-null.
		if (srcAttr == null || targetAttr == null)
		{
			return;
		}

		// Handle key
		String keyName = getRowValue(r, "Dst_FK_Name");

		MIRKey key = targetClass.getKey(keyName);

		// An existing key is reused only if it is a foreign key of the destination class.
		// Otherwise a new foreign key is built under the same name.
		if (key == null || key.getElementType() != 22
				|| key.getAssociatedClass() != targetClass)
		{
			createForeignKey(keyName, srcAttr, targetAttr);
		}
		else
		{
			// if the key exists, is a foreign key, and is in the destination
			// class we assume it's the correct key for this attribute

			MIRForeignKey fk = (MIRForeignKey) key;

			// Each destination column is added at most once. A repeated column is reported as a
			// warning and its source attribute is not tracked again.
			if (fk.containsAttribute(targetAttr) == false)
			{
				fk.addAttribute(targetAttr);

				ArrayList<MIRAttribute> srcAttrs = getObjectUserData(fk).srcAttrs;
				// keep track of source attribute
				srcAttrs.add(srcAttr);

				// create MIRAssociationRoleNameMap name map between source
				// attribute and destination attribute
				createARNM(srcAttr, targetAttr, fk);
			}
			else
			{
				MBI_EXCL.WRN_COULD_NOT_ADD_THE_SAME_ATTRIBUTE_TO_FOREIGN_KEY.log(new Object[]
				{ getCellAddress("Dst_FK_Column_Name"),
						targetAttr.getName(),
						fk.getName() });
			}
		}
	}

	/**
	 * create relationship from row in spreadsheet
	 * 
	 * @param r
	 * @param dp
	 * @param relDP
	 * @param entDP
	 * @throws Exception
	 */
	private void tablesBelongToPackages(LinkedHashMap<String, String> r,
			MIRDesignPackage dp,
			MIRDesignPackage relDP,
			MIRDesignPackage entDP) throws Exception
	{
		createRelationship(r, dp, relDP, entDP);
	}

	/**
	 * Creates the relationship elements, parts and associated elements from the
	 * specified row.
	 * 
	 * @param r
	 *            map of value of cells in the current row
	 * @throws Exception
	 */
	private void createRelationship(LinkedHashMap<String, String> r,
			MIRDesignPackage dp,
			MIRDesignPackage relDP,
			MIRDesignPackage entDP) throws Exception
	{
		// Building the destination class
		String dstEntityName = getRowValue(r, "Dst_Entity_Name");
		String dstAttrName = getRowValue(r, "Dst_FK_Column_Name");

		// lookup for destination class by physical name
		MIRClass dstClass = getRoleClass(relDP, dstEntityName);

		// Looking for destination attribute if exists
		MIRAttribute dstAttr = getAttribute(dstClass, dstAttrName);

		// Building the source class
		String srcEntityName = getRowValue(r, "Src_Entity_Name");
		String predAttrName = getRowValue(r, "Src_PK_AK_Column_Name");

		// lookup for source class by physical name
		MIRClass srcClass = getRoleClass(entDP, srcEntityName);

		// Looking for source attribute if exists
		MIRAttribute srcAttr = getAttribute(srcClass, predAttrName);

		// Missing attributes do not stop the row. The relationship is still created, just without
		// a foreign key.
		if (dstClass == null || srcClass == null)
		{
			return;
		}

		// relationship identification
		String relName = getRowValue(r, "Rel_Name");
		String relUniqueId = getRowValue(r, "Rel_Unique_ID");

		MIRRelationship rel;
		// searching for already existing relationship with related classes
		rel = findRelationship(dp, relName, relUniqueId, srcClass, dstClass);

		if (rel == null)
		{
			// none found, so creating new relationship with related classes
			String relType = getRowValue(r, "Rel_Type");
			String relDescription = getRowValue(r, "Rel_Description");
			String exclusive = getRowValue(r, "Gen_Exclusive");
			String complete = getRowValue(r, "Gen_Complete");
			byte designLevel = computesDesignLevel(getRowValue(r, "Rel_Logical_Only"));
			String keyName = getRowValue(r, "Dst_FK_Name");
			boolean isAggregation = false;
			boolean isGeneralization = false;

			// A non-empty type other than the three listed also produces a plain, non-aggregating
			// association.
			if (relType.isEmpty())
			{
				isAggregation = false;
				isGeneralization = false;
			}
			else if (relType.equals("Generalization"))
			{
				isGeneralization = true;
			}
			else if (relType.equals("Aggregation"))
			{
				isAggregation = true;
			}
			else if (relType.equals("Association"))
			{
				isAggregation = false;
			}

			if (isGeneralization)
			{
				// we have to create generalization
				MIRGeneralization gen = new MIRGeneralization();

				gen.setExclusive(convertStringToBoolean(exclusive, false));
				gen.setComplete(convertStringToBoolean(complete, false));

				// fill destination role
				MIRGeneralizationRole dstRole = createGeneralizationRole(r, designLevel, false);

				// attach destination role to the generalization and the destination class
				dstRole.addSubtypeOfGeneralization(gen);
				dstClass.addGeneralizationRole(dstRole);

				// if source attr and target attributes exists
				// create FK from source to target one
				if (srcAttr != null && dstAttr != null)
				{
					MIRForeignKey fk = createForeignKey(keyName, srcAttr, dstAttr);
					dstRole.addForeignKey(fk);
				}

				// fill source role
				MIRGeneralizationRole srcRole = createGeneralizationRole(r, designLevel, true);

				// attach source role to the generalization and the source class
				srcRole.addSupertypeOfGeneralization(gen);
				srcClass.addGeneralizationRole(srcRole);

				// fill discriminator physical names
				ArrayList<String> captions = getCaptionsArray("Gen_Discriminator_");
				for (int index = 0; index < captions.size(); index++)
				{
					String propName = captions.get(index);
					String discriminatorAttrName = getRowValue(r, propName);
					if (discriminatorAttrName.isEmpty() == false)
					{
						MIRAttribute a = getAttribute(srcClass, discriminatorAttrName);

						if (a == null)
						{
							MBI_EXCL.ERR_REL_DSCRIM_ATTR_MISSING.log(new Object[]
							{ getCellAddress(propName),
									Integer.valueOf(index + 1),
									discriminatorAttrName });
						}
						else
						{
							// The same discriminator given in several columns is added once.
							if (gen.containsDiscriminatorAttribute(a) == false)
							{
								gen.addDiscriminatorAttribute(a);
							}
						}
					}
				}

				createUDP(r, currentModel, gen, "Rel_UDP_");
				rel = gen;
			}
			else
			{
				// we have to create association
				MIRAssociation assoc = new MIRAssociation();

				// is this an aggregation?
				assoc.setAggregation(isAggregation);

				// fill destination role
				MIRAssociationRole dstRole = createAssociationRole(r, designLevel, false);

				// attach destination role to the association and the destination class
				assoc.addAssociationRole(dstRole);
				dstRole.addAssociatedClass(dstClass);

				// if source attr and target attributes exists, then create FK
				// from target to source one
				if (srcAttr != null && dstAttr != null)
				{
					MIRForeignKey fk = createForeignKey(keyName, srcAttr, dstAttr);
					dstRole.addForeignKey(fk);
				}

				// fill source role
				MIRAssociationRole srcRole = createAssociationRole(r, designLevel, true);

				// attach source role to the association and the source class
				assoc.addAssociationRole(srcRole);
				srcRole.addAssociatedClass(srcClass);

				createUDP(r, currentModel, assoc, "Rel_UDP_");

				rel = assoc;
			}

			rel.setName(relName);
			rel.setNativeId(relUniqueId);
			rel.setDescription(relDescription);
			rel.setDesignLevel(designLevel);

			// Only newly created relationships are added to the package. Later rows for the same
			// relationship only extend its foreign key.
			dp.addNamespaceElementUniqueName(rel);
		}
		else
		{
			if (rel.getElementType() == 16)
			{
				String dstRoleName = getRowValue(r, "Dst_Role_Name");
				MIRGeneralization gen = (MIRGeneralization) rel;
				// An existing subtype role is reused only if both its name and its class match the
				// row. Otherwise a new subtype role is added with the generalization's own design
				// level.
				MIRGeneralizationRole dstRole = gen.getSubtypeGeneralizationRole(dstRoleName);
				if (dstRole != null && dstRole.getAssociatedClass() == dstClass)
				{
					// the destination role already exists,
					// update existing relationship
					if (srcAttr != null && dstAttr != null)
					{
						MIRForeignKey fk = dstRole.getForeignKey();
						if (fk == null)
						{
							// the role has no foreign key yet, create it
							dstRole.addForeignKey(createForeignKey(getRowValue(r, "Dst_FK_Name"), srcAttr, dstAttr));
						}
						else
						{
							fk.addAttribute(dstAttr);

							ArrayList<MIRAttribute> srcAttrs = getObjectUserData(fk).srcAttrs;
							// keep track of source attribute
							srcAttrs.add(srcAttr);
							// create MIRAssociationRoleNameMap name map between
							// source attribute and destination attribute
							createARNM(srcAttr, dstAttr, fk);
						}
					}
				}
				else
				{
					// generalization destination role is empty or contain
					// wrong reference to class
					dstRole = createGeneralizationRole(r,
							gen.getDesignLevel(),
							false);

					// attach destination role to the generalization and the destination class
					dstRole.addSubtypeOfGeneralization(gen);
					dstClass.addGeneralizationRole(dstRole);

					// if source attr and target attributes exists
					// create FK from source to target one
					if (srcAttr != null && dstAttr != null)
					{
						String keyName = getRowValue(r, "Dst_FK_Name");
						MIRForeignKey fk = createForeignKey(keyName, srcAttr, dstAttr);
						dstRole.addForeignKey(fk);
					}
				}
			}
			else if (rel.getElementType() == 17)
			{
				String dstRoleName = getRowValue(r, "Dst_Role_Name");
				MIRAssociation assoc = (MIRAssociation) rel;
				MIRAssociationRole srcRole = null;
				MIRAssociationRole dstRole = null;

				// The roles are sorted by source flag. With two source roles, the second becomes
				// the destination, and with two non-source roles, the second becomes the source.
				for (Iterator<MIRAssociationRole> it2 = assoc.getAssociationRoleIterator(); it2
						.hasNext();)
				{
					MIRAssociationRole ar = it2.next();
					if (ar.getSource())
					{
						if (srcRole == null)
						{
							srcRole = ar;
						}
						else
						{
							dstRole = ar;
						}
					}
					else
					{
						if (dstRole == null)
						{
							dstRole = ar;
						}
						else
						{
							srcRole = ar;
						}
					}
				}

				if (dstRole == null)
					return;

				// Rows whose destination role name differs from the existing destination role are
				// ignored without a message.
				if (dstRoleName.equals(dstRole.getName()) == false)
					return;

				if (srcAttr == null || dstAttr == null)
					return;

				// The first matching row creates the foreign key, and each later row adds one more
				// destination column and its source column.
				MIRForeignKey fk = dstRole.getForeignKey();
				if (dstRole.getForeignKey() == null)
				{
					String keyName = getRowValue(r, "Dst_FK_Name");
					fk = createForeignKey(keyName, srcAttr, dstAttr);
					dstRole.addForeignKey(fk);
				}
				else
				{
					// simple add new destination attribute
					fk.addAttribute(dstAttr);

					ArrayList<MIRAttribute> srcAttrs = getObjectUserData(fk).srcAttrs;
					srcAttrs.add(srcAttr);

					// keep track of source attribute
					// create MIRAssociationRoleNameMap name map between
					// source attribute and destination attribute
					createARNM(srcAttr, dstAttr, fk);
				}
			}
		}
	}

	/**
	 * Creates generalization role from the specified row for source or target
	 * role
	 * 
	 * @param r
	 *            map of value of cells in the current row
	 * @param designLevel
	 *            design level
	 * @param isSource
	 *            whether this is the source role
	 * @return Generalization Role object
	 */
	private MIRGeneralizationRole createGeneralizationRole(
			LinkedHashMap<String, String> r,
			byte designLevel,
			boolean isSource) throws Exception
	{
		String roleName;
		byte onInsert, onDelete, onUpdate;

		if (isSource)
		{
			roleName = getRowValue(r, "Src_Role_Name");
			String card = new String(getRowValue(r, "Src_Cardinality"));
			onInsert = convertReferentialActionType(getRowValue(r, "Src_On_Insert"));
			onDelete = convertReferentialActionType(getRowValue(r, "Src_On_Delete"));
			onUpdate = convertReferentialActionType(getRowValue(r, "Src_On_Update"));

			// Generalization roles carry no multiplicity, so any cardinality given is reported and
			// then ignored.
			if (card.isEmpty() == false)
			{
				MBI_EXCL.WRN_REL_NO_CARD_FOR_GEN.log(new Object[]
				{ getCellAddress("Src_Cardinality") });
			}
		}
		else
		{
			roleName = getRowValue(r, "Dst_Role_Name");
			String card = new String(getRowValue(r, "Dst_Cardinality"));
			onInsert = convertReferentialActionType(getRowValue(r, "Dst_On_Insert"));
			onDelete = convertReferentialActionType(getRowValue(r, "Dst_On_Delete"));
			onUpdate = convertReferentialActionType(getRowValue(r, "Dst_On_Update"));

			// warning for cardinality
			if (card.isEmpty() == false)
			{
				MBI_EXCL.WRN_REL_NO_CARD_FOR_GEN.log(new Object[]
				{ getCellAddress("Dst_Cardinality") });
			}
		}

		MIRGeneralizationRole genRole = new MIRGeneralizationRole();

		genRole.setName(roleName);
		genRole.setDesignLevel(designLevel);
		genRole.setOnInsert(onInsert);
		genRole.setOnDelete(onDelete);
		genRole.setOnUpdate(onUpdate);

		return genRole;
	}

	/**
	 * inner class for storing multiplicity strings
	 */
	private class Multiplicity
	{
		/**
		 * multiplicity string
		 */
		public final String multiplicity;
		/**
		 * is this an appropriate multiplicity
		 */
		public final boolean isDecode;
		/**
		 * switch multiplicity roles
		 */
		public final boolean isSwitch;

		public Multiplicity(final String multiplicity, final boolean isDecode,
				final boolean isSwitch)
		{
			this.multiplicity = multiplicity;
			this.isDecode = isDecode;
			this.isSwitch = isSwitch;
		}
	}

	/**
	 * Creates association role from the specified row for source or target
	 * role
	 * 
	 * @param r
	 *            map of value of cells in the current row
	 * @param designLevel
	 *            design level
	 * @param isSource
	 *            whether this is the source role
	 * @return Association Role object
	 */
	private MIRAssociationRole createAssociationRole(
			LinkedHashMap<String, String> r,
			byte designLevel,
			boolean isSource) throws Exception
	{
		String roleName;
		String card;
		byte onInsert, onDelete, onUpdate;

		if (isSource)
		{
			roleName = getRowValue(r, "Src_Role_Name");
			card = new String(getRowValue(r, "Src_Cardinality"));
			onInsert = convertReferentialActionType(getRowValue(r, "Src_On_Insert"));
			onDelete = convertReferentialActionType(getRowValue(r, "Src_On_Delete"));
			onUpdate = convertReferentialActionType(getRowValue(r, "Src_On_Update"));
		}
		else
		{
			roleName = getRowValue(r, "Dst_Role_Name");
			card = new String(getRowValue(r, "Dst_Cardinality"));
			onInsert = convertReferentialActionType(getRowValue(r, "Dst_On_Insert"));
			onDelete = convertReferentialActionType(getRowValue(r, "Dst_On_Delete"));
			onUpdate = convertReferentialActionType(getRowValue(r, "Dst_On_Update"));
		}

		MIRAssociationRole assocRole = new MIRAssociationRole();
		assocRole.setName(roleName);
		if (isSource)
		{
			assocRole.setSource(true);
		}
		assocRole.setDesignLevel(designLevel);

		// parse cardinality string
		Multiplicity multiplicity = convertMultiplicity(card, isSource);

		if (multiplicity != null)
		{
			// get multiplicity and set it to role created
			if (multiplicity.isDecode)
			{
				assocRole.setMultiplicity(multiplicity.multiplicity);

				// set appropriate role because of parsed multiplicity
				if (multiplicity.isSwitch)
				{
					// A matching modifier flips which end counts as source. For example, "1 (T)"
					// on the source column yields a role that is not marked as source.
					assocRole.setSource(!assocRole.getSource());
				}
			}
		}

		assocRole.setOnInsert(onInsert);
		assocRole.setOnDelete(onDelete);
		assocRole.setOnUpdate(onUpdate);

		return assocRole;
	}

	/**
	 * convert multiplicity string to Multiplicity class
	 * 
	 * @param card
	 *            multiplicity string
	 * @param isSource
	 *            whether this is the source role
	 * @return Multiplicity class
	 * @throws Exception
	 */
	private Multiplicity convertMultiplicity(String card, boolean isSource) throws Exception
	{
		Multiplicity result = null;

		String multiplicity = card.trim();
		String modifier = "";
		String modifier2 = "";
		boolean isSwitch = false;
		boolean isDecode;

		// A "(" at position 0 is not treated as a modifier. Everything before "(" is kept as the
		// multiplicity, so a space there is optional. For example, "0..n (S)" gives index 5,
		// multiplicity "0..n", modifier "(S)" and modifier2 "S".
		int index = multiplicity.lastIndexOf("(");
		if (index > 0)
		{
			modifier = multiplicity.substring(index).trim();
			multiplicity = multiplicity.substring(0, index).trim();

			// Without a closing ")", modifier2 stays empty and the modifier is ignored.
			if (modifier.charAt(modifier.length() - 1) == ')')
			{
				modifier2 = modifier.substring(1, modifier.length() - 1);
			}
		}

		// convert multiplicity string to generic format
		isDecode = MIRBridgeLib.decodeMultiplicity(multiplicity, new HashMap<String, String>());

		// A modifier is checked only when the multiplicity decodes. Only "T" on a source column
		// and "S" on a destination column are accepted.
		if (isDecode && modifier2.isEmpty() == false)
		{
			if ((isSource && modifier2.equals("T"))
					|| (isSource == false && modifier2.equals("S")))
			{
				isSwitch = true;
			}
			else
			{
				if (isSource)
				{
					MBI_EXCL.ERR_REL_SRC_CARD_T_BAD.log(new Object[]
					{ getCellAddress("Src_Cardinality"),
							modifier });
				}
				else
				{
					MBI_EXCL.ERR_REL_TGT_CARD_S_BAD.log(new Object[]
					{ getCellAddress("Dst_Cardinality"),
							modifier });
				}
				// This returns null, so an invalid modifier discards the multiplicity as well.
				return result;
			}
		}

		if (isDecode == false)
		{
			if (isSource)
			{
				MBI_EXCL.WRN_REL_SRC_CARD_BAD.log(new Object[]
				{ getCellAddress("Src_Cardinality"),
						multiplicity });
			}
			else
			{
				MBI_EXCL.WRN_REL_TGT_CARD_BAD.log(new Object[]
				{ getCellAddress("Dst_Cardinality"),
						multiplicity });
			}
		}

		// keep parsed multiplicity in the result string
		if (isSwitch)
		{
			result = new Multiplicity(multiplicity, isDecode, true);
		}
		else
		{
			result = new Multiplicity(multiplicity, isDecode, false);
		}
		return result;
	}

	/**
	 * creates FK for the specified name and attributes associated with FK and
	 * structures this FK and creates MIRAssociationRoleNameMap with source and
	 * destination attribute
	 * 
	 * @param keyName
	 *            the target key name
	 * @param srcAttr
	 *            source attribute
	 * @param dstAttr
	 *            destination attribute
	 * @return foreign key object
	 */
	private MIRForeignKey createForeignKey(
			String keyName,
			MIRAttribute srcAttr,
			MIRAttribute dstAttr)
	{
		MIRForeignKey keyObject = new MIRForeignKey();

		keyObject.setName(keyName);
		keyObject.addAttribute(dstAttr);
		// The destination attribute's classifier is cast to MIRClass, so the destination column
		// must belong to a class.
		keyObject.addAssociatedClass((MIRClass) dstAttr.getClassifier());

		// keep track of source attribute
		getObjectUserData(keyObject).srcAttrs.add(srcAttr);

		// create MIRAssociationRoleNameMap name map between source attribute
		// and destination attribute
		createARNM(srcAttr, dstAttr, keyObject);

		return keyObject;
	}

	/**
	 * create MIRAssociationRoleNameMap name map between source attribute and
	 * destination attribute
	 * 
	 * @param srcAttr
	 *            source attribute
	 * @param dstAttr
	 *            destination attribute
	 * @param fk
	 *            foreign key
	 */
	private void createARNM(MIRAttribute srcAttr, MIRAttribute dstAttr, MIRForeignKey fk)
	{
		// No name map is recorded when the source and destination columns share a name. The map
		// exists only to note a renamed column.
		if (srcAttr.getName().equals(dstAttr.getName()))
		{
			return;
		}

		MIRAssociationRoleNameMap found = null;

		for (Iterator<MIRAssociationRoleNameMap> it2 = fk
				.getAssociationRoleNameMapIterator(); it2.hasNext();)
		{
			MIRAssociationRoleNameMap arnmi = it2.next();
			// At most one map is kept per source/destination attribute pair, so repeated rows do
			// not duplicate it.
			if (arnmi.getDestinationAttribute() == dstAttr
					&& arnmi.getSourceAttribute() == srcAttr)
			{
				found = arnmi;
				break;
			}
		}

		if (found == null)
		{
			MIRAssociationRoleNameMap nmap = new MIRAssociationRoleNameMap();
			nmap.setName(srcAttr.getName());

			nmap.addForeignKey(fk);
			nmap.addDestinationAttribute(dstAttr);
			nmap.addSourceAttribute(srcAttr);
		}
	}

	/**
	 * find specified attribute in the class
	 * 
	 * @param cls
	 *            container class object
	 * @param attrName
	 *            attribute name
	 * @return MIRAttribute object or null if attribute isn't found
	 */
	private MIRAttribute getAttribute(MIRClass cls, String attrName)
	{
		if (cls == null)
		{
			return null;
		}

		for (Iterator<MIRFeature> it1 = cls.getFeatureIterator(); it1.hasNext();)
		{
			MIRFeature f = it1.next();
			// Only attributes are compared, by physical name, and the first match wins.
			if (f.getElementType() == 14)
			{
				if (attrName.equals(MIRBridgeLib.getPhysicalName(f)))
				{
					return (MIRAttribute) f;
				}
			}
		}
		return null;
	}

	/**
	 * convert string referential action type to byte
	 * 
	 * @param str
	 *            referential action string
	 * @return referential action type
	 */
	private byte convertReferentialActionType(String str)
	{
		// The match is exact and case-sensitive. An empty or unknown action maps to 0.
		if (str.equals("Cascade"))
		{
			return 2;
		}

		if (str.equals("None"))
		{
			return 1;
		}

		if (str.equals("Restrict"))
		{
			return 3;
		}

		if (str.equals("Set Default"))
		{
			return 5;
		}

		if (str.equals("Set Null"))
		{
			return 4;
		}

		return 0;
	}

	/**
	 * This method searches the classifier having the specified physical name
	 * within the specified design package.
	 * 
	 * 
	 * @param dp
	 *            The target design package.
	 * @param roleClassifierName
	 *            The physical name of role (source or destination) of the target
	 *            association;
	 *            the target relationship is represented by the current row.
	 * @return the MIRClass instance if found; null - otherwise
	 */
	private MIRClass getRoleClass(MIRDesignPackage dp, String roleClassifierName)
	{
		for (Iterator<MIRNamespaceElement> it1 = (dp.getNamespaceElementIterator()); it1
				.hasNext();)
		{
			MIRNamespaceElement ne1 = it1.next();
			if (ne1.getElementType() != 13)
			{
				continue;
			}

			MIRClass classifier = (MIRClass) ne1;
			// The first class whose physical name matches exactly is returned. Other namespace
			// elements are skipped.
			String classifierPhysicalName = classifier.getPhysicalName();

			if (classifierPhysicalName.equals(roleClassifierName))
			{
				return classifier;
			}
		}

		return null;
	}

	private static class PropertyDefinition
	{
		String captionName;
		boolean isRepeating;

		PropertyDefinition(String captionName, boolean isRepeating)
		{
			this.captionName = captionName;
			this.isRepeating = isRepeating;
		}
	}

	/**
	 * The order here fixes the order of the headline columns and therefore which cells can inherit
	 * from the previous row. The two column-name entries are not repeating, so each row has to
	 * state its own source and destination column.
	 */
	private static PropertyDefinition[] propertyDefinitions =
	{
			new PropertyDefinition("Model_Name", true),
			new PropertyDefinition("Pkg_Level_", true),
			new PropertyDefinition("Rel_Type", true),
			new PropertyDefinition("Rel_Unique_ID", true),
			new PropertyDefinition("Rel_Name", true),
			new PropertyDefinition("Rel_Description", true),
			new PropertyDefinition("Rel_Logical_Only", true),
			new PropertyDefinition("Gen_Exclusive", true),
			new PropertyDefinition("Gen_Complete", true),
			new PropertyDefinition("Gen_Discriminator_", true),
			new PropertyDefinition("Rel_UDP_", true),
			new PropertyDefinition("Src_Pkg_Level_", true),
			new PropertyDefinition("Src_Schema_Name", true),
			new PropertyDefinition("Src_Entity_Name", true),
			new PropertyDefinition("Src_On_Insert", true),
			new PropertyDefinition("Src_On_Update", true),
			new PropertyDefinition("Src_On_Delete", true),
			new PropertyDefinition("Src_Cardinality", true),
			new PropertyDefinition("Src_Role_Name", true),
			new PropertyDefinition("Dst_Role_Name", true),
			new PropertyDefinition("Dst_Cardinality", true),
			new PropertyDefinition("Dst_On_Insert", true),
			new PropertyDefinition("Dst_On_Update", true),
			new PropertyDefinition("Dst_On_Delete", true),
			new PropertyDefinition("Dst_FK_Name", true),
			new PropertyDefinition("Dst_Entity_Name", true),
			new PropertyDefinition("Dst_Schema_Name", true),
			new PropertyDefinition("Dst_Pkg_Level_", true),
			new PropertyDefinition("Src_PK_AK_Column_Name", false),
			new PropertyDefinition("Dst_FK_Column_Name", false)
	};

	private PropertyDefinition getPropertyDefinition(String caption)
	{
		for (int i = 0; i < propertyDefinitions.length; i++)
		{
			// Matching is by prefix, so numbered captions such as "Rel_UDP_2" resolve to their
			// base entry, and the first listed prefix wins.
			if (caption.startsWith(propertyDefinitions[i].captionName))
			{
				return propertyDefinitions[i];
			}
		}
		return null;
	}

	private boolean isRepeatingValue(String caption)
	{
		PropertyDefinition ci = getPropertyDefinition(caption);
		if (ci != null && ci.isRepeating)
		{
			return true;
		}
		return false;
	}

	/**
	 * checks the current row if it has data properly (not only
	 * cosmetically formatted)
	 */
	protected boolean isImportableRow()
	{
		// Any non-null cell makes the row importable, even if it is not one a relationship needs.
		for (Map.Entry<String, Integer> header2columnEntry : headline.entrySet())
		{
			int nextCellNum = header2columnEntry.getValue().intValue();
			String cellValue = getCellValueAsString(getCurrentRow(), nextCellNum);
			// check if some useful value exists on the row
			if (cellValue != null)
			{
				return true;
			}
		}
		return false;
	}

	/**
	 * Method reads headline managing multicolumns and searches columns
	 * that can have columns headlines with numbers.
	 */
	@Override
	protected void readHeadline()
	{
		for (int i = 0; i < propertyDefinitions.length; i++)
		{
			String caption = propertyDefinitions[i].captionName;

			if (caption.equals("Pkg_Level_") || caption.equals("Src_Pkg_Level_")
					|| caption.equals("Gen_Discriminator_")
					|| caption.equals("Rel_UDP_")
					|| caption.equals("Dst_Pkg_Level_"))
			{
				// multiple columns are allowed
				int i2 = 1;
				// Numbering starts at 1 and stops at the first number addColumnToHeadline rejects.
				// Columns after a gap in the numbering are not read.
				while (true)
				{
					String newCaption = caption + i2++;
					// adds support for column ordering
					if (!addColumnToHeadline(newCaption))
					{
						break;
					}
				}
			}
			else
			{
				// adds support for column ordering
				addColumnToHeadline(caption);
			}

		}
	}

	/**
	 * Method reads row spreadsheet that corresponds to relationship
	 * to hash map structure having entries with names of property and
	 * value of cell. For value could be substituted value of the same
	 * cell from previous line if current is empty.
	 */
	@Override
	protected void readRow()
	{
		// The previous row is kept only so the next readRow can copy repeated values from it, even
		// when that row was itself partly inherited.
		previousRowOfValues = currentRowOfValues;
		boolean existsCurrentCell = false;
		currentRowOfValues = new LinkedHashMap<String, String>();
		for (Map.Entry<String, Integer> header2columnEntry : headline.entrySet())
		{
			String propName = header2columnEntry.getKey();
			int nextCellNum = header2columnEntry.getValue().intValue();

			String newValue = getCellValueAsString(getCurrentRow(), nextCellNum);
			// A null cell and an empty cell are treated the same. Where a value is neither
			// inherited nor present, it is stored as "" rather than null.
			if (newValue == null || newValue.isEmpty())
			{
				// no value in a current row can mean
				// that there is no property in the current row
				// or that property can be substituted by
				// non empty value from previous row
				if (existsCurrentCell == false
						&& previousRowOfValues != null
						&& isRepeatingValue(propName))
				{
					// This may still be null if the previous row had no entry under this caption.
					newValue = previousRowOfValues.get(propName);
				}
				else
				{
					newValue = "";
				}
			}
			else
			{
				existsCurrentCell = true;
			}
			currentRowOfValues.put(propName, newValue);
		}
	}
}
