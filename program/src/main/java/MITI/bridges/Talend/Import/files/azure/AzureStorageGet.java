/*
 * Turns an Azure blob download node into read/write file connection pairs. Each configured blob
 * prefix becomes an Azure source path paired with a path under the local folder, and the finished
 * list is converted for the model.
 */
package MITI.bridges.Talend.Import.files.azure;

import MITI.bridges.Talend.Common.Wrappers.INodeParameter;
import MITI.bridges.Talend.Common.Wrappers.INodeType;
import MITI.bridges.Talend.Import.ComponentConverters.DatabaseComponents.Connection.FileConnection;
import MITI.bridges.Talend.Import.files.GenericMoveFile;
import MITI.sdk.MIRDiModel;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

/**
 * <b>1 node</b> for moving a file<br>
 * <b>Technology</b> all files
 */
public class AzureStorageGet extends GenericMoveFile
{
	@Override
	public Collection<Map.Entry<FileConnection.GenericMoveFileConnection, FileConnection.GenericMoveFileConnection>> getConnections(INodeType node)
	{
		List<Map.Entry<FileConnection, FileConnection>> lstConnections = new ArrayList<>();
		INodeParameter propertyFileParameter = node.getParameter("PROPERTIES/remoteBlobsGet/prefix/storedValue/@items");
		INodeParameter propertyCreationDirParameter = node.getParameter("PROPERTIES/remoteBlobsGet/create/storedValue/@items");

		// With no prefix list, or an empty one, a single pair with empty paths is made, so the
		// Azure path stops at the container and the local path is the bare folder.
		if (propertyFileParameter != null && propertyFileParameter.getValues().size()!= 0)
		{
			boolean rootDone = false;
			// loop over the blob prefixes
			for (int i = 0; i < propertyFileParameter.getValues().size(); i++)
			{
				String itemCursor = propertyFileParameter.getValues().get(i).getValue();
				boolean isCreationFolder = false;
				// Creation flags are matched to prefixes by index, and a prefix with no flag at
				// that index counts as false.
				if (propertyCreationDirParameter != null && propertyCreationDirParameter.getValues().size()>i )
				{
					isCreationFolder = propertyCreationDirParameter.getValues().get(i).getValue().equals("true");
				}
				// The text "null" is handled like a missing prefix.
				if ( itemCursor != null && !itemCursor.equals("null")  )
				{
					// The prefix is added to the local path only when its creation flag is true;
					// otherwise the target is empty.
					lstConnections.add(createReaderWriter(itemCursor , isCreationFolder ? itemCursor : "" , node, model));
				}
				else if( ! rootDone)
				{
					// Only the first missing prefix adds a root entry. For example, prefixes
					// [null, "a", null] give two pairs: the root and "a".
					lstConnections.add(createReaderWriter("\"/\"" , "" , node, model));
					rootDone=true;
				}

			}
		} else
		{
			// no path choosen
			lstConnections.add(createReaderWriter("" , "" , node, model));
		}

		return fileConnection2MFileConnection(lstConnections,"tAzureStorageGet","tFileOutputDelimited");
	}

	/**
	 * create the 2 files read/write connections
	 *
	 * @param srcFile File to read
	 * @param targetFile File to write
	 * @param node Talend node
	 * @param model MITI model
	 * @return 2 fileconnections
	 */
	private Map.Entry<FileConnection, FileConnection> createReaderWriter(String srcFile, String targetFile, INodeType node, MIRDiModel model)
	{
		AzureStorageConnection azCnx = new AzureStorageConnection(this)
		{
			@Override
			public String getPathInfoInternal()
			{
				String sCnx = super.getPathInfoInternal();

				// The path is built as expression text, so a base X, container C and source S give
				// X + "/" + C + "/" + S.
				sCnx += " + \"/\" + ";
				sCnx += node.getParameter("PROPERTIES/container/storedValue").getValue();
				if (!srcFile.isEmpty() && ! srcFile.equals("\"\""))
				{
					sCnx += " + \"/\"";
					sCnx += " + " + srcFile;
				}
				else if (!targetFile.isEmpty() && ! targetFile.equals("\"\""))
				{
					sCnx += " + \"/\"";
					sCnx += " + " + targetFile;
				}
				return sCnx;
			}
		};

		FileConnection localCnx = new FileConnection(this, "PROPERTIES/localFolder/storedValue")
		{
			@Override
			public String getPathInfoInternal()
			{
				String sCnx = super.getPathInfoInternal();
				// Unlike the Azure side, only a truly empty target is skipped here, not a quoted
				// empty one.
				if (!targetFile.isEmpty())
				{
					sCnx += " + \"/\"";
					sCnx += " + " + targetFile;
				}

				return sCnx;
			}
		};

		return new AbstractMap.SimpleEntry<>(azCnx, localCnx);
	}

}
