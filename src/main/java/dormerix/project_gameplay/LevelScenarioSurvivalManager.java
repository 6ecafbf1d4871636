/*
 * On construction, builds eSize (initially 4) survival levels from /survival_1.txt onward, storing
 * them in order whatever LoadSurvival returns.
 */
package dormerix.project_gameplay;

import java.util.Vector;

public class LevelScenarioSurvivalManager {

	public static int eSize = 4;
	
	public Vector m_Vector = null;
	
	public LevelScenarioSurvivalManager(){
		m_Vector = new Vector(eSize);
		for(int i=0;i<eSize;i++)
		{
			String szFN = "/survival_" + (i+1) + ".txt";
			LevelScenario ls = new LevelScenario();
			ls.LoadSurvival(szFN);
			m_Vector.addElement(ls);
		}
	}
	
}
