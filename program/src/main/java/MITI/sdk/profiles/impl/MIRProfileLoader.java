/*
 * Parses the bundled profiles.xml resource into MIRProfile objects. load indexes every Template
 * element by name, then builds one profile per Profile element from the template it names.
 * buildEntities follows that template's base chain down to the template that holds the Entity
 * elements, applying the Rename and Exclude elements met on the way. All of a profile's entities
 * are created before any of their links are read, so a link can name an entity declared after its
 * own. The id counter lives in the loader instance, so a new loader starts again from 1.
 */
package MITI.sdk.profiles.impl;

import MITI.MIRException;
import MITI.sdk.MIRElementType;
import MITI.sdk.profiles.MIRProfile;
import MITI.sdk.profiles.MIRProfileCondition;
import MITI.sdk.profiles.MIRProfileEntity;
import MITI.sdk.profiles.MIRProfileGroup;
import MITI.sdk.profiles.MIRProfileLink;
import MITI.sdk.profiles.MIRProfileProperty;
import MITI.sdk.profiles.ProfileLink;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

/**
 * Reads the profiles from profiles.xml (beside MIRProfile): its templates of entities and the
 * profiles made of them. Each profile gets its own entities, numbered on from 1 over all profiles.
 */
class MIRProfileLoader {

	static final String RESOURCE = "/MITI/sdk/profiles/profiles.xml";

	/**
	 * Filled completely before any profile is built, because template() resolves names only from
	 * here; a later Template with the same name replaces the earlier one.
	 */
	private final Map<String, Element> templates = new LinkedHashMap<String, Element>();
	/**
	 * Incremented only in newEntity, once per Entity element per profile.
	 */
	private int nextEntityId = 1;

	List<MIRProfile> load() throws MIRException {
		Document document;
		// The leading slash makes the resource path absolute on the classpath; try-with-resources
		// closes the stream even when parsing fails.
		try (InputStream in = MIRProfile.class.getResourceAsStream(RESOURCE)) {
			if (in == null) {
				throw new MIRException("Profile definitions not found: " + RESOURCE);
			}
			document = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in);
		} catch (MIRException e) {
			throw e;
		} catch (Exception e) {
			throw new MIRException("Cannot read the profile definitions " + RESOURCE + ": " + e.getMessage(), e);
		}
		for (Element template : children(document.getDocumentElement(), "Template")) {
			templates.put(template.getAttribute("name"), template);
		}
		List<MIRProfile> profiles = new ArrayList<MIRProfile>();
		for (Element p : children(document.getDocumentElement(), "Profile")) {
			// The id is parsed outside the try, so a missing or non-numeric id raises an unchecked
			// NumberFormatException.
			MIRProfile profile = new MIRProfile(Integer.parseInt(p.getAttribute("id")), p.getAttribute("name"),
					flag(p, "caseSensitive"), flag(p, "olap"));
			buildEntities(profile, template(p.getAttribute("template")));
			profiles.add(profile);
		}
		return profiles;
	}

	private Element template(String name) throws MIRException {
		Element template = templates.get(name);
		if (template == null) {
			throw new MIRException("Unknown profile template: " + name);
		}
		return template;
	}

	/**
	 * Makes the template's entities (or its base's, renamed and excluded as it says) in the
	 * profile, then resolves their links' entity references.
	 */
	private void buildEntities(MIRProfile profile, Element template) throws MIRException {
		Map<String, String> renames = new LinkedHashMap<String, String>();
		List<String> excluded = new ArrayList<String>();
		Element source = template;
		// Each derived template adds its renames and exclusions, then control moves to its base;
		// Entity elements are read only from the final template without a base. Because of the
		// containsKey check, the template nearest the profile wins: if A renames Table to View and
		// its base B renames Table to Relation, Table becomes View.
		while (!source.getAttribute("base").isEmpty()) {
			for (Element rename : children(source, "Rename")) {
				if (!renames.containsKey(rename.getAttribute("entity"))) {
					renames.put(rename.getAttribute("entity"), rename.getAttribute("name"));
				}
			}
			for (Element exclude : children(source, "Exclude")) {
				excluded.add(exclude.getAttribute("entity"));
			}
			source = template(source.getAttribute("base"));
		}
		// Kept in document order; the first pass registers every entity in the profile, so the
		// second pass's EntityRef lookups can find entities declared later.
		Map<MIRProfileEntity, Element> definitions = new LinkedHashMap<MIRProfileEntity, Element>();
		for (Element e : children(source, "Entity")) {
			String name = e.getAttribute("name");
			// Only the shown name is renamed; the exclusion check on the next line still uses the
			// template's own name.
			MIRProfileEntity entity = newEntity(profile, e, renames.containsKey(name) ? renames.get(name) : name);
			entity.setExcluded(flag(e, "excluded") || excluded.contains(name));
			profile.addProfileEntity(entity);
			definitions.put(entity, e);
		}
		for (Map.Entry<MIRProfileEntity, Element> d : definitions.entrySet()) {
			MIRProfileEntity entity = d.getKey();
			List<MIRProfileProperty> properties = new ArrayList<MIRProfileProperty>();
			for (Element p : children(d.getValue(), "Property")) {
				properties.add(new MIRProfileProperty(p.getAttribute("name"), p.getAttribute("attribute")));
			}
			entity.setProfileAttributes(properties.toArray(new MIRProfileProperty[0]));
			entity.setProfileLinks(links(profile, d.getValue(), renames));
			List<MIRProfileGroup> groups = new ArrayList<MIRProfileGroup>();
			for (Element g : children(d.getValue(), "Group")) {
				groups.add(new MIRProfileGroup(g.getAttribute("name"), links(profile, g, renames)));
			}
			entity.setProfileGroups(groups.toArray(new MIRProfileGroup[0]));
		}
	}

	private MIRProfileEntity newEntity(MIRProfile profile, Element e, String name) throws MIRException {
		// The type attribute may list several element types joined by "|": for example,
		// "Table|View" gives two types. A negative result from getByName marks an unknown name.
		String[] typeNames = e.getAttribute("type").split("\\|");
		short[] types = new short[typeNames.length];
		for (int i = 0; i < typeNames.length; i++) {
			types[i] = MIRElementType.getByName(typeNames[i]);
			if (types[i] < 0) {
				throw new MIRException("Unknown element type '" + typeNames[i] + "' in profile entity " + name);
			}
		}
		MIRProfileEntity entity = new MIRProfileEntity(nextEntityId++, name, profile, types);
		if (!e.getAttribute("condition").isEmpty()) {
			entity.setCondition(new MIRProfileCondition(e.getAttribute("condition")));
		}
		entity.setIcon(e.getAttribute("icon"));
		entity.setRoot(flag(e, "root"));
		entity.setClassifier(flag(e, "classifier"));
		entity.setFeature(flag(e, "feature"));
		entity.setDataPackage(flag(e, "dataPackage"));
		entity.setReportItem(flag(e, "reportItem"));
		entity.setConnection(flag(e, "connection"));
		if (!e.getAttribute("contentProfile").isEmpty()) {
			entity.setContentProfile(e.getAttribute("contentProfile"));
		}
		return entity;
	}

	private MIRProfileLink[] links(MIRProfile profile, Element owner, Map<String, String> renames) throws MIRException {
		List<MIRProfileLink> links = new ArrayList<MIRProfileLink>();
		for (Element l : children(owner, "Link")) {
			String type = l.getAttribute("type");
			// An empty type means aggregation; any other value is upper-cased before the enum
			// lookup, so "lineage" gives LINEAGE. An unknown value raises IllegalArgumentException
			// from valueOf.
			ProfileLink.LINK_TYPE linkType = type.isEmpty() ? ProfileLink.LINK_TYPE.AGGREGATION
					: ProfileLink.LINK_TYPE.valueOf(type.toUpperCase());
			MIRProfileLink link = new MIRProfileLink(l.getAttribute("role"), l.getAttribute("path"), linkType);
			link.setSourcePath(l.getAttribute("source"));
			link.setExpressionPath(l.getAttribute("expression"));
			link.setParentExpressionPath(l.getAttribute("parentExpression"));
			link.setOperationPath(l.getAttribute("operation"));
			link.setDecorationsPath(l.getAttribute("decorations"));
			link.setRuntimePath(l.getAttribute("runtimePath"));
			List<MIRProfileEntity> targets = new ArrayList<MIRProfileEntity>();
			for (Element ref : children(l, "EntityRef")) {
				String name = ref.getAttribute("name");
				// EntityRef uses the base template's names, while entities were registered under
				// their renamed names, so the same renames are applied before the lookup.
				MIRProfileEntity target = profile.getProfileEntity(renames.containsKey(name) ? renames.get(name) : name);
				if (target == null) {
					throw new MIRException("Unknown entity '" + name + "' in a link of profile " + profile.getName());
				}
				targets.add(target);
			}
			link.setChildren(targets.toArray(new MIRProfileEntity[0]));
			links.add(link);
		}
		return links.toArray(new MIRProfileLink[0]);
	}

	private static boolean flag(Element e, String attribute) {
		// Only the exact text "true" counts; a missing attribute reads as "" and gives false.
		return "true".equals(e.getAttribute(attribute));
	}

	/**
	 * Only direct child elements are returned, in document order; deeper descendants with the same
	 * tag are ignored.
	 */
	private static List<Element> children(Element parent, String tag) {
		List<Element> result = new ArrayList<Element>();
		for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
			if (n instanceof Element && ((Element) n).getTagName().equals(tag)) {
				result.add((Element) n);
			}
		}
		return result;
	}
}
