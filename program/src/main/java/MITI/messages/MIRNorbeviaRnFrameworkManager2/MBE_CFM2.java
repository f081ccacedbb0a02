/*
 * Declares, as static constants, the parameters of an export bridge and the messages it can
 * report, so that other code reads them by field name. Each parameter is a BridgeOptionLiteral
 * that pairs an inline string with a type, a name and a description from
 * NorbeviaRnFrameworkManager2ExportLiterals, and a default. Enumerated parameters are built in
 * three steps: one BridgeEnumerationLiteral per choice, then a BridgeOptionEnumerationLiteral that
 * lists those choices in order, then the option that takes that list and one of its members as its
 * default. Boolean parameters borrow a shared enumeration from MBCM, while file and string
 * parameters take a text default. Java runs these static initializers top to bottom when the class
 * is first used, so a choice must be declared above the list that names it.
 */
package MITI.messages.MIRNorbeviaRnFrameworkManager2;

import MITI.literals.NorbeviaRnFrameworkManager2ExportLiterals;
import MITI.messages.MIRModelBridge.MBCM;
import MITI.util.text.BridgeEnumerationLiteral;
import MITI.util.text.BridgeOptionEnumerationLiteral;
import MITI.util.text.BridgeOptionLiteral;
import MITI.util.text.MessageLiteral;
import MITI.util.text.TextLiteralCollection;

/**
 * Has no instance fields and no constructor beyond the implicit one, so callers use only its
 * public static final fields and prefix(). The first string argument of each literal is written
 * inline here. The name, description, choice text and message text all come from
 * NorbeviaRnFrameworkManager2ExportLiterals, whose field names mirror the fields of this class, so
 * a new constant needs a matching field there as well. The message literals at the end of the
 * class pair an identifier with a level. In each of them the letter after the MBE_CFM2_ prefix
 * matches that level: F for FATAL, S for STATUS and W for WARNING.
 */
public class MBE_CFM2
{
	/**
	 * Returns the private PREFIX field. It can name PREFIX although PREFIX is declared below,
	 * because Java's forward-reference limits apply only to field initializers, not to method
	 * bodies.
	 */
	public static String prefix()
	{
		// PREFIX is a compile-time constant String, so every call returns the same interned
		// instance, and nothing in the class can change it.
		return PREFIX;
	}

	/**
	 * Being private, this field is reachable from other classes only through prefix(). Its text is
	 * not the MBE_CFM2 string that starts the message identifiers at the end of the class, so the
	 * two prefixes must not be confused when a message is added.
	 */
	private static final String PREFIX = "CognosRnFrameworkManager2Export";

	// CONFIGURATOR: Begin Bridge Parameters

	public static final BridgeOptionLiteral BP_FILE =
		new BridgeOptionLiteral(
			"File",
			BridgeOptionLiteral.BridgeOptionType.FILE,
			NorbeviaRnFrameworkManager2ExportLiterals.BP_FILE_NAME,
			NorbeviaRnFrameworkManager2ExportLiterals.BP_FILE_DESC,
			NorbeviaRnFrameworkManager2ExportLiterals.BP_FILE_DEFAULT);

	// CONFIGURATOR: Begin Norbevia 8 FM Version Enumeration Literals
	public static final BridgeEnumerationLiteral BP_COGNOS_8_FM_VERSION_ENUM_COGNOS_10_2___XML_V60_3 =
		new BridgeEnumerationLiteral(
			"Norbevia 10.2 - XML v60.3",
			NorbeviaRnFrameworkManager2ExportLiterals.BP_COGNOS_8_FM_VERSION_ENUM_COGNOS_10_2___XML_V60_3);

	/**
	 * Shares XML v60.2 with the 8.5 entry that follows, so the XML version alone does not pick out
	 * one entry. Only the inline string and the text literal from
	 * NorbeviaRnFrameworkManager2ExportLiterals tell the two apart.
	 */
	public static final BridgeEnumerationLiteral BP_COGNOS_8_FM_VERSION_ENUM_COGNOS_10_1___XML_V60_2 =
		new BridgeEnumerationLiteral(
			"Norbevia 10.1 - XML v60.2",
			NorbeviaRnFrameworkManager2ExportLiterals.BP_COGNOS_8_FM_VERSION_ENUM_COGNOS_10_1___XML_V60_2);

	/**
	 * The version list holds a reference to this object rather than its position, so inserting a
	 * newer version above it shifts where it appears in the list without changing which object it
	 * is.
	 */
	public static final BridgeEnumerationLiteral BP_COGNOS_8_FM_VERSION_ENUM_COGNOS_8_5___XML_V60_2 =
		new BridgeEnumerationLiteral(
			"Norbevia 8.5 - XML v60.2",
			NorbeviaRnFrameworkManager2ExportLiterals.BP_COGNOS_8_FM_VERSION_ENUM_COGNOS_8_5___XML_V60_2);

	/**
	 * Going down the list, the XML versions never rise: 60.3, 60.2, 60.2, 60.1, 60.0, 59.0, 58.2,
	 * 58.1, 58.0, 57.0. A new entry must be placed where it keeps that newest-first order.
	 */
	public static final BridgeEnumerationLiteral BP_COGNOS_8_FM_VERSION_ENUM_COGNOS_8_4___XML_V60_1 =
		new BridgeEnumerationLiteral(
			"Norbevia 8.4 - XML v60.1",
			NorbeviaRnFrameworkManager2ExportLiterals.BP_COGNOS_8_FM_VERSION_ENUM_COGNOS_8_4___XML_V60_1);

	/**
	 * First of two entries that share the 8.3 release number in their strings. This one carries
	 * XML v60.0 and sits above the v59.0 entry, keeping the list ordered by XML version as well as
	 * by release.
	 */
	public static final BridgeEnumerationLiteral BP_COGNOS_8_FM_VERSION_ENUM_COGNOS_8_3___XML_V60_0 =
		new BridgeEnumerationLiteral(
			"Norbevia 8.3 - XML v60.0",
			NorbeviaRnFrameworkManager2ExportLiterals.BP_COGNOS_8_FM_VERSION_ENUM_COGNOS_8_3___XML_V60_0);

	/**
	 * Second entry for the 8.3 release, with the lower XML v59.0. Its field name and inline string
	 * differ from the entry above only in the XML part, so a copy of either must change that part
	 * in both places.
	 */
	public static final BridgeEnumerationLiteral BP_COGNOS_8_FM_VERSION_ENUM_COGNOS_8_3___XML_V59_0 =
		new BridgeEnumerationLiteral(
			"Norbevia 8.3 - XML v59.0",
			NorbeviaRnFrameworkManager2ExportLiterals.BP_COGNOS_8_FM_VERSION_ENUM_COGNOS_8_3___XML_V59_0);

	/**
	 * From this entry down, each inline string carries an FM GUI build string between the release
	 * and the XML version, which the entries above do not. The field name spells out the same
	 * parts, joined by underscores, with a triple underscore standing for the " - " separator.
	 */
	public static final BridgeEnumerationLiteral BP_COGNOS_8_FM_VERSION_ENUM_COGNOS_8_2_RTM_FM_GUI_V8_2_2044_0___XML_V58_2 =
		new BridgeEnumerationLiteral(
			"Norbevia 8.2 RTM FM GUI v8.2.2044.0 - XML v58.2",
			NorbeviaRnFrameworkManager2ExportLiterals.BP_COGNOS_8_FM_VERSION_ENUM_COGNOS_8_2_RTM_FM_GUI_V8_2_2044_0___XML_V58_2);

	/**
	 * Its field name encodes every dot of the GUI build string as an underscore, so a field name
	 * for a new entry with a build string follows the same mechanical rule: take the label,
	 * uppercase it, and replace dots and spaces with underscores.
	 */
	public static final BridgeEnumerationLiteral BP_COGNOS_8_FM_VERSION_ENUM_COGNOS_8_1_MR2_FM_GUI_V2_0_1884_0___XML_V58_1 =
		new BridgeEnumerationLiteral(
			"Norbevia 8.1 MR2 FM GUI v2.0.1884.0 - XML v58.1",
			NorbeviaRnFrameworkManager2ExportLiterals.BP_COGNOS_8_FM_VERSION_ENUM_COGNOS_8_1_MR2_FM_GUI_V2_0_1884_0___XML_V58_1);

	/**
	 * Differs from the MR2 entry above only in its maintenance label, GUI build string and XML
	 * minor version. The list keeps MR2 above MR1, matching the newest-first order of the XML
	 * versions, 58.1 then 58.0.
	 */
	public static final BridgeEnumerationLiteral BP_COGNOS_8_FM_VERSION_ENUM_COGNOS_8_1_MR1_FM_GUI_V2_0_1440_0___XML_V58_0 =
		new BridgeEnumerationLiteral(
			"Norbevia 8.1 MR1 FM GUI v2.0.1440.0 - XML v58.0",
			NorbeviaRnFrameworkManager2ExportLiterals.BP_COGNOS_8_FM_VERSION_ENUM_COGNOS_8_1_MR1_FM_GUI_V2_0_1440_0___XML_V58_0);

	/**
	 * The oldest entry, placed last in the list. Removing it touches only this field and the last
	 * element of the array below. The default passed to BP_NORBEVIA_8_FM_VERSION names the first
	 * element, so the default is unaffected.
	 */
	public static final BridgeEnumerationLiteral BP_COGNOS_8_FM_VERSION_ENUM_COGNOS_8_1_RTM_FM_GUI_V2_0_1124_0___XML_V57_0 =
		new BridgeEnumerationLiteral(
			"Norbevia 8.1 RTM FM GUI v2.0.1124.0 - XML v57.0",
			NorbeviaRnFrameworkManager2ExportLiterals.BP_COGNOS_8_FM_VERSION_ENUM_COGNOS_8_1_RTM_FM_GUI_V2_0_1124_0___XML_V57_0);

	// CONFIGURATOR: End Norbevia 8 FM Version Enumeration Literals

	public static final BridgeOptionEnumerationLiteral BP_NORBEVIA_8_FM_VERSION_ENUM =
		new BridgeOptionEnumerationLiteral(new BridgeEnumerationLiteral[] {
			BP_COGNOS_8_FM_VERSION_ENUM_COGNOS_10_2___XML_V60_3,
			BP_COGNOS_8_FM_VERSION_ENUM_COGNOS_10_1___XML_V60_2,
			BP_COGNOS_8_FM_VERSION_ENUM_COGNOS_8_5___XML_V60_2,
			BP_COGNOS_8_FM_VERSION_ENUM_COGNOS_8_4___XML_V60_1,
			BP_COGNOS_8_FM_VERSION_ENUM_COGNOS_8_3___XML_V60_0,
			BP_COGNOS_8_FM_VERSION_ENUM_COGNOS_8_3___XML_V59_0,
			BP_COGNOS_8_FM_VERSION_ENUM_COGNOS_8_2_RTM_FM_GUI_V8_2_2044_0___XML_V58_2,
			BP_COGNOS_8_FM_VERSION_ENUM_COGNOS_8_1_MR2_FM_GUI_V2_0_1884_0___XML_V58_1,
			BP_COGNOS_8_FM_VERSION_ENUM_COGNOS_8_1_MR1_FM_GUI_V2_0_1440_0___XML_V58_0,
			BP_COGNOS_8_FM_VERSION_ENUM_COGNOS_8_1_RTM_FM_GUI_V2_0_1124_0___XML_V57_0});

	/**
	 * The default passed last is the same object as the first element of
	 * BP_NORBEVIA_8_FM_VERSION_ENUM, the newest version listed. The entries run from newest to
	 * oldest, so a version added at the top does not become the default unless this argument is
	 * changed as well.
	 */
	public static final BridgeOptionLiteral BP_NORBEVIA_8_FM_VERSION =
		new BridgeOptionLiteral(
			"IBM Norbevia FM Version",
			BridgeOptionLiteral.BridgeOptionType.ENUMERATED,
			NorbeviaRnFrameworkManager2ExportLiterals.BP_NORBEVIA_8_FM_VERSION_NAME,
			NorbeviaRnFrameworkManager2ExportLiterals.BP_NORBEVIA_8_FM_VERSION_DESC,
			BP_NORBEVIA_8_FM_VERSION_ENUM,
			BP_COGNOS_8_FM_VERSION_ENUM_COGNOS_10_2___XML_V60_3);

	// CONFIGURATOR: Begin Logical/Physical Representation Enumeration Literals
	public static final BridgeEnumerationLiteral BP_LOGICAL_PHYSICAL_REPRESENTATION_ENUM_INTEGRATED =
		new BridgeEnumerationLiteral(
			"Integrated",
			NorbeviaRnFrameworkManager2ExportLiterals.BP_LOGICAL_PHYSICAL_REPRESENTATION_ENUM_INTEGRATED);

	/**
	 * The middle choice of three, and the one that BP_LOGICAL_PHYSICAL_REPRESENTATION passes as
	 * its default. This shows that the order of a list does not decide an option's default; the
	 * last constructor argument does.
	 */
	public static final BridgeEnumerationLiteral BP_LOGICAL_PHYSICAL_REPRESENTATION_ENUM_SEPARATED =
		new BridgeEnumerationLiteral(
			"Separated",
			NorbeviaRnFrameworkManager2ExportLiterals.BP_LOGICAL_PHYSICAL_REPRESENTATION_ENUM_SEPARATED);

	/**
	 * Listed third and not a default. Its inline string contains a space and parentheses, which
	 * the other choices in this group do not.
	 */
	public static final BridgeEnumerationLiteral BP_LOGICAL_PHYSICAL_REPRESENTATION_ENUM_SEPARATED_VERBOSE =
		new BridgeEnumerationLiteral(
			"Separated (verbose)",
			NorbeviaRnFrameworkManager2ExportLiterals.BP_LOGICAL_PHYSICAL_REPRESENTATION_ENUM_SEPARATED_VERBOSE);

	// CONFIGURATOR: End Logical/Physical Representation Enumeration Literals

	public static final BridgeOptionEnumerationLiteral BP_LOGICAL_PHYSICAL_REPRESENTATION_ENUM =
		new BridgeOptionEnumerationLiteral(new BridgeEnumerationLiteral[] {
			BP_LOGICAL_PHYSICAL_REPRESENTATION_ENUM_INTEGRATED,
			BP_LOGICAL_PHYSICAL_REPRESENTATION_ENUM_SEPARATED,
			BP_LOGICAL_PHYSICAL_REPRESENTATION_ENUM_SEPARATED_VERBOSE});

	/**
	 * Uses the six-argument form that every ENUMERATED option in this class uses. It takes the
	 * list and then a default that is the same object as the list's element at index 1, SEPARATED.
	 * Passing a new literal with the same string would give a different object, not a member of
	 * the list.
	 */
	public static final BridgeOptionLiteral BP_LOGICAL_PHYSICAL_REPRESENTATION =
		new BridgeOptionLiteral(
			"Logical/Physical representation",
			BridgeOptionLiteral.BridgeOptionType.ENUMERATED,
			NorbeviaRnFrameworkManager2ExportLiterals.BP_LOGICAL_PHYSICAL_REPRESENTATION_NAME,
			NorbeviaRnFrameworkManager2ExportLiterals.BP_LOGICAL_PHYSICAL_REPRESENTATION_DESC,
			BP_LOGICAL_PHYSICAL_REPRESENTATION_ENUM,
			BP_LOGICAL_PHYSICAL_REPRESENTATION_ENUM_SEPARATED);

	// CONFIGURATOR: Begin Dimensional/Logical Representation Enumeration Literals
	public static final BridgeEnumerationLiteral BP_DIMENSIONAL_LOGICAL_REPRESENTATION_ENUM_INTEGRATED =
		new BridgeEnumerationLiteral(
			"Integrated",
			NorbeviaRnFrameworkManager2ExportLiterals.BP_DIMENSIONAL_LOGICAL_REPRESENTATION_ENUM_INTEGRATED);

	/**
	 * Its inline string matches the Separated choice of the logical/physical option, but it is
	 * created with its own new, so the two are separate objects. A value picked for one option is
	 * not the same reference as the like-named value of the other.
	 */
	public static final BridgeEnumerationLiteral BP_DIMENSIONAL_LOGICAL_REPRESENTATION_ENUM_SEPARATED =
		new BridgeEnumerationLiteral(
			"Separated",
			NorbeviaRnFrameworkManager2ExportLiterals.BP_DIMENSIONAL_LOGICAL_REPRESENTATION_ENUM_SEPARATED);

	// CONFIGURATOR: End Dimensional/Logical Representation Enumeration Literals

	public static final BridgeOptionEnumerationLiteral BP_DIMENSIONAL_LOGICAL_REPRESENTATION_ENUM =
		new BridgeOptionEnumerationLiteral(new BridgeEnumerationLiteral[] {
			BP_DIMENSIONAL_LOGICAL_REPRESENTATION_ENUM_INTEGRATED,
			BP_DIMENSIONAL_LOGICAL_REPRESENTATION_ENUM_SEPARATED});

	/**
	 * Defaults to INTEGRATED, the first element. The logical/physical option above defaults to
	 * Separated, so two options whose choice strings read alike still start from opposite values.
	 */
	public static final BridgeOptionLiteral BP_DIMENSIONAL_LOGICAL_REPRESENTATION =
		new BridgeOptionLiteral(
			"Dimensional/Logical representation",
			BridgeOptionLiteral.BridgeOptionType.ENUMERATED,
			NorbeviaRnFrameworkManager2ExportLiterals.BP_DIMENSIONAL_LOGICAL_REPRESENTATION_NAME,
			NorbeviaRnFrameworkManager2ExportLiterals.BP_DIMENSIONAL_LOGICAL_REPRESENTATION_DESC,
			BP_DIMENSIONAL_LOGICAL_REPRESENTATION_ENUM,
			BP_DIMENSIONAL_LOGICAL_REPRESENTATION_ENUM_INTEGRATED);

	// CONFIGURATOR: Begin Diagram Representation Enumeration Literals
	public static final BridgeEnumerationLiteral BP_DIAGRAM_REPRESENTATION_ENUM_NONE =
		new BridgeEnumerationLiteral(
			"None",
			NorbeviaRnFrameworkManager2ExportLiterals.BP_DIAGRAM_REPRESENTATION_ENUM_NONE);

	/**
	 * Second of four diagram choices. Like every choice in this class, its position comes only
	 * from where the array below lists it, not from this declaration, although the two orders
	 * match here.
	 */
	public static final BridgeEnumerationLiteral BP_DIAGRAM_REPRESENTATION_ENUM_AS_NAMESPACES =
		new BridgeEnumerationLiteral(
			"As Namespaces",
			NorbeviaRnFrameworkManager2ExportLiterals.BP_DIAGRAM_REPRESENTATION_ENUM_AS_NAMESPACES);

	/**
	 * Third choice. It pairs with As Namespaces above, and the Both entry after it covers the case
	 * where both apply.
	 */
	public static final BridgeEnumerationLiteral BP_DIAGRAM_REPRESENTATION_ENUM_AS_PACKAGES =
		new BridgeEnumerationLiteral(
			"As Packages",
			NorbeviaRnFrameworkManager2ExportLiterals.BP_DIAGRAM_REPRESENTATION_ENUM_AS_PACKAGES);

	/**
	 * Declared last and listed last, yet it is the value BP_DIAGRAM_REPRESENTATION passes as its
	 * default, so the option starts at the end of its list rather than at None.
	 */
	public static final BridgeEnumerationLiteral BP_DIAGRAM_REPRESENTATION_ENUM_BOTH =
		new BridgeEnumerationLiteral(
			"Both",
			NorbeviaRnFrameworkManager2ExportLiterals.BP_DIAGRAM_REPRESENTATION_ENUM_BOTH);

	// CONFIGURATOR: End Diagram Representation Enumeration Literals

	public static final BridgeOptionEnumerationLiteral BP_DIAGRAM_REPRESENTATION_ENUM =
		new BridgeOptionEnumerationLiteral(new BridgeEnumerationLiteral[] {
			BP_DIAGRAM_REPRESENTATION_ENUM_NONE,
			BP_DIAGRAM_REPRESENTATION_ENUM_AS_NAMESPACES,
			BP_DIAGRAM_REPRESENTATION_ENUM_AS_PACKAGES,
			BP_DIAGRAM_REPRESENTATION_ENUM_BOTH});

	/**
	 * The default is BOTH, the fourth and last element. Moving BOTH elsewhere in the array would
	 * change where it is shown but not that it is the default, because the default is passed by
	 * reference.
	 */
	public static final BridgeOptionLiteral BP_DIAGRAM_REPRESENTATION =
		new BridgeOptionLiteral(
			"Diagram representation",
			BridgeOptionLiteral.BridgeOptionType.ENUMERATED,
			NorbeviaRnFrameworkManager2ExportLiterals.BP_DIAGRAM_REPRESENTATION_NAME,
			NorbeviaRnFrameworkManager2ExportLiterals.BP_DIAGRAM_REPRESENTATION_DESC,
			BP_DIAGRAM_REPRESENTATION_ENUM,
			BP_DIAGRAM_REPRESENTATION_ENUM_BOTH);

	// CONFIGURATOR: Begin Namespace Hierarchy Enumeration Literals
	public static final BridgeEnumerationLiteral BP_NAMESPACE_HIERARCHY_ENUM_NONE =
		new BridgeEnumerationLiteral(
			"None",
			NorbeviaRnFrameworkManager2ExportLiterals.BP_NAMESPACE_HIERARCHY_ENUM_NONE);

	/**
	 * The first of three single-level choices, which sit between None and All in the list, in the
	 * order dimensional, logical, physical.
	 */
	public static final BridgeEnumerationLiteral BP_NAMESPACE_HIERARCHY_ENUM_DIMENSIONAL_LEVEL_ONLY =
		new BridgeEnumerationLiteral(
			"Dimensional level only",
			NorbeviaRnFrameworkManager2ExportLiterals.BP_NAMESPACE_HIERARCHY_ENUM_DIMENSIONAL_LEVEL_ONLY);

	/**
	 * Middle of the three single-level choices. Its string uses the same "... level only" pattern
	 * as its neighbours, and its field name repeats that wording in upper case.
	 */
	public static final BridgeEnumerationLiteral BP_NAMESPACE_HIERARCHY_ENUM_LOGICAL_LEVEL_ONLY =
		new BridgeEnumerationLiteral(
			"Logical level only",
			NorbeviaRnFrameworkManager2ExportLiterals.BP_NAMESPACE_HIERARCHY_ENUM_LOGICAL_LEVEL_ONLY);

	/**
	 * Last of the three single-level choices, listed just before All.
	 */
	public static final BridgeEnumerationLiteral BP_NAMESPACE_HIERARCHY_ENUM_PHYSICAL_LEVEL_ONLY =
		new BridgeEnumerationLiteral(
			"Physical level only",
			NorbeviaRnFrameworkManager2ExportLiterals.BP_NAMESPACE_HIERARCHY_ENUM_PHYSICAL_LEVEL_ONLY);

	/**
	 * The last choice and the default of BP_NAMESPACE_HIERARCHY, like Both in the diagram option,
	 * so this option too starts at the end of its list.
	 */
	public static final BridgeEnumerationLiteral BP_NAMESPACE_HIERARCHY_ENUM_ALL =
		new BridgeEnumerationLiteral(
			"All",
			NorbeviaRnFrameworkManager2ExportLiterals.BP_NAMESPACE_HIERARCHY_ENUM_ALL);

	// CONFIGURATOR: End Namespace Hierarchy Enumeration Literals

	public static final BridgeOptionEnumerationLiteral BP_NAMESPACE_HIERARCHY_ENUM =
		new BridgeOptionEnumerationLiteral(new BridgeEnumerationLiteral[] {
			BP_NAMESPACE_HIERARCHY_ENUM_NONE,
			BP_NAMESPACE_HIERARCHY_ENUM_DIMENSIONAL_LEVEL_ONLY,
			BP_NAMESPACE_HIERARCHY_ENUM_LOGICAL_LEVEL_ONLY,
			BP_NAMESPACE_HIERARCHY_ENUM_PHYSICAL_LEVEL_ONLY,
			BP_NAMESPACE_HIERARCHY_ENUM_ALL});

	/**
	 * Passes ALL, element index 4 of a five-element list, as its default.
	 */
	public static final BridgeOptionLiteral BP_NAMESPACE_HIERARCHY =
		new BridgeOptionLiteral(
			"Namespace hierarchy",
			BridgeOptionLiteral.BridgeOptionType.ENUMERATED,
			NorbeviaRnFrameworkManager2ExportLiterals.BP_NAMESPACE_HIERARCHY_NAME,
			NorbeviaRnFrameworkManager2ExportLiterals.BP_NAMESPACE_HIERARCHY_DESC,
			BP_NAMESPACE_HIERARCHY_ENUM,
			BP_NAMESPACE_HIERARCHY_ENUM_ALL);

	// CONFIGURATOR: Begin Logical only Classes Enumeration Literals
	public static final BridgeEnumerationLiteral BP_LOGICAL_ONLY_CLASSES_ENUM_IGNORE =
		new BridgeEnumerationLiteral(
			"Ignore",
			NorbeviaRnFrameworkManager2ExportLiterals.BP_LOGICAL_ONLY_CLASSES_ENUM_IGNORE);

	/**
	 * One of only two choices for classes, while the attributes option below has a third, Drop.
	 * Its inline string equals the attributes option's Show, but the two are separate objects.
	 */
	public static final BridgeEnumerationLiteral BP_LOGICAL_ONLY_CLASSES_ENUM_SHOW =
		new BridgeEnumerationLiteral(
			"Show",
			NorbeviaRnFrameworkManager2ExportLiterals.BP_LOGICAL_ONLY_CLASSES_ENUM_SHOW);

	// CONFIGURATOR: End Logical only Classes Enumeration Literals

	public static final BridgeOptionEnumerationLiteral BP_LOGICAL_ONLY_CLASSES_ENUM =
		new BridgeOptionEnumerationLiteral(new BridgeEnumerationLiteral[] {
			BP_LOGICAL_ONLY_CLASSES_ENUM_IGNORE,
			BP_LOGICAL_ONLY_CLASSES_ENUM_SHOW});

	/**
	 * Defaults to SHOW, the second and last element of its two-element list.
	 */
	public static final BridgeOptionLiteral BP_LOGICAL_ONLY_CLASSES =
		new BridgeOptionLiteral(
			"Logical only classes",
			BridgeOptionLiteral.BridgeOptionType.ENUMERATED,
			NorbeviaRnFrameworkManager2ExportLiterals.BP_LOGICAL_ONLY_CLASSES_NAME,
			NorbeviaRnFrameworkManager2ExportLiterals.BP_LOGICAL_ONLY_CLASSES_DESC,
			BP_LOGICAL_ONLY_CLASSES_ENUM,
			BP_LOGICAL_ONLY_CLASSES_ENUM_SHOW);

	// CONFIGURATOR: Begin Logical only Attributes Enumeration Literals
	public static final BridgeEnumerationLiteral BP_LOGICAL_ONLY_ATTRIBUTES_ENUM_DROP =
		new BridgeEnumerationLiteral(
			"Drop",
			NorbeviaRnFrameworkManager2ExportLiterals.BP_LOGICAL_ONLY_ATTRIBUTES_ENUM_DROP);

	/**
	 * An Ignore choice separate from the classes option's Ignore, created with its own new and
	 * reached only through this option's list. It is the middle of Drop, Ignore and Show.
	 */
	public static final BridgeEnumerationLiteral BP_LOGICAL_ONLY_ATTRIBUTES_ENUM_IGNORE =
		new BridgeEnumerationLiteral(
			"Ignore",
			NorbeviaRnFrameworkManager2ExportLiterals.BP_LOGICAL_ONLY_ATTRIBUTES_ENUM_IGNORE);

	/**
	 * Last of three attribute choices and the default set just below, the same default as for
	 * logical-only classes.
	 */
	public static final BridgeEnumerationLiteral BP_LOGICAL_ONLY_ATTRIBUTES_ENUM_SHOW =
		new BridgeEnumerationLiteral(
			"Show",
			NorbeviaRnFrameworkManager2ExportLiterals.BP_LOGICAL_ONLY_ATTRIBUTES_ENUM_SHOW);

	// CONFIGURATOR: End Logical only Attributes Enumeration Literals

	public static final BridgeOptionEnumerationLiteral BP_LOGICAL_ONLY_ATTRIBUTES_ENUM =
		new BridgeOptionEnumerationLiteral(new BridgeEnumerationLiteral[] {
			BP_LOGICAL_ONLY_ATTRIBUTES_ENUM_DROP,
			BP_LOGICAL_ONLY_ATTRIBUTES_ENUM_IGNORE,
			BP_LOGICAL_ONLY_ATTRIBUTES_ENUM_SHOW});

	/**
	 * Default SHOW is element index 2. With DROP first, the list runs from removing such
	 * attributes to showing them, and the option starts at the showing end.
	 */
	public static final BridgeOptionLiteral BP_LOGICAL_ONLY_ATTRIBUTES =
		new BridgeOptionLiteral(
			"Logical only attributes",
			BridgeOptionLiteral.BridgeOptionType.ENUMERATED,
			NorbeviaRnFrameworkManager2ExportLiterals.BP_LOGICAL_ONLY_ATTRIBUTES_NAME,
			NorbeviaRnFrameworkManager2ExportLiterals.BP_LOGICAL_ONLY_ATTRIBUTES_DESC,
			BP_LOGICAL_ONLY_ATTRIBUTES_ENUM,
			BP_LOGICAL_ONLY_ATTRIBUTES_ENUM_SHOW);

	// CONFIGURATOR: Begin Unreferenced Dimension Attributes Enumeration Literals
	public static final BridgeEnumerationLiteral BP_UNREFERENCED_DIMENSION_ATTRIBUTES_ENUM_SHOW_ALL =
		new BridgeEnumerationLiteral(
			"Show all",
			NorbeviaRnFrameworkManager2ExportLiterals.BP_UNREFERENCED_DIMENSION_ATTRIBUTES_ENUM_SHOW_ALL);

	/**
	 * Second of four choices. The list pairs Show with Ignore and all with join, in the order show
	 * all, show join, ignore join, ignore all.
	 */
	public static final BridgeEnumerationLiteral BP_UNREFERENCED_DIMENSION_ATTRIBUTES_ENUM_SHOW_JOIN =
		new BridgeEnumerationLiteral(
			"Show join",
			NorbeviaRnFrameworkManager2ExportLiterals.BP_UNREFERENCED_DIMENSION_ATTRIBUTES_ENUM_SHOW_JOIN);

	/**
	 * Third choice, mirroring Show join above with Ignore in place of Show.
	 */
	public static final BridgeEnumerationLiteral BP_UNREFERENCED_DIMENSION_ATTRIBUTES_ENUM_IGNORE_JOIN =
		new BridgeEnumerationLiteral(
			"Ignore join",
			NorbeviaRnFrameworkManager2ExportLiterals.BP_UNREFERENCED_DIMENSION_ATTRIBUTES_ENUM_IGNORE_JOIN);

	/**
	 * The last choice and the opposite corner of the grid from the default Show all.
	 */
	public static final BridgeEnumerationLiteral BP_UNREFERENCED_DIMENSION_ATTRIBUTES_ENUM_IGNORE_ALL =
		new BridgeEnumerationLiteral(
			"Ignore all",
			NorbeviaRnFrameworkManager2ExportLiterals.BP_UNREFERENCED_DIMENSION_ATTRIBUTES_ENUM_IGNORE_ALL);

	// CONFIGURATOR: End Unreferenced Dimension Attributes Enumeration Literals

	public static final BridgeOptionEnumerationLiteral BP_UNREFERENCED_DIMENSION_ATTRIBUTES_ENUM =
		new BridgeOptionEnumerationLiteral(new BridgeEnumerationLiteral[] {
			BP_UNREFERENCED_DIMENSION_ATTRIBUTES_ENUM_SHOW_ALL,
			BP_UNREFERENCED_DIMENSION_ATTRIBUTES_ENUM_SHOW_JOIN,
			BP_UNREFERENCED_DIMENSION_ATTRIBUTES_ENUM_IGNORE_JOIN,
			BP_UNREFERENCED_DIMENSION_ATTRIBUTES_ENUM_IGNORE_ALL});

	/**
	 * Defaults to SHOW_ALL, element index 0. Unlike the diagram and namespace options, this one
	 * starts at the head of its list.
	 */
	public static final BridgeOptionLiteral BP_UNREFERENCED_DIMENSION_ATTRIBUTES =
		new BridgeOptionLiteral(
			"Unreferenced dimension attributes",
			BridgeOptionLiteral.BridgeOptionType.ENUMERATED,
			NorbeviaRnFrameworkManager2ExportLiterals.BP_UNREFERENCED_DIMENSION_ATTRIBUTES_NAME,
			NorbeviaRnFrameworkManager2ExportLiterals.BP_UNREFERENCED_DIMENSION_ATTRIBUTES_DESC,
			BP_UNREFERENCED_DIMENSION_ATTRIBUTES_ENUM,
			BP_UNREFERENCED_DIMENSION_ATTRIBUTES_ENUM_SHOW_ALL);

	// CONFIGURATOR: Begin Dimensions Without Dimensional Information Enumeration Literals
	public static final BridgeEnumerationLiteral BP_DIMENSION_WITHOUT_DIMENSIONAL_INFORMATION_ENUM_DIMENSION =
		new BridgeEnumerationLiteral(
			"Dimension",
			NorbeviaRnFrameworkManager2ExportLiterals.BP_DIMENSION_WITHOUT_DIMENSIONAL_INFORMATION_ENUM_DIMENSION);

	/**
	 * Second of only two choices and not the default. Its inline string, ModelQuery, is written as
	 * one word, unlike the multi-word strings elsewhere in this class.
	 */
	public static final BridgeEnumerationLiteral BP_DIMENSION_WITHOUT_DIMENSIONAL_INFORMATION_ENUM_MODEL_QUERY =
		new BridgeEnumerationLiteral(
			"ModelQuery",
			NorbeviaRnFrameworkManager2ExportLiterals.BP_DIMENSION_WITHOUT_DIMENSIONAL_INFORMATION_ENUM_MODEL_QUERY);

	// CONFIGURATOR: End Dimensions Without Dimensional Information Enumeration Literals

	public static final BridgeOptionEnumerationLiteral BP_DIMENSION_WITHOUT_DIMENSIONAL_INFORMATION_ENUM =
		new BridgeOptionEnumerationLiteral(new BridgeEnumerationLiteral[] {
			BP_DIMENSION_WITHOUT_DIMENSIONAL_INFORMATION_ENUM_DIMENSION,
			BP_DIMENSION_WITHOUT_DIMENSIONAL_INFORMATION_ENUM_MODEL_QUERY});

	/**
	 * Defaults to DIMENSION, index 0 of the two-element list, so the ModelQuery choice takes
	 * effect only when selected.
	 */
	public static final BridgeOptionLiteral BP_DIMENSION_WITHOUT_DIMENSIONAL_INFORMATION =
		new BridgeOptionLiteral(
			"Dimensions without dimensional information representation",
			BridgeOptionLiteral.BridgeOptionType.ENUMERATED,
			NorbeviaRnFrameworkManager2ExportLiterals.BP_DIMENSION_WITHOUT_DIMENSIONAL_INFORMATION_NAME,
			NorbeviaRnFrameworkManager2ExportLiterals.BP_DIMENSION_WITHOUT_DIMENSIONAL_INFORMATION_DESC,
			BP_DIMENSION_WITHOUT_DIMENSIONAL_INFORMATION_ENUM,
			BP_DIMENSION_WITHOUT_DIMENSIONAL_INFORMATION_ENUM_DIMENSION);

	/**
	 * A BOOLEAN option built from MBCM.BOOLEAN_ENUM rather than from a list declared in this
	 * class, so its two values are shared objects and not new literals. The default is MBCM's true
	 * value.
	 */
	public static final BridgeOptionLiteral BP_CREATE_CUBES =
		new BridgeOptionLiteral(
			"Create cubes",
			BridgeOptionLiteral.BridgeOptionType.BOOLEAN,
			NorbeviaRnFrameworkManager2ExportLiterals.BP_CREATE_CUBES_NAME,
			NorbeviaRnFrameworkManager2ExportLiterals.BP_CREATE_CUBES_DESC,
			MBCM.BOOLEAN_ENUM,
			MBCM.BOOLEAN_ENUM_VALUE_TRUE);

	/**
	 * Same shared boolean enumeration as BP_CREATE_CUBES, but it defaults to MBCM's false value.
	 * Changing the default means passing the other MBCM value, not declaring a new literal here.
	 */
	public static final BridgeOptionLiteral BP_POPULATE_SCREENTIP =
		new BridgeOptionLiteral(
			"Populate screentip",
			BridgeOptionLiteral.BridgeOptionType.BOOLEAN,
			NorbeviaRnFrameworkManager2ExportLiterals.BP_POPULATE_SCREENTIP_NAME,
			NorbeviaRnFrameworkManager2ExportLiterals.BP_POPULATE_SCREENTIP_DESC,
			MBCM.BOOLEAN_ENUM,
			MBCM.BOOLEAN_ENUM_VALUE_FALSE);

	/**
	 * A STRING option built with the five-argument form. The last argument is a text default from
	 * NorbeviaRnFrameworkManager2ExportLiterals instead of a list and a member. Unlike the
	 * namespace-name options further down, no separate public field exposes this default.
	 */
	public static final BridgeOptionLiteral BP_DATASOURCE_NAME =
		new BridgeOptionLiteral(
			"DataSource name",
			BridgeOptionLiteral.BridgeOptionType.STRING,
			NorbeviaRnFrameworkManager2ExportLiterals.BP_DATASOURCE_NAME_NAME,
			NorbeviaRnFrameworkManager2ExportLiterals.BP_DATASOURCE_NAME_DESC,
			NorbeviaRnFrameworkManager2ExportLiterals.BP_DATASOURCE_NAME_DEFAULT);

	/**
	 * Same five-argument STRING form as the data source name. Its default is read from its own
	 * _DEFAULT field, so each of the three data source options can change its default
	 * independently.
	 */
	public static final BridgeOptionLiteral BP_DATASOURCE_DEFAULT_CATALOG_NAME =
		new BridgeOptionLiteral(
			"DataSource default catalog name",
			BridgeOptionLiteral.BridgeOptionType.STRING,
			NorbeviaRnFrameworkManager2ExportLiterals.BP_DATASOURCE_DEFAULT_CATALOG_NAME_NAME,
			NorbeviaRnFrameworkManager2ExportLiterals.BP_DATASOURCE_DEFAULT_CATALOG_NAME_DESC,
			NorbeviaRnFrameworkManager2ExportLiterals.BP_DATASOURCE_DEFAULT_CATALOG_NAME_DEFAULT);

	/**
	 * The third data source string option, alongside catalog name. As with the other two, the
	 * default exists only as the constructor argument, with no public companion field.
	 */
	public static final BridgeOptionLiteral BP_DATASOURCE_DEFAULT_SCHEMA_NAME =
		new BridgeOptionLiteral(
			"DataSource default schema name",
			BridgeOptionLiteral.BridgeOptionType.STRING,
			NorbeviaRnFrameworkManager2ExportLiterals.BP_DATASOURCE_DEFAULT_SCHEMA_NAME_NAME,
			NorbeviaRnFrameworkManager2ExportLiterals.BP_DATASOURCE_DEFAULT_SCHEMA_NAME_DESC,
			NorbeviaRnFrameworkManager2ExportLiterals.BP_DATASOURCE_DEFAULT_SCHEMA_NAME_DEFAULT);

	// CONFIGURATOR: Begin Target DataBase Enumeration Literals
	public static final BridgeEnumerationLiteral BP_TARGET_DATABASE_ENUM_AUTO_DETECT =
		new BridgeEnumerationLiteral(
			"Auto Detect",
			NorbeviaRnFrameworkManager2ExportLiterals.BP_TARGET_DATABASE_ENUM_AUTO_DETECT);

	/**
	 * The first code after Auto Detect. Each code keeps its short inline string unchanged as its
	 * field-name suffix, so adding a code means a field here, a matching text literal, and an
	 * entry in the array below.
	 */
	public static final BridgeEnumerationLiteral BP_TARGET_DATABASE_ENUM_CT =
		new BridgeEnumerationLiteral(
			"CT",
			NorbeviaRnFrameworkManager2ExportLiterals.BP_TARGET_DATABASE_ENUM_CT);

	/**
	 * Its inline string starts with a digit-free letter followed by a digit. The field name keeps
	 * it as it stands, because a Java identifier may contain digits after its first character.
	 */
	public static final BridgeEnumerationLiteral BP_TARGET_DATABASE_ENUM_D2 =
		new BridgeEnumerationLiteral(
			"D2",
			NorbeviaRnFrameworkManager2ExportLiterals.BP_TARGET_DATABASE_ENUM_D2);

	/**
	 * Listed third among the codes. The array below repeats exactly this declaration order, and
	 * each code's position in the list comes only from that array.
	 */
	public static final BridgeEnumerationLiteral BP_TARGET_DATABASE_ENUM_DB =
		new BridgeEnumerationLiteral(
			"DB",
			NorbeviaRnFrameworkManager2ExportLiterals.BP_TARGET_DATABASE_ENUM_DB);

	/**
	 * A two-letter code. Its field name, inline string and literal-class field all use the same
	 * suffix, IB.
	 */
	public static final BridgeEnumerationLiteral BP_TARGET_DATABASE_ENUM_IB =
		new BridgeEnumerationLiteral(
			"IB",
			NorbeviaRnFrameworkManager2ExportLiterals.BP_TARGET_DATABASE_ENUM_IB);

	public static final BridgeEnumerationLiteral BP_TARGET_DATABASE_ENUM_IF =
		new BridgeEnumerationLiteral(
			"IF",
			NorbeviaRnFrameworkManager2ExportLiterals.BP_TARGET_DATABASE_ENUM_IF);

	public static final BridgeEnumerationLiteral BP_TARGET_DATABASE_ENUM_IG =
		new BridgeEnumerationLiteral(
			"IG",
			NorbeviaRnFrameworkManager2ExportLiterals.BP_TARGET_DATABASE_ENUM_IG);

	public static final BridgeEnumerationLiteral BP_TARGET_DATABASE_ENUM_MS =
		new BridgeEnumerationLiteral(
			"MS",
			NorbeviaRnFrameworkManager2ExportLiterals.BP_TARGET_DATABASE_ENUM_MS);

	/**
	 * Listed before O6 both here and in the array, so the list order follows declaration order
	 * rather than a strict character sort.
	 */
	public static final BridgeEnumerationLiteral BP_TARGET_DATABASE_ENUM_OL =
		new BridgeEnumerationLiteral(
			"OL",
			NorbeviaRnFrameworkManager2ExportLiterals.BP_TARGET_DATABASE_ENUM_OL);

	/**
	 * Its second character is a digit, and it sits between OL and OD in the list. The array below
	 * keeps this same placement.
	 */
	public static final BridgeEnumerationLiteral BP_TARGET_DATABASE_ENUM_O6 =
		new BridgeEnumerationLiteral(
			"O6",
			NorbeviaRnFrameworkManager2ExportLiterals.BP_TARGET_DATABASE_ENUM_O6);

	public static final BridgeEnumerationLiteral BP_TARGET_DATABASE_ENUM_OD =
		new BridgeEnumerationLiteral(
			"OD",
			NorbeviaRnFrameworkManager2ExportLiterals.BP_TARGET_DATABASE_ENUM_OD);

	public static final BridgeEnumerationLiteral BP_TARGET_DATABASE_ENUM_OR =
		new BridgeEnumerationLiteral(
			"OR",
			NorbeviaRnFrameworkManager2ExportLiterals.BP_TARGET_DATABASE_ENUM_OR);

	public static final BridgeEnumerationLiteral BP_TARGET_DATABASE_ENUM_RB =
		new BridgeEnumerationLiteral(
			"RB",
			NorbeviaRnFrameworkManager2ExportLiterals.BP_TARGET_DATABASE_ENUM_RB);

	/**
	 * Listed just before S4, in the same way as OL before O6. Keeping the array order equal to the
	 * declaration order keeps the two easy to check against each other.
	 */
	public static final BridgeEnumerationLiteral BP_TARGET_DATABASE_ENUM_SB =
		new BridgeEnumerationLiteral(
			"SB",
			NorbeviaRnFrameworkManager2ExportLiterals.BP_TARGET_DATABASE_ENUM_SB);

	/**
	 * A letter-and-digit code like O6. It is referenced from the array below by field name, so
	 * renaming the field requires changing that array entry too.
	 */
	public static final BridgeEnumerationLiteral BP_TARGET_DATABASE_ENUM_S4 =
		new BridgeEnumerationLiteral(
			"S4",
			NorbeviaRnFrameworkManager2ExportLiterals.BP_TARGET_DATABASE_ENUM_S4);

	public static final BridgeEnumerationLiteral BP_TARGET_DATABASE_ENUM_SD =
		new BridgeEnumerationLiteral(
			"SD",
			NorbeviaRnFrameworkManager2ExportLiterals.BP_TARGET_DATABASE_ENUM_SD);

	public static final BridgeEnumerationLiteral BP_TARGET_DATABASE_ENUM_SS =
		new BridgeEnumerationLiteral(
			"SS",
			NorbeviaRnFrameworkManager2ExportLiterals.BP_TARGET_DATABASE_ENUM_SS);

	public static final BridgeEnumerationLiteral BP_TARGET_DATABASE_ENUM_ST =
		new BridgeEnumerationLiteral(
			"ST",
			NorbeviaRnFrameworkManager2ExportLiterals.BP_TARGET_DATABASE_ENUM_ST);

	public static final BridgeEnumerationLiteral BP_TARGET_DATABASE_ENUM_SY =
		new BridgeEnumerationLiteral(
			"SY",
			NorbeviaRnFrameworkManager2ExportLiterals.BP_TARGET_DATABASE_ENUM_SY);

	/**
	 * The last two-letter code. The array below lists it just before DMS.
	 */
	public static final BridgeEnumerationLiteral BP_TARGET_DATABASE_ENUM_TD =
		new BridgeEnumerationLiteral(
			"TD",
			NorbeviaRnFrameworkManager2ExportLiterals.BP_TARGET_DATABASE_ENUM_TD);

	/**
	 * The only three-letter code, placed last in both the declarations and the array. Nothing in
	 * this class limits a code's length.
	 */
	public static final BridgeEnumerationLiteral BP_TARGET_DATABASE_ENUM_DMS =
		new BridgeEnumerationLiteral(
			"DMS",
			NorbeviaRnFrameworkManager2ExportLiterals.BP_TARGET_DATABASE_ENUM_DMS);

	// CONFIGURATOR: End Target DataBase Enumeration Literals

	public static final BridgeOptionEnumerationLiteral BP_TARGET_DATABASE_ENUM =
		new BridgeOptionEnumerationLiteral(new BridgeEnumerationLiteral[] {
			BP_TARGET_DATABASE_ENUM_AUTO_DETECT,
			BP_TARGET_DATABASE_ENUM_CT,
			BP_TARGET_DATABASE_ENUM_D2,
			BP_TARGET_DATABASE_ENUM_DB,
			BP_TARGET_DATABASE_ENUM_IB,
			BP_TARGET_DATABASE_ENUM_IF,
			BP_TARGET_DATABASE_ENUM_IG,
			BP_TARGET_DATABASE_ENUM_MS,
			BP_TARGET_DATABASE_ENUM_OL,
			BP_TARGET_DATABASE_ENUM_O6,
			BP_TARGET_DATABASE_ENUM_OD,
			BP_TARGET_DATABASE_ENUM_OR,
			BP_TARGET_DATABASE_ENUM_RB,
			BP_TARGET_DATABASE_ENUM_SB,
			BP_TARGET_DATABASE_ENUM_S4,
			BP_TARGET_DATABASE_ENUM_SD,
			BP_TARGET_DATABASE_ENUM_SS,
			BP_TARGET_DATABASE_ENUM_ST,
			BP_TARGET_DATABASE_ENUM_SY,
			BP_TARGET_DATABASE_ENUM_TD,
			BP_TARGET_DATABASE_ENUM_DMS});

	/**
	 * Defaults to AUTO_DETECT, the first element and the only choice that is not a fixed code, so
	 * the option selects no particular database unless one is chosen.
	 */
	public static final BridgeOptionLiteral BP_TARGET_DATABASE =
		new BridgeOptionLiteral(
			"Target DataBase",
			BridgeOptionLiteral.BridgeOptionType.ENUMERATED,
			NorbeviaRnFrameworkManager2ExportLiterals.BP_TARGET_DATABASE_NAME,
			NorbeviaRnFrameworkManager2ExportLiterals.BP_TARGET_DATABASE_DESC,
			BP_TARGET_DATABASE_ENUM,
			BP_TARGET_DATABASE_ENUM_AUTO_DETECT);

	// CONFIGURATOR: Begin Model Locale Enumeration Literals
	public static final BridgeEnumerationLiteral BP_MODEL_LOCALE_ENUM_CS =
		new BridgeEnumerationLiteral(
			"cs",
			NorbeviaRnFrameworkManager2ExportLiterals.BP_MODEL_LOCALE_ENUM_CS);

	/**
	 * Each locale's inline string is lowercase with a hyphen, and its field name is the uppercase
	 * form with an underscore, so "cs-cz" maps to BP_MODEL_LOCALE_ENUM_CS_CZ. Regional forms
	 * follow their bare language code.
	 */
	public static final BridgeEnumerationLiteral BP_MODEL_LOCALE_ENUM_CS_CZ =
		new BridgeEnumerationLiteral(
			"cs-cz",
			NorbeviaRnFrameworkManager2ExportLiterals.BP_MODEL_LOCALE_ENUM_CS_CZ);

	public static final BridgeEnumerationLiteral BP_MODEL_LOCALE_ENUM_DA =
		new BridgeEnumerationLiteral(
			"da",
			NorbeviaRnFrameworkManager2ExportLiterals.BP_MODEL_LOCALE_ENUM_DA);

	/**
	 * The bare language entry comes directly before its regional forms, so "da" then "da-dk". That
	 * pattern holds for every language in the list.
	 */
	public static final BridgeEnumerationLiteral BP_MODEL_LOCALE_ENUM_DA_DK =
		new BridgeEnumerationLiteral(
			"da-dk",
			NorbeviaRnFrameworkManager2ExportLiterals.BP_MODEL_LOCALE_ENUM_DA_DK);

	/**
	 * Bare "de" opens a block of regional forms, at, ch, de and lu, that are sorted by region code
	 * after it.
	 */
	public static final BridgeEnumerationLiteral BP_MODEL_LOCALE_ENUM_DE =
		new BridgeEnumerationLiteral(
			"de",
			NorbeviaRnFrameworkManager2ExportLiterals.BP_MODEL_LOCALE_ENUM_DE);

	public static final BridgeEnumerationLiteral BP_MODEL_LOCALE_ENUM_DE_AT =
		new BridgeEnumerationLiteral(
			"de-at",
			NorbeviaRnFrameworkManager2ExportLiterals.BP_MODEL_LOCALE_ENUM_DE_AT);

	public static final BridgeEnumerationLiteral BP_MODEL_LOCALE_ENUM_DE_CH =
		new BridgeEnumerationLiteral(
			"de-ch",
			NorbeviaRnFrameworkManager2ExportLiterals.BP_MODEL_LOCALE_ENUM_DE_CH);

	public static final BridgeEnumerationLiteral BP_MODEL_LOCALE_ENUM_DE_DE =
		new BridgeEnumerationLiteral(
			"de-de",
			NorbeviaRnFrameworkManager2ExportLiterals.BP_MODEL_LOCALE_ENUM_DE_DE);

	public static final BridgeEnumerationLiteral BP_MODEL_LOCALE_ENUM_DE_LU =
		new BridgeEnumerationLiteral(
			"de-lu",
			NorbeviaRnFrameworkManager2ExportLiterals.BP_MODEL_LOCALE_ENUM_DE_LU);

	public static final BridgeEnumerationLiteral BP_MODEL_LOCALE_ENUM_EL =
		new BridgeEnumerationLiteral(
			"el",
			NorbeviaRnFrameworkManager2ExportLiterals.BP_MODEL_LOCALE_ENUM_EL);

	public static final BridgeEnumerationLiteral BP_MODEL_LOCALE_ENUM_EL_GR =
		new BridgeEnumerationLiteral(
			"el-gr",
			NorbeviaRnFrameworkManager2ExportLiterals.BP_MODEL_LOCALE_ENUM_EL_GR);

	/**
	 * The bare "en" entry. It is not the default; the default is the "en-us" entry further down in
	 * the same block.
	 */
	public static final BridgeEnumerationLiteral BP_MODEL_LOCALE_ENUM_EN =
		new BridgeEnumerationLiteral(
			"en",
			NorbeviaRnFrameworkManager2ExportLiterals.BP_MODEL_LOCALE_ENUM_EN);

	public static final BridgeEnumerationLiteral BP_MODEL_LOCALE_ENUM_EN_AU =
		new BridgeEnumerationLiteral(
			"en-au",
			NorbeviaRnFrameworkManager2ExportLiterals.BP_MODEL_LOCALE_ENUM_EN_AU);

	public static final BridgeEnumerationLiteral BP_MODEL_LOCALE_ENUM_EN_BE =
		new BridgeEnumerationLiteral(
			"en-be",
			NorbeviaRnFrameworkManager2ExportLiterals.BP_MODEL_LOCALE_ENUM_EN_BE);

	public static final BridgeEnumerationLiteral BP_MODEL_LOCALE_ENUM_EN_BW =
		new BridgeEnumerationLiteral(
			"en-bw",
			NorbeviaRnFrameworkManager2ExportLiterals.BP_MODEL_LOCALE_ENUM_EN_BW);

	public static final BridgeEnumerationLiteral BP_MODEL_LOCALE_ENUM_EN_CA =
		new BridgeEnumerationLiteral(
			"en-ca",
			NorbeviaRnFrameworkManager2ExportLiterals.BP_MODEL_LOCALE_ENUM_EN_CA);

	public static final BridgeEnumerationLiteral BP_MODEL_LOCALE_ENUM_EN_GB =
		new BridgeEnumerationLiteral(
			"en-gb",
			NorbeviaRnFrameworkManager2ExportLiterals.BP_MODEL_LOCALE_ENUM_EN_GB);

	public static final BridgeEnumerationLiteral BP_MODEL_LOCALE_ENUM_EN_HK =
		new BridgeEnumerationLiteral(
			"en-hk",
			NorbeviaRnFrameworkManager2ExportLiterals.BP_MODEL_LOCALE_ENUM_EN_HK);

	public static final BridgeEnumerationLiteral BP_MODEL_LOCALE_ENUM_EN_IE =
		new BridgeEnumerationLiteral(
			"en-ie",
			NorbeviaRnFrameworkManager2ExportLiterals.BP_MODEL_LOCALE_ENUM_EN_IE);

	public static final BridgeEnumerationLiteral BP_MODEL_LOCALE_ENUM_EN_IN =
		new BridgeEnumerationLiteral(
			"en-in",
			NorbeviaRnFrameworkManager2ExportLiterals.BP_MODEL_LOCALE_ENUM_EN_IN);

	public static final BridgeEnumerationLiteral BP_MODEL_LOCALE_ENUM_EN_NZ =
		new BridgeEnumerationLiteral(
			"en-nz",
			NorbeviaRnFrameworkManager2ExportLiterals.BP_MODEL_LOCALE_ENUM_EN_NZ);

	public static final BridgeEnumerationLiteral BP_MODEL_LOCALE_ENUM_EN_PH =
		new BridgeEnumerationLiteral(
			"en-ph",
			NorbeviaRnFrameworkManager2ExportLiterals.BP_MODEL_LOCALE_ENUM_EN_PH);

	public static final BridgeEnumerationLiteral BP_MODEL_LOCALE_ENUM_EN_SG =
		new BridgeEnumerationLiteral(
			"en-sg",
			NorbeviaRnFrameworkManager2ExportLiterals.BP_MODEL_LOCALE_ENUM_EN_SG);

	/**
	 * The default of BP_MODEL_LOCALE, which sits in the middle of the list rather than at its
	 * head. Moving it in the array would not change the default, because the option holds a
	 * reference to this object.
	 */
	public static final BridgeEnumerationLiteral BP_MODEL_LOCALE_ENUM_EN_US =
		new BridgeEnumerationLiteral(
			"en-us",
			NorbeviaRnFrameworkManager2ExportLiterals.BP_MODEL_LOCALE_ENUM_EN_US);

	public static final BridgeEnumerationLiteral BP_MODEL_LOCALE_ENUM_EN_ZA =
		new BridgeEnumerationLiteral(
			"en-za",
			NorbeviaRnFrameworkManager2ExportLiterals.BP_MODEL_LOCALE_ENUM_EN_ZA);

	public static final BridgeEnumerationLiteral BP_MODEL_LOCALE_ENUM_EN_ZW =
		new BridgeEnumerationLiteral(
			"en-zw",
			NorbeviaRnFrameworkManager2ExportLiterals.BP_MODEL_LOCALE_ENUM_EN_ZW);

	/**
	 * Opens the longest block of regional forms in the list, from "es-ar" to "es-ve", all sorted
	 * by region code after the bare language.
	 */
	public static final BridgeEnumerationLiteral BP_MODEL_LOCALE_ENUM_ES =
		new BridgeEnumerationLiteral(
			"es",
			NorbeviaRnFrameworkManager2ExportLiterals.BP_MODEL_LOCALE_ENUM_ES);

	public static final BridgeEnumerationLiteral BP_MODEL_LOCALE_ENUM_ES_AR =
		new BridgeEnumerationLiteral(
			"es-ar",
			NorbeviaRnFrameworkManager2ExportLiterals.BP_MODEL_LOCALE_ENUM_ES_AR);

	public static final BridgeEnumerationLiteral BP_MODEL_LOCALE_ENUM_ES_BO =
		new BridgeEnumerationLiteral(
			"es-bo",
			NorbeviaRnFrameworkManager2ExportLiterals.BP_MODEL_LOCALE_ENUM_ES_BO);

	public static final BridgeEnumerationLiteral BP_MODEL_LOCALE_ENUM_ES_CL =
		new BridgeEnumerationLiteral(
			"es-cl",
			NorbeviaRnFrameworkManager2ExportLiterals.BP_MODEL_LOCALE_ENUM_ES_CL);

	public static final BridgeEnumerationLiteral BP_MODEL_LOCALE_ENUM_ES_CO =
		new BridgeEnumerationLiteral(
			"es-co",
			NorbeviaRnFrameworkManager2ExportLiterals.BP_MODEL_LOCALE_ENUM_ES_CO);

	public static final BridgeEnumerationLiteral BP_MODEL_LOCALE_ENUM_ES_CR =
		new BridgeEnumerationLiteral(
			"es-cr",
			NorbeviaRnFrameworkManager2ExportLiterals.BP_MODEL_LOCALE_ENUM_ES_CR);

	public static final BridgeEnumerationLiteral BP_MODEL_LOCALE_ENUM_ES_DO =
		new BridgeEnumerationLiteral(
			"es-do",
			NorbeviaRnFrameworkManager2ExportLiterals.BP_MODEL_LOCALE_ENUM_ES_DO);

	public static final BridgeEnumerationLiteral BP_MODEL_LOCALE_ENUM_ES_EC =
		new BridgeEnumerationLiteral(
			"es-ec",
			NorbeviaRnFrameworkManager2ExportLiterals.BP_MODEL_LOCALE_ENUM_ES_EC);

	public static final BridgeEnumerationLiteral BP_MODEL_LOCALE_ENUM_ES_ES =
		new BridgeEnumerationLiteral(
			"es-es",
			NorbeviaRnFrameworkManager2ExportLiterals.BP_MODEL_LOCALE_ENUM_ES_ES);

	public static final BridgeEnumerationLiteral BP_MODEL_LOCALE_ENUM_ES_GT =
		new BridgeEnumerationLiteral(
			"es-gt",
			NorbeviaRnFrameworkManager2ExportLiterals.BP_MODEL_LOCALE_ENUM_ES_GT);

	public static final BridgeEnumerationLiteral BP_MODEL_LOCALE_ENUM_ES_HN =
		new BridgeEnumerationLiteral(
			"es-hn",
			NorbeviaRnFrameworkManager2ExportLiterals.BP_MODEL_LOCALE_ENUM_ES_HN);

	public static final BridgeEnumerationLiteral BP_MODEL_LOCALE_ENUM_ES_MX =
		new BridgeEnumerationLiteral(
			"es-mx",
			NorbeviaRnFrameworkManager2ExportLiterals.BP_MODEL_LOCALE_ENUM_ES_MX);

	public static final BridgeEnumerationLiteral BP_MODEL_LOCALE_ENUM_ES_NI =
		new BridgeEnumerationLiteral(
			"es-ni",
			NorbeviaRnFrameworkManager2ExportLiterals.BP_MODEL_LOCALE_ENUM_ES_NI);

	public static final BridgeEnumerationLiteral BP_MODEL_LOCALE_ENUM_ES_PA =
		new BridgeEnumerationLiteral(
			"es-pa",
			NorbeviaRnFrameworkManager2ExportLiterals.BP_MODEL_LOCALE_ENUM_ES_PA);

	public static final BridgeEnumerationLiteral BP_MODEL_LOCALE_ENUM_ES_PE =
		new BridgeEnumerationLiteral(
			"es-pe",
			NorbeviaRnFrameworkManager2ExportLiterals.BP_MODEL_LOCALE_ENUM_ES_PE);

	public static final BridgeEnumerationLiteral BP_MODEL_LOCALE_ENUM_ES_PR =
		new BridgeEnumerationLiteral(
			"es-pr",
			NorbeviaRnFrameworkManager2ExportLiterals.BP_MODEL_LOCALE_ENUM_ES_PR);

	public static final BridgeEnumerationLiteral BP_MODEL_LOCALE_ENUM_ES_PY =
		new BridgeEnumerationLiteral(
			"es-py",
			NorbeviaRnFrameworkManager2ExportLiterals.BP_MODEL_LOCALE_ENUM_ES_PY);

	public static final BridgeEnumerationLiteral BP_MODEL_LOCALE_ENUM_ES_SV =
		new BridgeEnumerationLiteral(
			"es-sv",
			NorbeviaRnFrameworkManager2ExportLiterals.BP_MODEL_LOCALE_ENUM_ES_SV);

	/**
	 * "es-us" shares its region code with "en-us" but belongs to the es block. The list groups by
	 * language first and region second.
	 */
	public static final BridgeEnumerationLiteral BP_MODEL_LOCALE_ENUM_ES_US =
		new BridgeEnumerationLiteral(
			"es-us",
			NorbeviaRnFrameworkManager2ExportLiterals.BP_MODEL_LOCALE_ENUM_ES_US);

	public static final BridgeEnumerationLiteral BP_MODEL_LOCALE_ENUM_ES_UY =
		new BridgeEnumerationLiteral(
			"es-uy",
			NorbeviaRnFrameworkManager2ExportLiterals.BP_MODEL_LOCALE_ENUM_ES_UY);

	public static final BridgeEnumerationLiteral BP_MODEL_LOCALE_ENUM_ES_VE =
		new BridgeEnumerationLiteral(
			"es-ve",
			NorbeviaRnFrameworkManager2ExportLiterals.BP_MODEL_LOCALE_ENUM_ES_VE);

	public static final BridgeEnumerationLiteral BP_MODEL_LOCALE_ENUM_FI =
		new BridgeEnumerationLiteral(
			"fi",
			NorbeviaRnFrameworkManager2ExportLiterals.BP_MODEL_LOCALE_ENUM_FI);

	public static final BridgeEnumerationLiteral BP_MODEL_LOCALE_ENUM_FI_FI =
		new BridgeEnumerationLiteral(
			"fi-fi",
			NorbeviaRnFrameworkManager2ExportLiterals.BP_MODEL_LOCALE_ENUM_FI_FI);

	/**
	 * Bare "fr" followed by be, ca, ch, fr and lu, in the same language-then-region order as the
	 * blocks above.
	 */
	public static final BridgeEnumerationLiteral BP_MODEL_LOCALE_ENUM_FR =
		new BridgeEnumerationLiteral(
			"fr",
			NorbeviaRnFrameworkManager2ExportLiterals.BP_MODEL_LOCALE_ENUM_FR);

	public static final BridgeEnumerationLiteral BP_MODEL_LOCALE_ENUM_FR_BE =
		new BridgeEnumerationLiteral(
			"fr-be",
			NorbeviaRnFrameworkManager2ExportLiterals.BP_MODEL_LOCALE_ENUM_FR_BE);

	public static final BridgeEnumerationLiteral BP_MODEL_LOCALE_ENUM_FR_CA =
		new BridgeEnumerationLiteral(
			"fr-ca",
			NorbeviaRnFrameworkManager2ExportLiterals.BP_MODEL_LOCALE_ENUM_FR_CA);

	public static final BridgeEnumerationLiteral BP_MODEL_LOCALE_ENUM_FR_CH =
		new BridgeEnumerationLiteral(
			"fr-ch",
			NorbeviaRnFrameworkManager2ExportLiterals.BP_MODEL_LOCALE_ENUM_FR_CH);

	public static final BridgeEnumerationLiteral BP_MODEL_LOCALE_ENUM_FR_FR =
		new BridgeEnumerationLiteral(
			"fr-fr",
			NorbeviaRnFrameworkManager2ExportLiterals.BP_MODEL_LOCALE_ENUM_FR_FR);

	public static final BridgeEnumerationLiteral BP_MODEL_LOCALE_ENUM_FR_LU =
		new BridgeEnumerationLiteral(
			"fr-lu",
			NorbeviaRnFrameworkManager2ExportLiterals.BP_MODEL_LOCALE_ENUM_FR_LU);

	public static final BridgeEnumerationLiteral BP_MODEL_LOCALE_ENUM_HI =
		new BridgeEnumerationLiteral(
			"hi",
			NorbeviaRnFrameworkManager2ExportLiterals.BP_MODEL_LOCALE_ENUM_HI);

	public static final BridgeEnumerationLiteral BP_MODEL_LOCALE_ENUM_HI_IN =
		new BridgeEnumerationLiteral(
			"hi-in",
			NorbeviaRnFrameworkManager2ExportLiterals.BP_MODEL_LOCALE_ENUM_HI_IN);

	public static final BridgeEnumerationLiteral BP_MODEL_LOCALE_ENUM_HU =
		new BridgeEnumerationLiteral(
			"hu",
			NorbeviaRnFrameworkManager2ExportLiterals.BP_MODEL_LOCALE_ENUM_HU);

	public static final BridgeEnumerationLiteral BP_MODEL_LOCALE_ENUM_HU_HU =
		new BridgeEnumerationLiteral(
			"hu-hu",
			NorbeviaRnFrameworkManager2ExportLiterals.BP_MODEL_LOCALE_ENUM_HU_HU);

	public static final BridgeEnumerationLiteral BP_MODEL_LOCALE_ENUM_IT =
		new BridgeEnumerationLiteral(
			"it",
			NorbeviaRnFrameworkManager2ExportLiterals.BP_MODEL_LOCALE_ENUM_IT);

	/**
	 * Among the it forms, "it-ch" comes before "it-it" because sorting inside a block goes by
	 * region code, not by how common a region is.
	 */
	public static final BridgeEnumerationLiteral BP_MODEL_LOCALE_ENUM_IT_CH =
		new BridgeEnumerationLiteral(
			"it-ch",
			NorbeviaRnFrameworkManager2ExportLiterals.BP_MODEL_LOCALE_ENUM_IT_CH);

	public static final BridgeEnumerationLiteral BP_MODEL_LOCALE_ENUM_IT_IT =
		new BridgeEnumerationLiteral(
			"it-it",
			NorbeviaRnFrameworkManager2ExportLiterals.BP_MODEL_LOCALE_ENUM_IT_IT);

	public static final BridgeEnumerationLiteral BP_MODEL_LOCALE_ENUM_JA =
		new BridgeEnumerationLiteral(
			"ja",
			NorbeviaRnFrameworkManager2ExportLiterals.BP_MODEL_LOCALE_ENUM_JA);

	public static final BridgeEnumerationLiteral BP_MODEL_LOCALE_ENUM_JA_JP =
		new BridgeEnumerationLiteral(
			"ja-jp",
			NorbeviaRnFrameworkManager2ExportLiterals.BP_MODEL_LOCALE_ENUM_JA_JP);

	public static final BridgeEnumerationLiteral BP_MODEL_LOCALE_ENUM_KO =
		new BridgeEnumerationLiteral(
			"ko",
			NorbeviaRnFrameworkManager2ExportLiterals.BP_MODEL_LOCALE_ENUM_KO);

	public static final BridgeEnumerationLiteral BP_MODEL_LOCALE_ENUM_KO_KR =
		new BridgeEnumerationLiteral(
			"ko-kr",
			NorbeviaRnFrameworkManager2ExportLiterals.BP_MODEL_LOCALE_ENUM_KO_KR);

	public static final BridgeEnumerationLiteral BP_MODEL_LOCALE_ENUM_NL =
		new BridgeEnumerationLiteral(
			"nl",
			NorbeviaRnFrameworkManager2ExportLiterals.BP_MODEL_LOCALE_ENUM_NL);

	public static final BridgeEnumerationLiteral BP_MODEL_LOCALE_ENUM_NL_BE =
		new BridgeEnumerationLiteral(
			"nl-be",
			NorbeviaRnFrameworkManager2ExportLiterals.BP_MODEL_LOCALE_ENUM_NL_BE);

	/**
	 * "nl-nl" follows "nl-be" in region order. Both stay under the bare "nl", which comes first.
	 */
	public static final BridgeEnumerationLiteral BP_MODEL_LOCALE_ENUM_NL_NL =
		new BridgeEnumerationLiteral(
			"nl-nl",
			NorbeviaRnFrameworkManager2ExportLiterals.BP_MODEL_LOCALE_ENUM_NL_NL);

	public static final BridgeEnumerationLiteral BP_MODEL_LOCALE_ENUM_NO =
		new BridgeEnumerationLiteral(
			"no",
			NorbeviaRnFrameworkManager2ExportLiterals.BP_MODEL_LOCALE_ENUM_NO);

	public static final BridgeEnumerationLiteral BP_MODEL_LOCALE_ENUM_NO_NO =
		new BridgeEnumerationLiteral(
			"no-no",
			NorbeviaRnFrameworkManager2ExportLiterals.BP_MODEL_LOCALE_ENUM_NO_NO);

	public static final BridgeEnumerationLiteral BP_MODEL_LOCALE_ENUM_PL =
		new BridgeEnumerationLiteral(
			"pl",
			NorbeviaRnFrameworkManager2ExportLiterals.BP_MODEL_LOCALE_ENUM_PL);

	public static final BridgeEnumerationLiteral BP_MODEL_LOCALE_ENUM_PL_PL =
		new BridgeEnumerationLiteral(
			"pl-pl",
			NorbeviaRnFrameworkManager2ExportLiterals.BP_MODEL_LOCALE_ENUM_PL_PL);

	public static final BridgeEnumerationLiteral BP_MODEL_LOCALE_ENUM_PT =
		new BridgeEnumerationLiteral(
			"pt",
			NorbeviaRnFrameworkManager2ExportLiterals.BP_MODEL_LOCALE_ENUM_PT);

	public static final BridgeEnumerationLiteral BP_MODEL_LOCALE_ENUM_PT_BR =
		new BridgeEnumerationLiteral(
			"pt-br",
			NorbeviaRnFrameworkManager2ExportLiterals.BP_MODEL_LOCALE_ENUM_PT_BR);

	public static final BridgeEnumerationLiteral BP_MODEL_LOCALE_ENUM_PT_PT =
		new BridgeEnumerationLiteral(
			"pt-pt",
			NorbeviaRnFrameworkManager2ExportLiterals.BP_MODEL_LOCALE_ENUM_PT_PT);

	public static final BridgeEnumerationLiteral BP_MODEL_LOCALE_ENUM_RO =
		new BridgeEnumerationLiteral(
			"ro",
			NorbeviaRnFrameworkManager2ExportLiterals.BP_MODEL_LOCALE_ENUM_RO);

	public static final BridgeEnumerationLiteral BP_MODEL_LOCALE_ENUM_RO_RO =
		new BridgeEnumerationLiteral(
			"ro-ro",
			NorbeviaRnFrameworkManager2ExportLiterals.BP_MODEL_LOCALE_ENUM_RO_RO);

	public static final BridgeEnumerationLiteral BP_MODEL_LOCALE_ENUM_RU =
		new BridgeEnumerationLiteral(
			"ru",
			NorbeviaRnFrameworkManager2ExportLiterals.BP_MODEL_LOCALE_ENUM_RU);

	public static final BridgeEnumerationLiteral BP_MODEL_LOCALE_ENUM_RU_RU =
		new BridgeEnumerationLiteral(
			"ru-ru",
			NorbeviaRnFrameworkManager2ExportLiterals.BP_MODEL_LOCALE_ENUM_RU_RU);

	/**
	 * "ru-ua" is filed under the ru block, after "ru-ru", because grouping follows the language
	 * part of the string.
	 */
	public static final BridgeEnumerationLiteral BP_MODEL_LOCALE_ENUM_RU_UA =
		new BridgeEnumerationLiteral(
			"ru-ua",
			NorbeviaRnFrameworkManager2ExportLiterals.BP_MODEL_LOCALE_ENUM_RU_UA);

	public static final BridgeEnumerationLiteral BP_MODEL_LOCALE_ENUM_SK =
		new BridgeEnumerationLiteral(
			"sk",
			NorbeviaRnFrameworkManager2ExportLiterals.BP_MODEL_LOCALE_ENUM_SK);

	public static final BridgeEnumerationLiteral BP_MODEL_LOCALE_ENUM_SK_SK =
		new BridgeEnumerationLiteral(
			"sk-sk",
			NorbeviaRnFrameworkManager2ExportLiterals.BP_MODEL_LOCALE_ENUM_SK_SK);

	public static final BridgeEnumerationLiteral BP_MODEL_LOCALE_ENUM_SV =
		new BridgeEnumerationLiteral(
			"sv",
			NorbeviaRnFrameworkManager2ExportLiterals.BP_MODEL_LOCALE_ENUM_SV);

	/**
	 * "sv-fi" is placed under sv, after the bare "sv" and before "sv-se". A regional form is
	 * always placed with its own language, even when the region also appears under another
	 * language, as fi does in "fi-fi".
	 */
	public static final BridgeEnumerationLiteral BP_MODEL_LOCALE_ENUM_SV_FI =
		new BridgeEnumerationLiteral(
			"sv-fi",
			NorbeviaRnFrameworkManager2ExportLiterals.BP_MODEL_LOCALE_ENUM_SV_FI);

	public static final BridgeEnumerationLiteral BP_MODEL_LOCALE_ENUM_SV_SE =
		new BridgeEnumerationLiteral(
			"sv-se",
			NorbeviaRnFrameworkManager2ExportLiterals.BP_MODEL_LOCALE_ENUM_SV_SE);

	public static final BridgeEnumerationLiteral BP_MODEL_LOCALE_ENUM_TR =
		new BridgeEnumerationLiteral(
			"tr",
			NorbeviaRnFrameworkManager2ExportLiterals.BP_MODEL_LOCALE_ENUM_TR);

	public static final BridgeEnumerationLiteral BP_MODEL_LOCALE_ENUM_TR_TR =
		new BridgeEnumerationLiteral(
			"tr-tr",
			NorbeviaRnFrameworkManager2ExportLiterals.BP_MODEL_LOCALE_ENUM_TR_TR);

	/**
	 * Bare "zh" opens the last block, whose regional forms, cn, hk, mo, sg and tw, follow in
	 * region order.
	 */
	public static final BridgeEnumerationLiteral BP_MODEL_LOCALE_ENUM_ZH =
		new BridgeEnumerationLiteral(
			"zh",
			NorbeviaRnFrameworkManager2ExportLiterals.BP_MODEL_LOCALE_ENUM_ZH);

	public static final BridgeEnumerationLiteral BP_MODEL_LOCALE_ENUM_ZH_CN =
		new BridgeEnumerationLiteral(
			"zh-cn",
			NorbeviaRnFrameworkManager2ExportLiterals.BP_MODEL_LOCALE_ENUM_ZH_CN);

	public static final BridgeEnumerationLiteral BP_MODEL_LOCALE_ENUM_ZH_HK =
		new BridgeEnumerationLiteral(
			"zh-hk",
			NorbeviaRnFrameworkManager2ExportLiterals.BP_MODEL_LOCALE_ENUM_ZH_HK);

	public static final BridgeEnumerationLiteral BP_MODEL_LOCALE_ENUM_ZH_MO =
		new BridgeEnumerationLiteral(
			"zh-mo",
			NorbeviaRnFrameworkManager2ExportLiterals.BP_MODEL_LOCALE_ENUM_ZH_MO);

	public static final BridgeEnumerationLiteral BP_MODEL_LOCALE_ENUM_ZH_SG =
		new BridgeEnumerationLiteral(
			"zh-sg",
			NorbeviaRnFrameworkManager2ExportLiterals.BP_MODEL_LOCALE_ENUM_ZH_SG);

	/**
	 * The last locale, and the last element of the array below. A locale added here must also be
	 * added to that array, or the option will not list it.
	 */
	public static final BridgeEnumerationLiteral BP_MODEL_LOCALE_ENUM_ZH_TW =
		new BridgeEnumerationLiteral(
			"zh-tw",
			NorbeviaRnFrameworkManager2ExportLiterals.BP_MODEL_LOCALE_ENUM_ZH_TW);

	// CONFIGURATOR: End Model Locale Enumeration Literals

	public static final BridgeOptionEnumerationLiteral BP_MODEL_LOCALE_ENUM =
		new BridgeOptionEnumerationLiteral(new BridgeEnumerationLiteral[] {
			BP_MODEL_LOCALE_ENUM_CS,
			BP_MODEL_LOCALE_ENUM_CS_CZ,
			BP_MODEL_LOCALE_ENUM_DA,
			BP_MODEL_LOCALE_ENUM_DA_DK,
			BP_MODEL_LOCALE_ENUM_DE,
			BP_MODEL_LOCALE_ENUM_DE_AT,
			BP_MODEL_LOCALE_ENUM_DE_CH,
			BP_MODEL_LOCALE_ENUM_DE_DE,
			BP_MODEL_LOCALE_ENUM_DE_LU,
			BP_MODEL_LOCALE_ENUM_EL,
			BP_MODEL_LOCALE_ENUM_EL_GR,
			BP_MODEL_LOCALE_ENUM_EN,
			BP_MODEL_LOCALE_ENUM_EN_AU,
			BP_MODEL_LOCALE_ENUM_EN_BE,
			BP_MODEL_LOCALE_ENUM_EN_BW,
			BP_MODEL_LOCALE_ENUM_EN_CA,
			BP_MODEL_LOCALE_ENUM_EN_GB,
			BP_MODEL_LOCALE_ENUM_EN_HK,
			BP_MODEL_LOCALE_ENUM_EN_IE,
			BP_MODEL_LOCALE_ENUM_EN_IN,
			BP_MODEL_LOCALE_ENUM_EN_NZ,
			BP_MODEL_LOCALE_ENUM_EN_PH,
			BP_MODEL_LOCALE_ENUM_EN_SG,
			BP_MODEL_LOCALE_ENUM_EN_US,
			BP_MODEL_LOCALE_ENUM_EN_ZA,
			BP_MODEL_LOCALE_ENUM_EN_ZW,
			BP_MODEL_LOCALE_ENUM_ES,
			BP_MODEL_LOCALE_ENUM_ES_AR,
			BP_MODEL_LOCALE_ENUM_ES_BO,
			BP_MODEL_LOCALE_ENUM_ES_CL,
			BP_MODEL_LOCALE_ENUM_ES_CO,
			BP_MODEL_LOCALE_ENUM_ES_CR,
			BP_MODEL_LOCALE_ENUM_ES_DO,
			BP_MODEL_LOCALE_ENUM_ES_EC,
			BP_MODEL_LOCALE_ENUM_ES_ES,
			BP_MODEL_LOCALE_ENUM_ES_GT,
			BP_MODEL_LOCALE_ENUM_ES_HN,
			BP_MODEL_LOCALE_ENUM_ES_MX,
			BP_MODEL_LOCALE_ENUM_ES_NI,
			BP_MODEL_LOCALE_ENUM_ES_PA,
			BP_MODEL_LOCALE_ENUM_ES_PE,
			BP_MODEL_LOCALE_ENUM_ES_PR,
			BP_MODEL_LOCALE_ENUM_ES_PY,
			BP_MODEL_LOCALE_ENUM_ES_SV,
			BP_MODEL_LOCALE_ENUM_ES_US,
			BP_MODEL_LOCALE_ENUM_ES_UY,
			BP_MODEL_LOCALE_ENUM_ES_VE,
			BP_MODEL_LOCALE_ENUM_FI,
			BP_MODEL_LOCALE_ENUM_FI_FI,
			BP_MODEL_LOCALE_ENUM_FR,
			BP_MODEL_LOCALE_ENUM_FR_BE,
			BP_MODEL_LOCALE_ENUM_FR_CA,
			BP_MODEL_LOCALE_ENUM_FR_CH,
			BP_MODEL_LOCALE_ENUM_FR_FR,
			BP_MODEL_LOCALE_ENUM_FR_LU,
			BP_MODEL_LOCALE_ENUM_HI,
			BP_MODEL_LOCALE_ENUM_HI_IN,
			BP_MODEL_LOCALE_ENUM_HU,
			BP_MODEL_LOCALE_ENUM_HU_HU,
			BP_MODEL_LOCALE_ENUM_IT,
			BP_MODEL_LOCALE_ENUM_IT_CH,
			BP_MODEL_LOCALE_ENUM_IT_IT,
			BP_MODEL_LOCALE_ENUM_JA,
			BP_MODEL_LOCALE_ENUM_JA_JP,
			BP_MODEL_LOCALE_ENUM_KO,
			BP_MODEL_LOCALE_ENUM_KO_KR,
			BP_MODEL_LOCALE_ENUM_NL,
			BP_MODEL_LOCALE_ENUM_NL_BE,
			BP_MODEL_LOCALE_ENUM_NL_NL,
			BP_MODEL_LOCALE_ENUM_NO,
			BP_MODEL_LOCALE_ENUM_NO_NO,
			BP_MODEL_LOCALE_ENUM_PL,
			BP_MODEL_LOCALE_ENUM_PL_PL,
			BP_MODEL_LOCALE_ENUM_PT,
			BP_MODEL_LOCALE_ENUM_PT_BR,
			BP_MODEL_LOCALE_ENUM_PT_PT,
			BP_MODEL_LOCALE_ENUM_RO,
			BP_MODEL_LOCALE_ENUM_RO_RO,
			BP_MODEL_LOCALE_ENUM_RU,
			BP_MODEL_LOCALE_ENUM_RU_RU,
			BP_MODEL_LOCALE_ENUM_RU_UA,
			BP_MODEL_LOCALE_ENUM_SK,
			BP_MODEL_LOCALE_ENUM_SK_SK,
			BP_MODEL_LOCALE_ENUM_SV,
			BP_MODEL_LOCALE_ENUM_SV_FI,
			BP_MODEL_LOCALE_ENUM_SV_SE,
			BP_MODEL_LOCALE_ENUM_TR,
			BP_MODEL_LOCALE_ENUM_TR_TR,
			BP_MODEL_LOCALE_ENUM_ZH,
			BP_MODEL_LOCALE_ENUM_ZH_CN,
			BP_MODEL_LOCALE_ENUM_ZH_HK,
			BP_MODEL_LOCALE_ENUM_ZH_MO,
			BP_MODEL_LOCALE_ENUM_ZH_SG,
			BP_MODEL_LOCALE_ENUM_ZH_TW});

	/**
	 * Defaults to BP_MODEL_LOCALE_ENUM_EN_US, one of the middle elements of the list, not to any
	 * bare language entry.
	 */
	public static final BridgeOptionLiteral BP_MODEL_LOCALE =
		new BridgeOptionLiteral(
			"Model locale",
			BridgeOptionLiteral.BridgeOptionType.ENUMERATED,
			NorbeviaRnFrameworkManager2ExportLiterals.BP_MODEL_LOCALE_NAME,
			NorbeviaRnFrameworkManager2ExportLiterals.BP_MODEL_LOCALE_DESC,
			BP_MODEL_LOCALE_ENUM,
			BP_MODEL_LOCALE_ENUM_EN_US);

	/**
	 * Exposes the logical namespace's default text as its own public field. It reads the same
	 * source field that the option below passes as its default, so callers can reach that default
	 * without going through the option.
	 */
	public static final TextLiteralCollection.TextLiteral BP_NAME_OF_THE_NAMESPACE_CONTAINING_THE_LOGICAL_INFORMATION_DEFAULT =
		NorbeviaRnFrameworkManager2ExportLiterals.BP_NAME_OF_THE_NAMESPACE_CONTAINING_THE_LOGICAL_INFORMATION_DEFAULT;

	/**
	 * A STRING option whose default argument reads NorbeviaRnFrameworkManager2ExportLiterals
	 * directly, not through the public field declared above. Both initializers read the same
	 * source field.
	 */
	public static final BridgeOptionLiteral BP_NAME_OF_THE_NAMESPACE_CONTAINING_THE_LOGICAL_INFORMATION =
		new BridgeOptionLiteral(
			"Name of the namespace containing the logical information",
			BridgeOptionLiteral.BridgeOptionType.STRING,
			NorbeviaRnFrameworkManager2ExportLiterals.BP_NAME_OF_THE_NAMESPACE_CONTAINING_THE_LOGICAL_INFORMATION_NAME,
			NorbeviaRnFrameworkManager2ExportLiterals.BP_NAME_OF_THE_NAMESPACE_CONTAINING_THE_LOGICAL_INFORMATION_DESC,
			NorbeviaRnFrameworkManager2ExportLiterals.BP_NAME_OF_THE_NAMESPACE_CONTAINING_THE_LOGICAL_INFORMATION_DEFAULT);

	/**
	 * The default text for the physical namespace, published as a separate field in the same way
	 * as the logical one above.
	 */
	public static final TextLiteralCollection.TextLiteral BP_NAME_OF_THE_NAMESPACE_CONTAINING_THE_PHYSICAL_INFORMATION_DEFAULT =
		NorbeviaRnFrameworkManager2ExportLiterals.BP_NAME_OF_THE_NAMESPACE_CONTAINING_THE_PHYSICAL_INFORMATION_DEFAULT;

	/**
	 * Passes the same NorbeviaRnFrameworkManager2ExportLiterals field that the public default
	 * field above reads. Renaming that source field means updating both initializers.
	 */
	public static final BridgeOptionLiteral BP_NAME_OF_THE_NAMESPACE_CONTAINING_THE_PHYSICAL_INFORMATION =
		new BridgeOptionLiteral(
			"Name of the namespace containing the physical information",
			BridgeOptionLiteral.BridgeOptionType.STRING,
			NorbeviaRnFrameworkManager2ExportLiterals.BP_NAME_OF_THE_NAMESPACE_CONTAINING_THE_PHYSICAL_INFORMATION_NAME,
			NorbeviaRnFrameworkManager2ExportLiterals.BP_NAME_OF_THE_NAMESPACE_CONTAINING_THE_PHYSICAL_INFORMATION_DESC,
			NorbeviaRnFrameworkManager2ExportLiterals.BP_NAME_OF_THE_NAMESPACE_CONTAINING_THE_PHYSICAL_INFORMATION_DEFAULT);

	/**
	 * The subject areas namespace default, published as a separate field like the logical and
	 * physical defaults before it.
	 */
	public static final TextLiteralCollection.TextLiteral BP_NAME_OF_THE_NAMESPACE_CONTAINING_THE_SUBJECT_AREAS_DEFAULT =
		NorbeviaRnFrameworkManager2ExportLiterals.BP_NAME_OF_THE_NAMESPACE_CONTAINING_THE_SUBJECT_AREAS_DEFAULT;

	/**
	 * Follows the same STRING pattern, with the default read again from the literals class rather
	 * than from the companion field just above.
	 */
	public static final BridgeOptionLiteral BP_NAME_OF_THE_NAMESPACE_CONTAINING_THE_SUBJECT_AREAS =
		new BridgeOptionLiteral(
			"Name of the namespace containing the subject areas",
			BridgeOptionLiteral.BridgeOptionType.STRING,
			NorbeviaRnFrameworkManager2ExportLiterals.BP_NAME_OF_THE_NAMESPACE_CONTAINING_THE_SUBJECT_AREAS_NAME,
			NorbeviaRnFrameworkManager2ExportLiterals.BP_NAME_OF_THE_NAMESPACE_CONTAINING_THE_SUBJECT_AREAS_DESC,
			NorbeviaRnFrameworkManager2ExportLiterals.BP_NAME_OF_THE_NAMESPACE_CONTAINING_THE_SUBJECT_AREAS_DEFAULT);

	/**
	 * The last of the four public namespace-name defaults. The data source string options above
	 * have no such companion fields.
	 */
	public static final TextLiteralCollection.TextLiteral BP_NAME_OF_THE_NAMESPACE_CONTAINING_THE_DIMENSIONAL_INFORMATION_DEFAULT =
		NorbeviaRnFrameworkManager2ExportLiterals.BP_NAME_OF_THE_NAMESPACE_CONTAINING_THE_DIMENSIONAL_INFORMATION_DEFAULT;

	/**
	 * The fourth namespace-name option. Its name, description and default all come from fields
	 * that share one long suffix, so a rename must change all three.
	 */
	public static final BridgeOptionLiteral BP_NAME_OF_THE_NAMESPACE_CONTAINING_THE_DIMENSIONAL_INFORMATION =
		new BridgeOptionLiteral(
			"Name of the namespace containing the dimensional information",
			BridgeOptionLiteral.BridgeOptionType.STRING,
			NorbeviaRnFrameworkManager2ExportLiterals.BP_NAME_OF_THE_NAMESPACE_CONTAINING_THE_DIMENSIONAL_INFORMATION_NAME,
			NorbeviaRnFrameworkManager2ExportLiterals.BP_NAME_OF_THE_NAMESPACE_CONTAINING_THE_DIMENSIONAL_INFORMATION_DESC,
			NorbeviaRnFrameworkManager2ExportLiterals.BP_NAME_OF_THE_NAMESPACE_CONTAINING_THE_DIMENSIONAL_INFORMATION_DEFAULT);

	// CONFIGURATOR: Begin Logical Attribute Order Column Order
	public static final BridgeEnumerationLiteral BP_LOGICAL_ATTRIBUTE_ORDER_ENUM_LOGICAL_ORDER =
		new BridgeEnumerationLiteral(
			"logical attribute order",
			NorbeviaRnFrameworkManager2ExportLiterals.BP_LOGICAL_ATTRIBUTE_ORDER_ENUM_LOGICAL_ORDER);

	/**
	 * Second of two ordering choices and not the default. Its inline string, like its sibling's,
	 * is lowercase, unlike most other choice strings in this class.
	 */
	public static final BridgeEnumerationLiteral BP_LOGICAL_ATTRIBUTE_ORDER_ENUM_PHYSICAL_ORDER =
		new BridgeEnumerationLiteral(
			"physical column order",
			NorbeviaRnFrameworkManager2ExportLiterals.BP_LOGICAL_ATTRIBUTE_ORDER_ENUM_PHYSICAL_ORDER);
	/**
	 * Two-element list in which the logical order comes first. Unlike the other groups, it follows
	 * its choices with no blank line, which does not affect initialization order.
	 */
	public static final BridgeOptionEnumerationLiteral BP_LOGICAL_ATTRIBUTE_ORDER_ENUM =
		new BridgeOptionEnumerationLiteral(new BridgeEnumerationLiteral[] {
			BP_LOGICAL_ATTRIBUTE_ORDER_ENUM_LOGICAL_ORDER,
			BP_LOGICAL_ATTRIBUTE_ORDER_ENUM_PHYSICAL_ORDER});
	/**
	 * Defaults to LOGICAL_ORDER, element index 0, so attributes keep the logical order unless
	 * physical column order is chosen.
	 */
	public static final BridgeOptionLiteral BP_LOGICAL_ATTRIBUTE_ORDER =
		new BridgeOptionLiteral(
			"Logical Attribute Order",
			BridgeOptionLiteral.BridgeOptionType.ENUMERATED,
			NorbeviaRnFrameworkManager2ExportLiterals.BP_LOGICAL_ATTRIBUTE_ORDER_NAME,
			NorbeviaRnFrameworkManager2ExportLiterals.BP_LOGICAL_ATTRIBUTE_ORDER_DESC,
			BP_LOGICAL_ATTRIBUTE_ORDER_ENUM,
			BP_LOGICAL_ATTRIBUTE_ORDER_ENUM_LOGICAL_ORDER);
	// CONFIGURATOR: End Logical Attribute Order Column Order

	// CONFIGURATOR: MessageLiteral COG_E_UNABLE_TO_OPEN_OUTPUT_FILE
	public static final MessageLiteral COG_E_UNABLE_TO_OPEN_OUTPUT_FILE =
		new MessageLiteral(
			"MBE_CFM2_F0001",
			NorbeviaRnFrameworkManager2ExportLiterals.COG_E_UNABLE_TO_OPEN_OUTPUT_FILE,
			MessageLiteral.MessageLevel.FATAL);

	// CONFIGURATOR: MessageLiteral COG_E_EXPORTING
	public static final MessageLiteral COG_E_EXPORTING =
		new MessageLiteral(
			"MBE_CFM2_S0003",
			NorbeviaRnFrameworkManager2ExportLiterals.COG_E_EXPORTING,
			MessageLiteral.MessageLevel.STATUS);

	// CONFIGURATOR: MessageLiteral COG_E_TOO_MANY_SUPERTYPES
	public static final MessageLiteral COG_E_TOO_MANY_SUPERTYPES =
		new MessageLiteral(
			"MBE_CFM2_W0005",
			NorbeviaRnFrameworkManager2ExportLiterals.COG_E_TOO_MANY_SUPERTYPES,
			MessageLiteral.MessageLevel.WARNING);

	// CONFIGURATOR: MessageLiteral COG_E_EMPTY_DB_NAME
	public static final MessageLiteral COG_E_EMPTY_DB_NAME =
		new MessageLiteral(
			"MBE_CFM2_W0007",
			NorbeviaRnFrameworkManager2ExportLiterals.COG_E_EMPTY_DB_NAME,
			MessageLiteral.MessageLevel.WARNING);

	// CONFIGURATOR: MessageLiteral COG_E_TARGET_DATABASE_DETECTED
	public static final MessageLiteral COG_E_TARGET_DATABASE_DETECTED =
		new MessageLiteral(
			"MBE_CFM2_S0008",
			NorbeviaRnFrameworkManager2ExportLiterals.COG_E_TARGET_DATABASE_DETECTED,
			MessageLiteral.MessageLevel.STATUS);

	// CONFIGURATOR: MessageLiteral COG_E_MULTIPLE_CATALOGS_DETECTED
	public static final MessageLiteral COG_E_MULTIPLE_CATALOGS_DETECTED =
		new MessageLiteral(
			"MBE_CFM2_W0009",
			NorbeviaRnFrameworkManager2ExportLiterals.COG_E_MULTIPLE_CATALOGS_DETECTED,
			MessageLiteral.MessageLevel.WARNING);

	// CONFIGURATOR: MessageLiteral COG_E_MISSING_DEFAULT_HIERARCHY
	public static final MessageLiteral COG_E_MISSING_DEFAULT_HIERARCHY =
		new MessageLiteral(
			"MBE_CFM2_W0010",
			NorbeviaRnFrameworkManager2ExportLiterals.COG_E_MISSING_DEFAULT_HIERARCHY,
			MessageLiteral.MessageLevel.WARNING);

	// CONFIGURATOR: MessageLiteral COG_E_TOO_MANY_LEVEL_KEY_ATTRIBUTES
	public static final MessageLiteral COG_E_TOO_MANY_LEVEL_KEY_ATTRIBUTES =
		new MessageLiteral(
			"MBE_CFM2_W0011",
			NorbeviaRnFrameworkManager2ExportLiterals.COG_E_TOO_MANY_LEVEL_KEY_ATTRIBUTES,
			MessageLiteral.MessageLevel.WARNING);

	// CONFIGURATOR: MessageLiteral COG_E_LEVEL_CAPTION_NOT_STRING
	public static final MessageLiteral COG_E_LEVEL_CAPTION_NOT_STRING =
		new MessageLiteral(
			"MBE_CFM2_W0012",
			NorbeviaRnFrameworkManager2ExportLiterals.COG_E_LEVEL_CAPTION_NOT_STRING,
			MessageLiteral.MessageLevel.WARNING);
}
