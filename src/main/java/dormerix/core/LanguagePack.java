package dormerix.core;

import dormerix.system.FileManager;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.Hashtable;
import java.util.Vector;

/**
 * The game's texts. The pack file is UTF-8, one KEY=text line a key.
 */
public class LanguagePack
{
	private Hashtable texts = new Hashtable();

	public static LanguagePack create(String file, int languageID)
	{
		LanguagePack lp = new LanguagePack();
		try
		{
			InputStream is = FileManager.OpenFile(file);
			byte[] buf = new byte[1024];
			int n;
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			while ((n = is.read(buf)) > 0)
				bytes.write(buf, 0, n);
			is.close();
			Vector lines = Utils.splitText(new String(bytes.toByteArray(), "UTF-8"), "\n");
			for (int i = 0; i < lines.size(); i++)
			{
				String line = (String) lines.elementAt(i);
				int eq = line.indexOf('=');
				if (eq <= 0)
					continue;
				lp.texts.put(line.substring(0, eq).trim(), line.substring(eq + 1).trim());
			}
		}
		catch (Exception e)
		{
			Log.DEBUG_LOG(16, "Language pack " + file + ": " + e);
		}
		return lp;
	}

	/**
	 * The text of the key; the key itself when the pack has none.
	 */
	public String getTranslatedString(int language, String key)
	{
		String text = (String) texts.get(key);
		return text == null ? key : text;
	}
}
