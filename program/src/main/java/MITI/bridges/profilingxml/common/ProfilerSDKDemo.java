/*
 * Walks either a metamodel profile or a model seen through a Profiler, and writes what it finds as
 * XML, or as comma-separated lines on standard output for browse results. For profile metadata,
 * processProfile loads the profiles, gathers the entities reachable through content profiles
 * depth-first, and writes one Entity element per entity. For models, processModel and
 * processBrowseResults first build a Profiler, which the print helpers then read, narrowed to the
 * root profile when setRootProfileId was called earlier. printModel walks the profiler's link
 * iterator from the root object and hands each link to the aggregation, reference or lineage
 * printer. It starts a new output document whenever an aggregation link crosses into another
 * model, and resets the identity cache and the duplicate-aggregation set with each document.
 */
package MITI.bridges.profilingxml.common;

import MITI.MIRException;
import MITI.messages.MIRProfilerPartnerSDK.PPSDK;
import MITI.sdk.MIRElementType;
import MITI.sdk.MIRModel;
import MITI.sdk.MIR_Object;
import MITI.sdk.mix.MIRMixCache;
import MITI.sdk.profiles.AggregationProfileLink;
import MITI.sdk.profiles.LineageProfileLink;
import MITI.sdk.profiles.MIRProfile;
import MITI.sdk.profiles.MIRProfileEntity;
import MITI.sdk.profiles.MIRProfileGroup;
import MITI.sdk.profiles.MIRProfileLink;
import MITI.sdk.profiles.MIRProfileProperty;
import MITI.sdk.profiles.ProfileLink;
import MITI.sdk.profiles.ProfiledAttribute;
import MITI.sdk.profiles.ProfiledObject;
import MITI.sdk.profiles.Profiler;
import MITI.sdk.profiles.ProfilerFactory;
import MITI.sdk.profiles.ReferenceProfileLink;
import MITI.sdk.profiles.SummaryLineageProfileLink;
import MITI.sdk.profiles.impl.MIRProfiler;
import MITI.server.services.common.mir.ObjectIdentifier;
import MITI.server.services.common.mir.ProfiledObjectDefinition;
import MITI.util.XmlUtil;
import MITI.util.file.FileUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.io.UnsupportedEncodingException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

public class ProfilerSDKDemo {

	/**
	 * Null means no root profile was chosen, and the profiler then keeps its own default; it is
	 * read only when a profiler is created.
	 */
	private Integer profileId;
	/**
	 * Replaced by each processModel or processBrowseResults call; every print helper reads it, so
	 * those helpers work only after one of these calls.
	 */
	private Profiler profiler;
	/**
	 * When true, printObject adds mId and mType, and lineage elements carry MIR definitions
	 * (dstMirId, mirId) instead of computed identities.
	 */
	private boolean isDebugMode = true;
	/**
	 * Selects getProfiledObjectIdentity over getObjectIdentity and suppresses the
	 * isRepeatable="false" attribute in printObject.
	 */
	private boolean useProfiledObjectIdentity = false;
	/**
	 * Entity names already written; processProfile does not reset it, so a later call on the same
	 * instance also sees the names from earlier calls.
	 */
	private HashSet<String> uniqueNames = new HashSet<String>();

	/*
	 * Cache of object identities keyed by the profiled object's string form; cleared whenever a new
	 * output file is started.
	 */
	private Map<String, String> objectIdentityMap = new TreeMap<String, String>();


	public ProfilerSDKDemo() throws MIRException {


	}
	
	/**
	 * Autoboxed into the Integer field; it takes effect only for profilers created after this
	 * call.
	 */
	public void setRootProfileId(int profileId) {
		this.profileId = profileId;
	}

	public void close() {
	}

	/**
	 * Collects the names of the visited profiles and all their profile entities,
	 * following content profiles.
	 */
	private void harvestProfileEntities(ArrayList<String> profileNames, ArrayList<MIRProfileEntity> entities, MIRProfile profile)
	{
		// Each profile name is recorded once, and a profile already visited adds no entities, so
		// a content profile reached from two entities contributes its entities once.
		if (profileNames.contains(profile.getName()))
		{
			return;
		}
		profileNames.add(profile.getName());
		for (MIRProfileEntity profileEntity : profile.getProfileEntities())
		{
			entities.add(profileEntity);
			if (profileEntity.getContentProfile() != null)
			{// Recursive - Depth first
				// The content profile's entities are appended right after the entity that refers
				// to it, so profile A with entities a1 (content profile B) and a2 yields a1, B's
				// entities, then a2.
				harvestProfileEntities(profileNames, entities, MIRProfiler.getProfile(profileEntity.getContentProfile()));
			}
		}
	}

	private void processProfileEntity(MIRProfileEntity profileEntity, PrintStream printWriter)
			throws MIRException {

		// Writes one Entity element with its Props, optional Links, optional LinkedEntity and
		// optional Groups, in that order.
		boolean classifier = profileEntity.isClassifier();
		boolean feature = profileEntity.isFeature();
		boolean dataPackage = profileEntity.isDataPackage();
		// An entity without a condition writes condition="" rather than leaving out the attribute.
		String expression = profileEntity.getCondition() == null ? ""
				: profileEntity.getCondition().toMPath();
		String icon = profileEntity.getIcon();
		// A null or empty icon falls back to the element type name plus ".gif", so a type named X
		// yields X.gif.
		if (null == icon || 0 == icon.length()) {
			String typeName = MIRElementType.getName(profileEntity.getElementType());
			icon = typeName + ".gif";
		}

		String profileEntityName = profileEntity.getName();
		// A repeated name is prefixed with the entity id, so a second entity named "Column" with
		// id 42 is written as "42.Column"; the prefixed form is recorded as well.
		if (uniqueNames.contains(profileEntityName))
		{
			profileEntityName = String.format("%d.%s", profileEntity.getId(), profileEntityName);
		}
		uniqueNames.add(profileEntityName);
		printWriter.println(" <Entity name=\"" + profileEntityName + "\" icon=\"" + icon + "\" class=\"" + MIRElementType.toString(profileEntity.getElementType())
				+ "\" condition=\"" + expression + "\" isDataPackage=\"" + dataPackage + "\" isClassifier=\""
				+ classifier + "\" isFeature=\"" + feature + "\" isRoot=\"" + profileEntity.isRoot() + "\">");

		/* Process properties */
		printWriter.println("  <Props>");
		// Props is written even when the entity has no properties, unlike Links and Groups, which
		// need at least one element.
		MIRProfileProperty[] properties = profileEntity.getProfileAttributes();
		for (MIRProfileProperty property : properties) {
			this.processProfileProperty(property, printWriter);
		}
		printWriter.println("  </Props>");
		
		/* Process links if any */
		MIRProfileLink[] links= profileEntity.getProfileLinks();
		if (links != null && (links.length > 0)) {
			
			printWriter.println("  <Links>");
			for (MIRProfileLink link : links) {
				this.processProfileLink(link, printWriter);
			}
			printWriter.println("  </Links>");
		}
		
		if (profileEntity.getContentProfile() != null)
		{
			// The LinkedEntity element points at the content profile's root entity and is left out
			// when that profile has no root entity.
			MIRProfileEntity profileEntityLinked = MIRProfiler.getProfile(profileEntity.getContentProfile()).getRootProfileEntity();
			if(profileEntityLinked != null) {
				printWriter.println("  <LinkedEntity" + " profile =\"" + profileEntity.getContentProfile() 
					+ "\" name=\"" + profileEntityLinked.getName() + "\"/>");
			}
		}
		
		/* Process profile groups if any */
		MIRProfileGroup[] groups = profileEntity.getProfileGroups();
		if (groups != null && (groups.length > 0)) {
			printWriter.println("  <Groups>");
			for (MIRProfileGroup group : groups) {
				this.processProfileGroup(group, printWriter);
			}
			printWriter.println("  </Groups>");
		}

		printWriter.println(" </Entity>");

	}

	private void processProfileProperty(MIRProfileProperty property, PrintStream out) {
		// Writes only the property name; no value or type is emitted.
		out.println("    <prop name=\"" + property.getName() + "\"/>");
	}

	private void processProfileGroup(MIRProfileGroup group, PrintStream out) {
		// Unlike the entity-level Links element, a group is always written, even when it has no
		// links.
		out.println("    <group name=\"" + group.getName() + "\">");
		MIRProfileLink[] links = group.getProfileLinks();
		if (links != null) {
			for (MIRProfileLink link : links) {
				this.processProfileLink(link, out);
			}
		}
		out.println("    </group>");
	}
	private void processProfileLink(MIRProfileLink link, PrintStream out) {
		// A link with null or empty children writes nothing at all, not even an empty link
		// element.
		MIRProfileEntity[] children = link.getChildren();
		
		if (children != null && children.length > 0) {
			out.println("    <link name=\"" + link.getRoleName() 
					+ "\" path=\"" + link.getPath() 
					+ "\" isChild=\"" + link.isChildLinkType() 
					+ "\">");
			for (int i = 0; i < children.length; i++) {
				MIRProfileEntity profileEntityReference = children[i];
				// Each child is referenced by getName, the entity's plain name rather than any
				// id-prefixed form written for its Entity element.
				out.println("      <EntityRef name=\"" + profileEntityReference.getName() + "\"/>");
			}
			out.println("    </link>");
		}

	}

	private void processProfile(MIRProfile profile, PrintStream printWriter) throws MIRException {
		// Progress and the list of visited profiles go to standard output, while the Entity
		// elements go to the given stream.
		System.out.printf("\nDesign-time metamodel generation for profile '%s' (id = %d)\n", profile.getName(), profile.getProfileId());

		ArrayList<String> profileNames = new ArrayList<String>(); 
		ArrayList<MIRProfileEntity> profileEntities = new ArrayList<MIRProfileEntity>();
		// Harvesting completes before any output, so each profile is listed once and entities
		// appear in depth-first order.
		harvestProfileEntities(profileNames, profileEntities, profile);

		System.out.println("Looked at the following profiles:");
		for (String profileName : profileNames)
		{
			System.out.println(profileName);
		}

		printWriter.println("<Entities>");

		for (MIRProfileEntity profileEntity : profileEntities)
		{
			this.processProfileEntity(profileEntity, printWriter);
		}
		printWriter.println("</Entities>");
	}

	/**
	 * Print out MIR Profile file
	 * @param profileName
	 * @throws MIRException 
	 */
	public void processProfile(String profileName, PrintStream printWriter) throws MIRException {
		// Profiles are loaded before the lookup; an unknown name prints a message and returns
		// without writing anything to the stream.
		MIRProfiler.loadProfiles();
		MIRProfile profile = MIRProfiler.getProfile(profileName);
		if (profile == null) {
			System.out.println("Failed to find MIRProfile object for " + profileName);
			return;
		}
		processProfile(profile, printWriter);
	}

	public void processProfile(int profileId, PrintStream printWriter) throws MIRException {
		// Same flow as the name-based overload, except that the profile is found by its numeric
		// id.
		MIRProfiler.loadProfiles();
		MIRProfile profile = MIRProfiler.getProfile(profileId);
		if (profile == null) {
			System.out.println("Failed to find MIRProfile object for profile ID=" + profileId);
			return;
		}
		processProfile(profile, printWriter);
	}

	/**
	 * Processes a model.
	 * @param modelfile
	 * @param outputFile
	 * @throws MIRException
	 * @throws FileNotFoundException
	 */
	public void processModel(File modelfile, File outputFile) throws MIRException, FileNotFoundException {
		// Builds the profiler from a model file; the root profile and the OLAP setting are both
		// applied before printModel creates its iterator.
		this.profiler = ProfilerFactory.create(modelfile);

		if (profileId != null) {
			this.profiler.setRootProfile(this.profileId);
		}

		this.profiler.setSkipOverOlapModels(false);
		this.printModel(outputFile);
	}

	public void processModel(MIRModel model, MIRMixCache cache, File outputFile) throws MIRException, FileNotFoundException {
		// Same as the file-based overload, except that the profiler wraps an in-memory model
		// together with its mix cache.
		this.profiler = ProfilerFactory.create(model, cache);

		if (profileId != null) {
			this.profiler.setRootProfile(this.profileId);
		}

		this.profiler.setSkipOverOlapModels(false);
		this.printModel(outputFile);
	}

	/**
	 * Processes a model.
	 * @param modelfile
	 * @throws MIRException
	 */
	public void processBrowseResults(File modelfile) throws MIRException {

		// Prints to standard output instead of a file and leaves the OLAP setting of the profiler
		// unchanged.
		this.profiler = ProfilerFactory.create(modelfile);

		if (profileId != null) {
			this.profiler.setRootProfile(this.profileId);
		}

		// start at the root object
		ProfiledObject rootNode = this.profiler.getRootObject();
		if (rootNode == null) {
			System.out.println("Failed to retrieve root object from profiler!");
			return;
		}
		// The root is printed first with a null path, so its line ends with an empty path field.
		this.processBrowseResult(rootNode, null);
		// create iterator from the root object
		Iterator iterator = this.profiler.createIterator(rootNode);
		if (iterator == null) {
			System.out.println("Failed to create the iterator for the root object. Please check the input model or "
					+ "the profile for errors.");
			return;
		}

		// Only aggregation links with both ends non-null and in the root's model are printed;
		// links into other models and all other link kinds are skipped.
		int rootModelId = rootNode.getObjectDefinition().getModelId();
		// iterate over objects
		while (iterator.hasNext()) {
			ProfileLink profileLink = (ProfileLink) iterator.next();

			ProfiledObject srcNode = profileLink.getSourceNode();
			ProfiledObject dstNode = profileLink.getDestinationNode();

			if ((profileLink.getLinkType() == ProfileLink.LINK_TYPE.AGGREGATION) 
					&& srcNode != null
					&& dstNode != null 
					&& srcNode.getObjectDefinition().getModelId() == rootModelId 
					&& dstNode.getObjectDefinition().getModelId() == rootModelId) {
				this.processBrowseResult(dstNode, this.profiler.getObjectPath(dstNode, rootNode));
			}
		}
	}

	/**
	 * Process BROWSE results.
	 * @param profiledObject
	 * @param profiledObjectPath
	 * @throws MIRException
	 */
	private void processBrowseResult(ProfiledObject profiledObject, ProfiledObject[] profiledObjectPath) throws MIRException {

		// Prints entityName, serialized definition, quoted name, quoted native id, then the path;
		// a path whose two objects serialize to s1 and s2 gives "s1/s2".
		ProfiledObjectDefinition objectDefinition = profiledObject.getObjectDefinition();
		// get entity name
		String entityName = profiledObject.getEntityName();
		String name = objectDefinition.getObjectName();
		String id = this.profiler.getNativeId(profiledObject);
		ProfiledObject[] dstPath = profiledObjectPath;

		StringBuffer buffer = new StringBuffer();
		if (dstPath != null) {
			for (ProfiledObject obj : dstPath) {
				ProfiledObjectDefinition pod = obj.getObjectDefinition();
				if (buffer.length() > 0) {
					buffer.append("/");
				}
				buffer.append(pod.serialize());
			}
		}
		System.out.println(entityName + "," + objectDefinition.serialize() + ",'" + name + "','" + id + "'," + buffer.toString());
	}

	private void printModel(File outputFile) throws MIRException, FileNotFoundException {
		// delete the existing output file
		if (outputFile.exists()) {
			if (outputFile.isDirectory()) {
				File[] files = outputFile.listFiles();
				for (File file : files) {
					if (!FileUtil.delete(file)) {
						System.out.println("Failed to delete " + file);
					}
				}
			} else {
				outputFile.delete();
			}
		}
		// Stays null until the first document is opened, then is replaced with each new document,
		// so duplicates are checked only within one document.
		HashSet<ObjectIdentifier> uniqueAggLinkObjectDefs = null;
		ProfiledObject rootObj = this.profiler.getRootObject();
		if (rootObj == null) {
			System.out.println("Failed to retrieve root object from profiler!");
			return;
		}
		
		this.profiler.getRootProfile();
		
		
		// create iterator from the root object
		Iterator iterator = this.profiler.createIterator(rootObj);
		if (iterator == null) {
			System.out.println("Failed to create the iterator for the root object. Please check the input model or "
					+ "the profile for errors.");
			return;
		}

		// iterate over objects
		PrintStream printWriter = null;
		while (iterator.hasNext()) {
			// Iterator elements are cast to ProfileLink, and any other element type would raise a
			// ClassCastException.
			ProfileLink profileLink = (ProfileLink) iterator.next();
			ProfiledObject dstObject = null;
			ProfiledObject srcObject = null;

			boolean modelChanged = false;
			dstObject = profileLink.getDestinationNode();
			srcObject = profileLink.getSourceNode();

			// check if the aggregation link crosses into another model
			if ((profileLink.getLinkType() == ProfileLink.LINK_TYPE.AGGREGATION) 
					&& srcObject != null
					&& dstObject != null
					&& srcObject.getObjectDefinition().getModelId() != dstObject.getObjectDefinition().getModelId()) {
				// Both ends must be non-null, so a link with a missing end never starts a new
				// document.
				modelChanged = true;
			}
			// Closes the current document before the next one is opened, so each document gets its
			// own closing tag.
			if ((printWriter != null) && (modelChanged == true)) {
				printWriter.println("</ProfileOutput>");
				printWriter.close();
			}

			boolean newFile = false;
			if (modelChanged) {
				// start a new source model node
				newFile = true;
			}
			// The first link always opens a document, whether or not it crosses models.
			if ((printWriter == null) || (newFile == true)) {
				String uri = getObjectIdentity(dstObject);
				try {
					printWriter = this.createOutputStream(outputFile, dstObject, uri);
				} catch (NoSuchAlgorithmException e) {
					throw new MIRException(e.getMessage(), e);
				} catch (UnsupportedEncodingException e) {
					throw new MIRException(e.getMessage(), e);
				}

				printWriter.println("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
				printWriter.println("<ProfileOutput>");
			
				// Cleared after the identity of dstObject is looked up, so that identity is
				// computed again when the object is printed in the new document.
				objectIdentityMap.clear();
				uniqueAggLinkObjectDefs = new HashSet<ObjectIdentifier>();
			}

			// A link of none of the three kinds prints nothing, though it can still have switched
			// the document above.
			if (profileLink instanceof AggregationProfileLink) {
				this.printAggregationLink((AggregationProfileLink) profileLink, printWriter, uniqueAggLinkObjectDefs);
			} else if (profileLink instanceof ReferenceProfileLink) {
				this.printReferenceLink((ReferenceProfileLink) profileLink, printWriter);
			} else if (profileLink instanceof LineageProfileLink) {
				this.printLineageLink((LineageProfileLink) profileLink, printWriter);
			}
		}
		// If the iterator yields nothing, no document is written, even though the earlier output
		// was already deleted.
		if (printWriter != null) {
			printWriter.println("</ProfileOutput>");
			printWriter.close();
		}
	}


	/**
	 * @param object
	 * @return
	 * @throws MIRException
	 */
	private String getObjectIdentity(ProfiledObject object)
			throws MIRException {
		// Keyed by toString, so two objects with equal string forms share one identity; the
		// identity method is chosen at the first lookup only.
		String result = objectIdentityMap.get(object.toString());
		if (result == null)
		{
			if (useProfiledObjectIdentity)
			{
				result = this.profiler.getProfiledObjectIdentity(object);
			}
			else
			{
				result = this.profiler.getObjectIdentity(object);
			}
			// A null identity is stored too, but get then returns null again, so that lookup is
			// repeated on every call.
			objectIdentityMap.put(object.toString(), result);
		}
		return result;
	}


	private void printObject(ProfiledObject profiledObject, boolean isSrcObj,
			PrintStream printWriter) throws MIRException {

		StringBuilder buffer = new StringBuilder();
		ProfiledObjectDefinition od = profiledObject.getObjectDefinition();
		// The id attribute is written only when this identity is non-null.
		String objectIdentity = getObjectIdentity(profiledObject);
		if (isSrcObj) {
			buffer.append("<SrcObj");
		} else {
			buffer.append("<DstObj");
		}
		buffer.append(" n=\"" + escapeXMLChars(od.getObjectName()) + "\"");

		if (objectIdentity != null) {

			buffer.append(" id=\"" + escapeXMLChars(objectIdentity) + "\"");
		}
		if (this.isDebugMode)
		{
			buffer.append(" mId=\"" + od.serialize() + "\"");
			buffer.append(" mType=\"" + MIRElementType.toString(od.getObjectType()) + "\"");
		}

		if (this.profiler.isConnection(profiledObject)) {
			buffer.append(" isConnection=\"true\"");
		}
		String checksum = this.profiler.getChecksum(profiledObject);
		if (checksum != null) {
			buffer.append(" checksum=\"" + checksum + "\"");
		}
		// isRepeatable="false" appears only when the profiler reports a non-repeatable identity
		// and identities come from getObjectIdentity.
		if (!this.profiler.isRepeatableIdentity(profiledObject) && !useProfiledObjectIdentity) {
			buffer.append(" isRepeatable=\"false\"");
		}

		MIRProfileEntity profileEntity = this.profiler.getProfileEntity(profiledObject);
		if (profileEntity != null) {
			buffer.append(" type=\"" + profileEntity.getName() + "\"");
			if (profileEntity.isClassifier()) {
				buffer.append(" isClassifier=\"true\"");
				boolean isCaseSensitive = this.profiler.isCaseSensitive(profiledObject);
				buffer.append(" isCaseSensitive=\"" + isCaseSensitive + "\"");
				boolean isTemporary = this.profiler.isTemporary(profiledObject);
				buffer.append(" isTemporary=\"" + isTemporary + "\"");
			}
			if (profileEntity.isFeature()) {
				buffer.append(" isFeature=\"true\"");
				// Assumes every feature has a classifier, since the result is serialized without a
				// null check.
				ProfiledObject classifier = this.profiler.getClassifier(profiledObject);
				buffer.append(" classifier=\"" + classifier.getObjectDefinition().serialize() + "\"");
				boolean isCaseSensitive = this.profiler.isCaseSensitive(profiledObject);
				buffer.append(" isCaseSensitive=\"" + isCaseSensitive + "\"");
			}
			if (profileEntity.isReportItem()) {
				buffer.append(" isReportItem=\"true\"");			
			}
		}

		ProfiledObject synonymTargetSchema = this.profiler.getSynonymTargetSchema(profiledObject);

		if (synonymTargetSchema != null)
		{
			buffer.append(" synonymTargetSchema=\"" + synonymTargetSchema.getObjectDefinition().serialize() + "\"");
		}

		buffer.append(">");
		printWriter.println(buffer.toString());

		// Info items
		MIRProfileGroup group = this.profiler.getProfileGroup(profiledObject);
		if (group != null) {
			printWriter.println(" <Group name=\""
					+ escapeXMLChars(group.getName()) + "\"/>");
		}
		// Source objects get only the opening tag and group; attributes belong to destination
		// objects only, where an attribute named "Object Id" in any case is skipped.
		if (isSrcObj == false) {
			// Display attributes for destination objects only
			ProfiledAttribute[] atts = this.profiler.getAttributes(profiledObject);
			if (atts != null) {
				for (ProfiledAttribute att : atts) {
					if (!att.getDisplayName().equalsIgnoreCase("Object Id"))
					{
						printWriter.println("<Att n=\"" + escapeXMLChars(att.getDisplayName())
								+ "\" v=\"" + escapeXMLChars(att.getValue()) + "\"/>");
					}
				}
			}
		}
		if (isSrcObj) {
			printWriter.println("</SrcObj>");
		} else {
			printWriter.println("</DstObj>");

		}

	}

	/**
	 * Prints out the profiled aggregation link.
	 * 
	 * @param aggLink
	 * @param printWriter
	 * @throws MIRException
	 */
	private void printAggregationLink(AggregationProfileLink aggLink, PrintStream printWriter, Set<ObjectIdentifier> uniqueAggLinkObjectDefs)	throws MIRException {

		// The Agg path attribute needs both a source object and a non-null MPath; a link without a
		// source writes a bare <Agg>.
		ProfiledObject srcObject = aggLink.getSourceNode();

		StringBuilder buffer = new StringBuilder();
		buffer.append("<Agg");
		if (srcObject != null) {			
			String linkPath = aggLink.getSourceToDestinationLinkMPath();
			if (linkPath != null) {
				buffer.append(" path=\"" + escapeXMLChars(linkPath) + "\"");
			}
		}
		buffer.append(">");
		printWriter.println(buffer.toString());
		if (srcObject != null) {
			this.printObject(srcObject, true, printWriter);
		}
		ProfiledObject dstObject = aggLink.getDestinationNode();
		if (dstObject != null) {
			// check for duplicate aggregationLink
			checkUniqueAggregationLink(dstObject, uniqueAggLinkObjectDefs);
			this.printObject(dstObject, false, printWriter);
		}

		printWriter.println("</Agg>");
	}

	/**
	 * Prints out the reference profile link.
	 * 
	 * @param referenceProfileLink
	 * @param printWriter
	 * @throws MIRException
	 */
	private void printReferenceLink(ReferenceProfileLink referenceProfileLink, PrintStream printWriter)	throws MIRException {
		ProfiledObject srcObject = referenceProfileLink.getSourceNode();
		printWriter.println("  <Ref id=\"" + escapeXMLChars(getObjectIdentity(srcObject)) + "\">");
		String linkRole = referenceProfileLink.getProfileLink().getRoleName();
		// Joins role and MPath with a colon, so role "Columns" and path "p" give "Columns:p"; a
		// null MPath becomes the text "null" through string concatenation.
		String linkPath = linkRole + ":" + referenceProfileLink.getSourceToDestinationLinkMPath();
		printWriter.println("     <Lnk path=\"" + escapeXMLChars(linkPath) + "\">");

		ProfiledObject dstObject = referenceProfileLink.getDestinationNode();
		printWriter.println("       <Obj id=\"" + escapeXMLChars(getObjectIdentity(dstObject)) + "\" />");

		printWriter.println("     </Lnk>");
		printWriter.println("  </Ref>");
	}


	/**
	 * Prints out the lineage profile link.
	 * 
	 * @param lineageProfiledLink
	 * @throws MIRException 
	 */
	private void printLineageLink(LineageProfileLink lineageProfiledLink, PrintStream printWriter)
			throws MIRException {

		// In debug mode the destination's definition string is written; otherwise its computed
		// identity is written.
		ProfiledObject dstObject = lineageProfiledLink.getDestinationNode();
		printWriter.print("  <Lin ");
		if (isDebugMode)
		{
			printWriter.print("dstMirId=\"" + escapeXMLChars(dstObject.getObjectDefinition().toString()) + "\" ");
		}
		else
		{
			printWriter.println("dst=\"" + escapeXMLChars(getObjectIdentity(dstObject)) + "\" ");
		}
		printWriter.println(">");
		printLineageLinkSource(lineageProfiledLink, printWriter);

		String[] linkExpressions = lineageProfiledLink.getLinkExpressions();
		if (linkExpressions != null && linkExpressions.length > 0) {
			for (int i = 0; i < linkExpressions.length; i++) {
				// Empty expressions are skipped, and a null element would raise a
				// NullPointerException on length().
				if (linkExpressions[i].length() > 0) {
					printWriter.println("    <Exp e=\"" + escapeXMLChars(linkExpressions[i]) + "\"/>");
				}
			}
		}

		String[] parentLinkExpressions = lineageProfiledLink.getParentLinkExpressions();
		if (parentLinkExpressions != null && parentLinkExpressions.length > 0) {
			for (int i = 0; i < parentLinkExpressions.length; i++) {
				if (parentLinkExpressions[i].length() > 0) {
					printWriter.println("    <ParentExp e=\"" + escapeXMLChars(parentLinkExpressions[i]) + "\"/>");
				}
			}
		}

		List synonymChains = lineageProfiledLink.getSynonymChains();
		if (synonymChains != null)
		{
			for (Object chain : synonymChains)
			{
				String chainValue = "";
				// Each chain is a list of profiled objects whose serialized definitions are joined
				// with "|", so members a, b and c give "a|b|c"; an empty chain writes e="".
				for (ProfiledObject synonymChainMember : (List<ProfiledObject>) chain)
				{
					if (!chainValue.isEmpty())
					{
						chainValue += "|";
					}
					chainValue += synonymChainMember.getObjectDefinition().serialize();
				}
				printWriter.println("    <SynonymChain e=\"" + escapeXMLChars(chainValue) + "\"/>");
			}
		}


		printWriter.println("  </Lin>");
	}

	/**
	 * Prints out the lineage source that is part of the lineage profile link
	 * 
	 * @param lineageProfileLink
	 * @param printWriter
	 * @throws MIRException 
	 */
	private void printLineageLinkSource(LineageProfileLink lineageProfileLink,
			PrintStream printWriter) throws MIRException {

		ProfiledObject srcObject = lineageProfileLink.getSourceNode();
		ProfiledObject dstObject = lineageProfileLink.getDestinationNode();
		// Computed even in debug mode, which fills the identity cache for the source object.
		String sourceIdentity = getObjectIdentity(srcObject);

		printWriter.print("    <Src ");
		if (this.isDebugMode)
		{
			printWriter.print("mirId=\"" + escapeXMLChars(srcObject.getObjectDefinition().toString()) + "\" ");
		}
		else
		{
			printWriter.println("id=\"" + escapeXMLChars(sourceIdentity) + "\" ");
		}
		
		if (isCrossLevelLink(srcObject, dstObject)) {
			printWriter.print("isCrossLevel=\"true\" ");
		}

		if (lineageProfileLink.getDatabaseOperation() != null) {
			printWriter.print("databaseOperation=\"" + escapeXMLChars(lineageProfileLink.getDatabaseOperation().getObjectDefinition().toString()) + "\" ");
		}

		// The link kinds are exclusive branches; summary-control links get both isSum and
		// isControl, while plain control links get only isControl.
		if (lineageProfileLink.getLinkType() == ProfileLink.LINK_TYPE.STITCHING) {
			printWriter.print("isStitchingLink=\"true\" ");
		}else if (lineageProfileLink.getLinkType() == ProfileLink.LINK_TYPE.SEMANTIC_LINK) {
			printWriter.print("isSemantic=\"true\" ");
		} else if ((lineageProfileLink.getLinkType() == ProfileLink.LINK_TYPE.SUMMARY_LINEAGE) || 
				(lineageProfileLink.getLinkType() == ProfileLink.LINK_TYPE.SUMMARY_CONTROL_LINEAGE)) {
			printWriter.print("isSum=\"true\" ");
			if (lineageProfileLink.getLinkType() == ProfileLink.LINK_TYPE.SUMMARY_CONTROL_LINEAGE) {
				printWriter.print("isControl=\"true\" ");
			}
			// Decorations and runtimePath are written only for summary links of this subclass and
			// only when their text is non-empty.
			if (lineageProfileLink instanceof SummaryLineageProfileLink)
			{
				SummaryLineageProfileLink summaryLineageProfileLink = (SummaryLineageProfileLink)lineageProfileLink;
				if (!summaryLineageProfileLink.getDecorations().isEmpty())
				{
					printWriter.print("decorations=\"" + escapeXMLChars(summaryLineageProfileLink.getDecorations()) + "\" ");
				}
				if (!summaryLineageProfileLink.getRuntimePath().isEmpty())
				{
					printWriter.print("runtimePath=\"" + escapeXMLChars(summaryLineageProfileLink.getRuntimePath()) + "\" ");
				}
			}
		} else if (lineageProfileLink.getLinkType() == ProfileLink.LINK_TYPE.CONTROL_LINEAGE) {
			printWriter.print("isControl=\"true\" ");
		}

		printWriter.println("/>");
	}

	private void checkUniqueAggregationLink(ProfiledObject aggDstObject, Set<ObjectIdentifier> uniqueAggLinkObjectDefs)
			throws MIRException {

		ProfiledObjectDefinition currentProfiledObjectDef = aggDstObject.getObjectDefinition();
		// log error
		if (currentProfiledObjectDef.getGroupName() == null) {
			if (uniqueAggLinkObjectDefs.contains(currentProfiledObjectDef)) {
				// Logging a duplicate assumes the profiler returns a profile entity for the
				// object.
				MIRProfile profile = this.profiler.getProfileEntity(aggDstObject).getProfile();
				PPSDK.ERR_DUPLICATE_AGGREGATION_LINK.log(new Object[] {currentProfiledObjectDef.toString(), profile.getName()});
			} else { 
				uniqueAggLinkObjectDefs.add(currentProfiledObjectDef);
			}
		}
	}

	/**
	 * Check validity of cross-level link.
	 * 
	 * @param srcObject
	 * @param dstObject
	 * @return
	 */
	private boolean isCrossLevelLink(ProfiledObject srcObject, ProfiledObject dstObject) {

		ProfiledObjectDefinition profiledObjectDefDst = dstObject.getObjectDefinition();
		ProfiledObjectDefinition profiledObjectDefSrc = srcObject.getObjectDefinition();

		// MIR element type ids
		if (profiledObjectDefDst.isInstanceOf((short) 123)  && !profiledObjectDefSrc.isInstanceOf((short) 77)) {
			return true;
		}
		if (profiledObjectDefDst.isInstanceOf((short) 77) && !profiledObjectDefSrc.isInstanceOf((short) 77)) {
			return true;
		}
		if (profiledObjectDefDst.isInstanceOf((short) 75) && !profiledObjectDefSrc.isInstanceOf((short) 75)) {
			return true;
		}

		return false;
	}


	/**
	 * Escapes special characters in XML strings.
	 * 
	 * @param xml - the XML string
	 * @return
	 */
	private static String escapeXMLChars(String xml) {
		// Null passes through, and callers that concatenate the result into an attribute then
		// write the text "null".
		if (xml == null) {
			return null;
		}
		// Replaces the right single quotation mark and the left and right double
		// quotation marks with an apostrophe.
		String result = xml.replaceAll("[\u2019\u201D\u201C]", "'");
		// Performs the usual XML character escaping.
		result = XmlUtil.escapeXml(result);
		return result;
	}

	/*
	 * Creates the output stream: when writing to a directory, one file per model
	 * (main.xml for objects of MIR type 286), otherwise the given file.
	 */
	private PrintStream createOutputStream(File outputFile, ProfiledObject dstObject, String uri) throws FileNotFoundException, NoSuchAlgorithmException, UnsupportedEncodingException  {
		PrintStream  printWriter;
		if (outputFile.isDirectory()) {
			File file;
			// In directory mode other objects are named after their model id, so model 12 writes
			// "12.xml"; FileOutputStream truncates any existing file of that name.
			if (MIR_Object.isInstanceOf(dstObject.getObjectDefinition().getObjectType(), (short) 286)) {
				file = new File(outputFile,"main.xml");
			} else {
				file = new File(outputFile, dstObject.getObjectDefinition().getModelId() + ".xml");
			}
			// Autoflush is on and the encoding is UTF-8, matching the declaration that printModel
			// writes first.
			printWriter = new PrintStream(new FileOutputStream(file), true, "UTF-8");
		} else {
			printWriter = new PrintStream(new FileOutputStream(outputFile), true, "UTF-8");
		}
		return printWriter;
	}

	/**
	 * Affects only identities not yet cached; earlier lookups keep their values until a new
	 * document clears the cache.
	 */
	public void setUseProfiledObjectIdentity(boolean useProfiledObjectIdentity) {
		this.useProfiledObjectIdentity = useProfiledObjectIdentity;
	}
}
