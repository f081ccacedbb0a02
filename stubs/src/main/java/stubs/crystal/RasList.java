package stubs.crystal;

import java.util.ArrayList;
import java.util.List;

/**
 * The lists of the Crystal Reports SDK stand-in (fields, tables, areas...): the objects of a
 * report file in their order.
 */
public class RasList<T>
{
	private final List<T> items;

	protected RasList(List<T> items)
	{
		this.items = new ArrayList<T>(items);
	}

	public int size()
	{
		return items.size();
	}

	protected T get(int index)
	{
		return items.get(index);
	}
}
