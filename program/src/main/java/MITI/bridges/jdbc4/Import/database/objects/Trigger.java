package MITI.bridges.jdbc4.Import.database.objects;

/** A trigger: what it belongs to (a table, a view, the schema, the database), its event, when it fires, and its code. */
public class Trigger extends DbObject {

	public enum TriggerOwnerType {
		UNDEFINED, TABLE, VIEW, SCHEMA, DATABASE
	}

	public enum TriggerEventType {
		UNDEFINED, INSERT, UPDATE, DELETE
	}

	private final TriggerOwnerType ownerType;
	private final String ownerSchemaName;
	private final String ownerName;
	/** 0 before, 1 after, 2 instead of the event. */
	private final byte schedule;
	private final TriggerEventType eventType;
	private final String body;
	private final boolean disabled;

	public Trigger(TriggerOwnerType ownerType, String schemaName, String name, String ownerSchemaName, String ownerName, byte schedule,
			TriggerEventType eventType, String body, boolean disabled) {
		super(null, schemaName, name);
		this.ownerType = ownerType;
		this.ownerSchemaName = ownerSchemaName;
		this.ownerName = ownerName;
		this.schedule = schedule;
		this.eventType = eventType;
		this.body = body;
		this.disabled = disabled;
	}

	public TriggerOwnerType getOwnerType() {
		return ownerType;
	}

	public String getOwnerSchemaName() {
		return ownerSchemaName;
	}

	public String getOwnerName() {
		return ownerName;
	}

	public byte getSchedule() {
		return schedule;
	}

	public TriggerEventType getEventType() {
		return eventType;
	}

	public String getBody() {
		return body;
	}

	public boolean isDisabled() {
		return disabled;
	}
}
