package stubs.crystal;

import com.crystaldecisions.sdk.occa.report.lib.IStrings;

import java.util.List;

/**
 * A list of texts of the Crystal Reports SDK stand-in.
 */
public class Strings extends RasList<String> implements IStrings
{
	public Strings(List<String> items)
	{
		super(items);
	}

	@Override
	public String getString(int index)
	{
		return get(index);
	}
}
