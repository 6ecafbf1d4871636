package dormerix.system;

import java.io.InputStream;

import javax.microedition.io.Connector;

public class FileManager
{
	/**
	 * A resource of the application's jar, or null when there is none.
	 */
	public static InputStream OpenFile(String path)
	{
		return FileManager.class.getResourceAsStream(path);
	}

	/**
	 * The name opened as a URL through the Generic Connection Framework, or null on failure.
	 */
	public static InputStream OpenURLFile(String name)
	{
		try
		{
			return Connector.openInputStream(name);
		}
		catch (Exception e)
		{
			return null;
		}
	}
}
