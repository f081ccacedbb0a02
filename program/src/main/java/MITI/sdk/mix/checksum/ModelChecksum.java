package MITI.sdk.mix.checksum;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import MITI.MIRException;
import MITI.sdk.MIRModel;
import MITI.sdk.MIRObject;
import MITI.sdk.MIR_Object;

/** A checksum computed from a model: a SHA-256 digest of what the sub class feeds it. */
public abstract class ModelChecksum extends MixChecksum {
	private static final long serialVersionUID = 1L;
	private transient MessageDigest digest;
	private transient MIRModel model;

	/** Computes the checksum of {@code model}. */
	public void compute(MIRModel model) throws MIRException {
		try {
			digest = MessageDigest.getInstance("SHA-256");
		} catch (NoSuchAlgorithmException e) {
			throw new MIRException(e);
		}
		this.model = model;
		feed(model);
		this.model = null;
		StringBuilder hex = new StringBuilder();
		for (byte b : digest.digest())
			hex.append(String.format("%02x", b));
		setValue(hex.toString());
		digest = null;
	}

	/** Feeds the digest with what identifies {@code model}. */
	protected abstract void feed(MIRModel model) throws MIRException;

	protected void add(String text) {
		digest.update(String.valueOf(text).getBytes(StandardCharsets.UTF_8));
		digest.update((byte) 0);
	}

	/** The names of the owners of an object within the model computed, and its own, separated by "/". */
	protected String path(MIRObject object) {
		StringBuilder path = new StringBuilder(object.getName());
		for (MIRObject o = object.getParent(); o != null && object != model; o = o.getParent()) {
			path.insert(0, o.getName() + "/");
			if (o == model)
				break;
		}
		return path.toString();
	}

	/** Adds the element type, path and attribute values (import dates left out) of an object. */
	protected void addObject(MIRObject object) {
		add(Short.toString(object.getElementType()));
		add(path(object));
		for (Class<?> k = object.getClass(); k != MIR_Object.class; k = k.getSuperclass()) {
			for (Field f : k.getDeclaredFields()) {
				int m = f.getModifiers();
				if (Modifier.isStatic(m) || Modifier.isTransient(m) || f.getName().equals("importDate")
						|| !(f.getType().isPrimitive() || f.getType() == String.class || f.getType().getName().equals("MITI.sdk.MIRDate")))
					continue;
				if (k == MIRObject.class && !f.getName().equals("name"))
					continue;
				try {
					f.setAccessible(true);
					add(f.getName() + "=" + f.get(object));
				} catch (IllegalAccessException e) {
					throw new IllegalStateException(e);
				}
			}
		}
	}
}
