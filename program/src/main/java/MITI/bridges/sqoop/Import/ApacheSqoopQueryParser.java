/*
 * Resolves names met while parsing a query against the model's first source store connection, and
 * creates any connection packages, data sets, attributes and query columns that are not found.
 * getSrcElements handles a parsed name node: for element type 75 it finds or creates the package
 * from the name parts and then the classifier, and for type 77 it looks the name up as a feature
 * of classifiers the caller already resolved. getDstFeature and getDstCondition find or add output
 * columns and a filter on a destination classifier. Every name lookup goes through getItem, so
 * matching always follows the base analyzer's collation mode.
 */
package MITI.bridges.sqoop.Import;

import MITI.bridges.bridgelib.MIRTypeLib;
import MITI.bridges.datatypelib.MIRDataTypeLib;
import MITI.expression.analyzer.LookupOptions;
import MITI.expression.analyzer.MIRExpressionAnalyzer;
import MITI.expression.analyzer.MIRExpressionAnalyzerHelper;
import MITI.sdk.MIRAttribute;
import MITI.sdk.MIRClassifier;
import MITI.sdk.MIRConnectionDataAttribute;
import MITI.sdk.MIRConnectionDataSet;
import MITI.sdk.MIRConnectionPackage;
import MITI.sdk.MIRDiModel;
import MITI.sdk.MIRElement;
import MITI.sdk.MIRElementNamePart;
import MITI.sdk.MIRElementNode;
import MITI.sdk.MIRFeature;
import MITI.sdk.MIRFlatTextFile;
import MITI.sdk.MIRModelObject;
import MITI.sdk.MIRObject;
import MITI.sdk.MIRPackage;
import MITI.sdk.MIRQueryColumn;
import MITI.sdk.MIRQueryFilter;
import MITI.sdk.MIRQueryTable;
import MITI.sdk.MIRStoreConnection;
import MITI.util.log.MIRLogger;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.SortedSet;

public class ApacheSqoopQueryParser extends MIRExpressionAnalyzer {
	/**
	 * Set once in the constructor; every package created here is attached to this connection.
	 */
	private MIRStoreConnection srcConnection;
	MIRDiModel model;
	/**
	 * Prefix for output columns whose resolved name is empty; position 3 gives "Output_3".
	 */
	private static final String OUTPUT = "Output_"; //$NON-NLS-1$

	public ApacheSqoopQueryParser(MIRLogger logger, MIRDiModel model) {
      super(logger, 21, 0);
      srcConnection = model.getSourceStoreConnections().first();
      this.model = model;
      if(MIRDataTypeLib.getDataStore(srcConnection).isValid()){
      }
   }

	/**
	 * Matches the name unquoted. With create true, a missing package is created, flagged as
	 * unquoted and added to the connection, so a later call with the same name finds it.
	 */
	public MIRConnectionPackage getConnectionPackage(String name, boolean create) {
		MIRConnectionPackage item = getItem(name, false, srcConnection.getConnectionPackages());
		if (create && (item == null)) {
			item = new MIRConnectionPackage();
			item.setName(name);
			setCollationLineageOption(item, false);
			srcConnection.addConnectionPackage(item);
		}
		return item;
	}

	/**
	 * Returns null for any node whose destination type is not 75. For parts a.b.T the package is
	 * "b", the second-to-last part; a lone T uses the package named by the empty string.
	 */
	protected MIRConnectionPackage getConnectionPackage(MIRElementNode node, boolean create) {
		MIRConnectionPackage connectionPackage = null;
		if (node.getDestinationElementType() == 75) {
			List eParts = node.getElementNamePartByPosition();
			if (eParts.size() == 1) {
				// class is in the default source connection package
				connectionPackage = getConnectionPackage("", create); //$NON-NLS-1$
			} else {
				connectionPackage = getConnectionPackage(
						((MIRElementNamePart) eParts.get(eParts.size() - 2)).getName(), create);
			}
		}
		return connectionPackage;
	}

	
	/**
	 * Results are appended to srcElements. For type 77 nodes, srcClassifiers must already hold the
	 * classifiers found by earlier type 75 nodes, because features are searched only there.
	 */
	public void getSrcElements(MIRElementNode node, Collection<MIRClassifier> srcClassifiers, Collection<MIRElement> srcElements) {
		List eParts = node.getElementNamePartByPosition();
		String eName = ((MIRElementNamePart) eParts.get(eParts.size() - 1)).getName();
		if (node.getDestinationElementType() == 75) {
			MIRConnectionPackage connectionPackage = getConnectionPackage(node, false);
			if(connectionPackage == null) {
				StringBuilder qname = new StringBuilder();
				if(eParts.size()>1) {
					if(eParts.size()>2) {
						qname.append(((MIRElementNamePart) eParts.get(eParts.size() - 3)).getName() + "."); //$NON-NLS-1$
					}
					qname.append(((MIRElementNamePart) eParts.get(eParts.size() - 2)).getName());
				}
				// Creating the package here ensures the classifier lookup and data set
				// registration below have a package to work with.
				connectionPackage = getConnectionPackage(node, true);
			}
			MIRElement classifier = getClassifier(eName,false, connectionPackage);
			// A single-part name that is still unresolved is retried in the package named by the
			// empty string.
			if((classifier == null)&& (node.getElementNamePartCount() == 1)){
				connectionPackage = getConnectionPackage("", true); //$NON-NLS-1$
				classifier = getClassifier(eName,false, connectionPackage);
			}
			
			if(classifier != null){
				srcElements.add(classifier);
			}
			else if(connectionPackage.getElementType() == 215){
				// unknown element: register a new data set in the package
				MIRConnectionDataSet ds = new MIRConnectionDataSet();
				ds.setName(eName);
				connectionPackage.addNamespaceElement(ds);
				// The package and the data set are linked in both directions.
				ds.addDataPackage(connectionPackage);
				((Collection) srcElements).add(ds);
			}
		}
		else if (node.getDestinationElementType() == 77) {
			List<MIRFeature> dstFeatures = getFeatures(eName, false, srcClassifiers) ;
			// An empty name, or a match in any classifier, skips creation and only the matches are
			// added.
			if((!eName.isEmpty()) && (dstFeatures.size()==0)){
				// unknown attribute: add it to every data set of the source classifiers
				for(MIRClassifier c : srcClassifiers){
					if(c.getDataPackage().getElementType() == 215){
						MIRConnectionDataAttribute feature = null;
						if(c.getElementType() == 254){
							feature = new MIRConnectionDataAttribute();
						}
						if(feature != null){
							feature.setName(eName);
							// Places the new attribute after the existing ones: a classifier with
							// 4 features gives position 5.
							feature.setPosition((short) (c.getFeatureCount()+1));
							feature.addType(MIRTypeLib.getUndefinedBaseType(model));
							setCollationLineageOption(feature, false);
							// When several classifiers could own the column, each created
							// attribute is marked with lineage option 1.
							if(srcClassifiers.size()>1){
								feature.setLineageOption(1);
							}
							c.addFeature(feature);
							dstFeatures.add(feature);
						}
					}
				}
			}
			srcElements.addAll(dstFeatures);
		}
	}

	protected <T extends MIRObject> T getItem(String name, boolean isQuoted, Collection<T> namespaceElements) {
		return (T) MIRExpressionAnalyzerHelper.getItem(name, isQuoted, namespaceElements, getCollationMode());
	}
	
	/**
	 * @param cls
	 * @param position
	 * @return the position based feature at the given position, or null
	 */
	private MIRFeature getFeatureByPosition(MIRClassifier cls, int position) {
		// Only features flagged 512 are matched, which are the ones getDstFeature adds for
		// position-based lookups.
		for (MIRFeature f : (SortedSet<MIRFeature>) (SortedSet) cls.getFeatures()) {
			if (f.hasLineageOption(512)) {
				if (f.getPosition() == position) {
					return f;
				}
			}
		}
		return null;
	}


	/**
	 * Resolves a destination column in one of three ways: by star, by position or by name. If
	 * nothing is found, it creates a query column.
	 */
	public MIRFeature getDstFeature(MIRClassifier dstClassifier, LookupOptions lookupInfo) {
		MIRFeature dstFeature = null;
		String fname;
		short dstPosition = 0;
		if (lookupInfo.hasStar()) {
			fname = ((lookupInfo.getName() != null) && (!lookupInfo.getName().isEmpty())) ? lookupInfo.getName() : "*"; //$NON-NLS-1$
			// Uses the explicit position if it is positive, otherwise the feature count; 3
			// features and no position gives 3.
			dstPosition = (lookupInfo.getPosition() > 0) ? (short) lookupInfo.getPosition() : (short) dstClassifier.getFeatureCount();
			// Look for matching feature
			for (MIRFeature f : (SortedSet<MIRFeature>) (SortedSet) dstClassifier.getFeatures()) {
				// Reuses only a star column, flagged 256, that already has this position.
				if((f.getPosition() == dstPosition)& f.hasLineageOption(256)){
					dstFeature = f;
					break;
				}
			}
			// No matching feature were found, so we add a new one
			if (dstFeature == null) {
				dstFeature = new MIRQueryColumn();
				dstFeature.setName(fname);
				dstFeature.setLineageOption(256);
				// A bare "*" column keeps no position.
				if(!"*".equals(fname)){ //$NON-NLS-1$
					dstFeature.setPosition(dstPosition);
				}
				dstClassifier.addFeatureUniqueName(dstFeature);
			}
		} else {
			if(lookupInfo.isPositionBased()){
				dstPosition = (short)lookupInfo.getPosition();
				// Position-based columns are named by position, so position 2 gives ":2".
				fname = ":" + String.valueOf(dstPosition); //$NON-NLS-1$
				dstFeature = getFeatureByPosition(dstClassifier, dstPosition);
			}
			else{
				// Unquoted names are put in canonical form for the database type before lookup,
				// and quoted names are kept exactly.
				fname = (lookupInfo.isQuoted()) ? lookupInfo.getName() : MIRExpressionAnalyzerHelper.getCanonicalName(lookupInfo.getName(), getDatabaseType());
				dstFeature = getItem(fname, lookupInfo.isQuoted(), dstClassifier.getFeatures());	
			}
		}
		// Only the positional and named branches can reach here with null, because the star branch
		// always sets a feature.
		if(dstFeature == null) {
			dstFeature = new MIRQueryColumn();
			if(lookupInfo.isPositionBased()) {
				dstFeature.setPosition(dstPosition);
				dstFeature.setLineageOption(512);
			}
			// An empty name becomes "Output_" plus the position. Otherwise the column keeps the
			// name and the lookup position and gets the quoting-based collation flag.
			if(fname.isEmpty()){
				dstFeature.setName(OUTPUT+dstPosition);
			}else{
				dstFeature.setName(fname);
				dstFeature.setPosition((short) lookupInfo.getPosition());
				setCollationLineageOption(dstFeature, lookupInfo.isQuoted());
			}
			dstClassifier.addFeatureUniqueName(dstFeature);
		}
		return dstFeature;
	}
	
	/**
	 * Reuses a feature named "SQL CONDITION" only if it is of type 333; otherwise a new filter is
	 * added. Position Short.MAX_VALUE places it after every column position.
	 */
	public MIRFeature getDstCondition(MIRClassifier dstClassifier) {
		MIRFeature conditionFeature = dstClassifier.getFeature("SQL CONDITION"); //$NON-NLS-1$
		if((conditionFeature == null) || (!conditionFeature.isInstanceOf((short) 333))){
			conditionFeature = new MIRQueryFilter();
			conditionFeature.setName("SQL CONDITION"); //$NON-NLS-1$
			dstClassifier.addFeatureUniqueName(conditionFeature,'_');
			conditionFeature.setPosition(Short.MAX_VALUE);
		}
		return conditionFeature;
	}
	
	/**
	 * Returns a new list with at most one match per classifier, empty if none match;
	 * getSrcElements adds created attributes to it.
	 */
	protected List<MIRFeature> getFeatures(String name, boolean quoted, Collection<MIRClassifier> classifiers) {
		List<MIRFeature> features = new ArrayList<MIRFeature>();
		for (MIRClassifier classifier : classifiers) {
			MIRFeature feature = getItem(name, quoted, classifier.getFeatures());
			if (feature != null) {
				features.add(feature);
			}
		}
		return features;
	}
	
	
	
	/**
	 * Returns null for a null package. It searches the package's own elements first and then its
	 * imported ones, and returns only objects of type 49 or 75.
	 */
	protected MIRElement getClassifier(String name, boolean quoted, MIRPackage pkg) {
		if(pkg == null){
			return null;
		}
		MIRModelObject mOb = (MIRModelObject) getItem(name, quoted, pkg.getNamespaceElements());
		if (mOb == null) {
			mOb = (MIRModelObject) getItem(name, quoted, pkg.getImportedNamespaceElements());
		}
		if ((mOb != null)
				&& (mOb.isInstanceOf((short) 49) || mOb
						.isInstanceOf((short) 75)))
			return mOb;

		return null;
	}
	
	protected void setCollationLineageOption(MIRObject object, boolean isQuoted) {
		MIRExpressionAnalyzerHelper.setCollationLineageOption(object, isQuoted, getCollationMode());
	}
	
	/**
	 * Returns false only for null. A table that has no star or positional feature gets a "*"
	 * feature flagged 256, whose kind depends on the table's class, and the method returns true.
	 */
	public boolean isClassifierDefined(MIRClassifier table) {
		if (table == null)
			return false;
		
		for(MIRFeature f : (SortedSet<MIRFeature>) (SortedSet) table.getFeatures()){
			if(f.hasLineageOption(512) || f.hasLineageOption(256)){
				return true;
			}
		}
		
		MIRFeature feature = null;
		if(table instanceof MIRQueryTable){
			feature = new MIRQueryColumn();
		}else if((Object) table instanceof MIRFlatTextFile){
			feature = new MIRAttribute();
			feature.addType(MIRTypeLib.getUndefinedBaseType(model));
		}else{
			feature = new MIRConnectionDataAttribute();
		}
		feature.setName("*"); //$NON-NLS-1$
		feature.setLineageOption(256);
		table.addFeature(feature);
		return true;
	}
	
	/**
	 * True only when the query has a star and the feature is flagged 512 or 256.
	 */
	public boolean isStarCandidate(MIRFeature feature, boolean hasStar) {
		if(!hasStar)
			return false;
		return feature.hasLineageOption(512) || feature.hasLineageOption(256);
	}
	
	}
