/*
 * Keeps the list of power-ups currently in effect in a static Vector that every method shares.
 * NewActivePowerUp takes a caught falling power-up, removes its collider and activates it. It then
 * either applies the effect at once (three-ball, or extra time in timed mode) or adds it to the
 * list. UpdateAll ticks each listed entry and ends those whose lifetime has dropped below zero.
 * Init must run before NewActivePowerUp, UpdateAll or Reset, which use the vector without a null
 * check; the lookups return empty results while it is null.
 */
package dormerix.project_gameplay;

import java.util.Vector;

public class CGActivePowerUp {

	public static void Init() {
		m_VectorActivePU = new Vector();
	}

	public static void NewActivePowerUp(PowerupObject po) {
		CGEngine.m_CollisionScene.Remove(po.m_CollisionObject);
		po.m_bIsActive = true;
		po.setLifeTimeOfActivePowerUp();
		po.setPowerUpFlagueState(true);
		// Three-ball, and add-time in timed mode, take effect immediately and never enter the
		// list; add-time in any other mode falls through to the list branch.
		if (po.m_nType == CGFallingPowerUp.POWER_3BALL) {
			CGEngine.fillUp3Balls();
		} else if (po.m_nType == CGFallingPowerUp.POWER_ADDTIME
				&& CGEngine.m_nGameMode == CGEngine.eGameMode_Timed) {
			CGEngine.m_TimedModeTime += CGBoard.eTimedIncementValue;
		}

		else {
			// If the same type is already active, the new lifetime is added to that entry and po
			// itself is not listed. Example: 5000 ms remaining + 8000 ms = 13000 ms.
			int index = CGActivePowerUp.GetIndexInVector(po.m_nType);

			if (index != -1) {
				((PowerupObject) m_VectorActivePU.elementAt(index)).m_nActivePowerUpLifeTime += po.m_nActivePowerUpLifeTime;
			} else if (m_VectorActivePU.size() != 0) {
				((PowerupObject) m_VectorActivePU.elementAt(0)).m_nActivePowerUpLifeTime = -1;
				// A different type is active: the first entry's lifetime was set to -1 so the next
				// UpdateAll ends it, and the new power-up is appended.
				m_VectorActivePU.addElement(po);
			} else {
				m_VectorActivePU.addElement(po);
			}
		}

		// The caught object is taken off the falling list only after it has been activated or
		// merged.
		CGFallingPowerUp.RemoveByID(po.m_nID);

	}

	public static void UpdateAll(int nDeltaTimeInMs) {
		int nS = m_VectorActivePU.size();
		PowerupObject fb = null;

		for (int i = nS - 1; i >= 0; i--) {
			fb = (PowerupObject) m_VectorActivePU.elementAt(i);
			fb.Update(nDeltaTimeInMs);
			// The lifetime is checked after Update, so an entry marked -1 by NewActivePowerUp is
			// ended on the next tick.
			if ((fb.m_nActivePowerUpLifeTime < 0)) {
				((PowerupObject) m_VectorActivePU.elementAt(i))
						.resetCurrPowerUp();
				((PowerupObject) m_VectorActivePU.elementAt(i))
						.DestroyActivePowerUp();
			}
		}
	}

	public static void GeneratePowerup() {
	}

	public static void Reset() {
		m_VectorActivePU.removeAllElements();
	}

	/**
	 * Destroys and removes only the first entry with this ID.
	 */
	public static void RemoveByID(int nID) {
		if (m_VectorActivePU == null)
			return;
		int nS = m_VectorActivePU.size();
		for (int i = 0; i < nS; i++) {
			PowerupObject go = (PowerupObject) m_VectorActivePU.elementAt(i);
			if (go.m_nID == nID) {
				go.Destroy();
				m_VectorActivePU.removeElementAt(i);
				return;
			}
		}
	}

	public static PowerupObject GetObjectByID(int nID) {
		if (m_VectorActivePU == null)
			return null;
		int nS = m_VectorActivePU.size();
		for (int i = 0; i < nS; i++) {
			PowerupObject go = (PowerupObject) m_VectorActivePU.elementAt(i);
			if (go.m_nID == nID) {
				return go;
			}
		}
		return null;
	}

	public static PowerupObject GetObjectByType(int nType) {
		if (m_VectorActivePU == null)
			return null;
		int nS = m_VectorActivePU.size();
		for (int i = 0; i < nS; i++) {
			PowerupObject go = (PowerupObject) m_VectorActivePU.elementAt(i);
			if (go.m_nType == nType) {
				return go;
			}
		}
		return null;
	}

	/**
	 * Returns the index of the first entry of this type, or -1 when there is none or the list is
	 * uninitialised.
	 */
	public static int GetIndexInVector(int nType) {
		if (m_VectorActivePU == null)
			return -1;
		int nS = m_VectorActivePU.size();
		for (int i = 0; i < nS; i++) {
			PowerupObject go = (PowerupObject) m_VectorActivePU.elementAt(i);
			if (go.m_nType == nType) {
				return i;
			}
		}
		return -1;
	}

	public static boolean IsAnyPowerDownActive() {
		if (m_VectorActivePU == null)
			return false;
		int nS = m_VectorActivePU.size();
		for (int i = 0; i < nS; i++) {
			PowerupObject go = (PowerupObject) m_VectorActivePU.elementAt(i);
			if (go.bisPowerDown)
				return true;
		}
		return false;
	}

	public static boolean IsAnyPowerUpActive() {
		if (m_VectorActivePU == null)
			return false;
		int nS = m_VectorActivePU.size();
		for (int i = 0; i < nS; i++) {
			PowerupObject go = (PowerupObject) m_VectorActivePU.elementAt(i);
			if (go.bisPowerUp)
				return true;
		}
		return false;
	}

	/**
	 * Vector.firstElement throws NoSuchElementException when the list is empty.
	 */
	public static PowerupObject GetFirstElement() {
		if (m_VectorActivePU == null)
			return null;
		return (PowerupObject) m_VectorActivePU.firstElement();
	}

	/**
	 * Null until Init; the lookup methods guard against this.
	 */
	public static Vector m_VectorActivePU = null;
}
