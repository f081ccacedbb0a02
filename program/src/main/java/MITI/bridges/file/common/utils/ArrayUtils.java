package MITI.bridges.file.common.utils;

import java.util.List;
import java.util.concurrent.ThreadLocalRandom;

public class ArrayUtils {

	/** A random item of the list; null for an empty list. */
	public static Object getRandomItemFromArrayList(List<?> list) {
		return list.isEmpty() ? null : list.get(ThreadLocalRandom.current().nextInt(list.size()));
	}
}
