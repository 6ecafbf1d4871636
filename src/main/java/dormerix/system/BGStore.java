/*
 * Keeps one blob in a MIDP record store. Reading returns the first record the enumeration yields;
 * writing collects bytes in memory, and close either overwrites that record or adds one when the
 * store has none. Data reaches the record store only in close, so a writer must take the out
 * stream, write, then call close.
 */
package dormerix.system;

import dormerix.core.Log;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordStore;

/**
 * A record store that keeps one record: what was written to its out stream when it is closed.
 */
public class BGStore
{
	private RecordStore store;
	private boolean forWriting;
	private ByteArrayOutputStream written = null;

	private BGStore(RecordStore rs, boolean write)
	{
		store = rs;
		forWriting = write;
	}

	/**
	 * null when there is no such store.
	 */
	public static BGStore openStoreToRead(String name)
	{
		try
		{
			// Passing false makes openRecordStore throw for a missing store, which the catch turns
			// into null.
			return new BGStore(RecordStore.openRecordStore(name, false), false);
		}
		catch (Exception e)
		{
			return null;
		}
	}

	public static BGStore openStoreToWrite(String name)
	{
		try
		{
			// Passing true creates the store when it does not exist yet.
			return new BGStore(RecordStore.openRecordStore(name, true), true);
		}
		catch (Exception e)
		{
			return null;
		}
	}

	/**
	 * The stored bytes; empty when the store holds no record.
	 */
	public DataInputStream getInStream()
	{
		byte[] data = new byte[0];
		try
		{
			int id = firstRecordID();
			// firstRecordID gives -1 when there is no record, and an empty record is skipped too,
			// so the stream stays over the zero-length array.
			if (id > 0 && store.getRecordSize(id) > 0)
				data = store.getRecord(id);
		}
		catch (Exception e)
		{
		}
		return new DataInputStream(new ByteArrayInputStream(data));
	}

	public DataOutputStream getOutStream()
	{
		// Each call starts a new buffer, so only bytes written to the last stream handed out are
		// stored.
		written = new ByteArrayOutputStream();
		return new DataOutputStream(written);
	}

	public void close()
	{
		try
		{
			if (forWriting && written != null)
			{
				byte[] data = written.toByteArray();
				int id = firstRecordID();
				if (id > 0)
					store.setRecord(id, data, 0, data.length);
				else
					store.addRecord(data, 0, data.length);
			}
			store.closeRecordStore();
		}
		catch (Exception e)
		{
			Log.DEBUG_LOG(16, "BGStore close: " + e);
		}
	}

	private int firstRecordID() throws Exception
	{
		RecordEnumeration re = store.enumerateRecords(null, null, false);
		// With no filter or comparator the enumeration order is not defined; the first ID it
		// yields is the one read and overwritten.
		int id = re.hasNextElement() ? re.nextRecordId() : -1;
		re.destroy();
		return id;
	}
}
