/*
 * Model element of type 461 recording where a model came from: bridge, format, tool, encoding and
 * source strings, all starting empty, plus a profile id. A model links to it one-way through an
 * owning single end, so the origin holds no link back. setFrom copies these values from another
 * origin by reflection and leaves links untouched.
 */
package MITI.sdk;


/** Model element type 461 (MetadataOrigin). */
public class MIRMetadataOrigin extends MIRModelObject {
	private static final long serialVersionUID = 1L;
	private String bridgeName = "";
	private String bridgeVersion = "";
	private String encoding = "";
	private String formatName = "";
	private String formatVersion = "";
	private String source = "";
	private String toolName = "";
	private String toolVersion = "";

	@Override
	public short getElementType() {
		return 461;
	}

	public String getBridgeName() {
		return bridgeName;
	}

	public void setBridgeName(String bridgeName) {
		this.bridgeName = bridgeName;
	}

	public String getBridgeVersion() {
		return bridgeVersion;
	}

	public void setBridgeVersion(String bridgeVersion) {
		this.bridgeVersion = bridgeVersion;
	}

	public String getEncoding() {
		return encoding;
	}

	public void setEncoding(String encoding) {
		this.encoding = encoding;
	}

	public String getFormatName() {
		return formatName;
	}

	public void setFormatName(String formatName) {
		this.formatName = formatName;
	}

	public String getFormatVersion() {
		return formatVersion;
	}

	public void setFormatVersion(String formatVersion) {
		this.formatVersion = formatVersion;
	}

	public String getSource() {
		return source;
	}

	public void setSource(String source) {
		this.source = source;
	}

	public String getToolName() {
		return toolName;
	}

	public void setToolName(String toolName) {
		this.toolName = toolName;
	}

	public String getToolVersion() {
		return toolVersion;
	}

	public void setToolVersion(String toolVersion) {
		this.toolVersion = toolVersion;
	}
private short profileId;
/** The id of the profile (see MITI.bridges.profiles.ProfileIds) of the tool the model comes from. */
public short getProfileId() {
	return profileId;
}
public void setProfileId(int profileId) {
	// The int is narrowed to short, so values outside -32768..32767 wrap; for example, 32768 is
	// stored as -32768.
	this.profileId = (short) profileId;
}
/** Copies the attributes (not the links) of {@code other}. */
public void setFrom(MIRMetadataOrigin other) {
	// copyAttributes copies every non-static, non-final, non-transient field that is not an end,
	// including the name, the strings above and profileId. It never copies the parent.
	copyAttributes(other);
}
}
