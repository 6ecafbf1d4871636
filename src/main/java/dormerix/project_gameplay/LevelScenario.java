/*
 * Reads level layouts from text files into m_Data, a grid of digit values indexed by column, then
 * line. Load handles a fixed 15-line by 6-column level followed by power-up probabilities and
 * level settings. LoadSurvival handles a variable number of lines with 10 columns on alternating
 * character positions, and sets very large limits. Both methods return 1 on success and 0 on
 * failure.
 */
package dormerix.project_gameplay;

import dormerix.system.FileManager;

import java.io.IOException;
import java.io.InputStream;
import java.util.Vector;

public class LevelScenario {

	public int m_nOffset = 0;
	public int m_nRowSize = 0;
	
	public char[][] m_Data = null;
	
    public int m_timeLimit;
    public int m_ballLimit;
    public int m_scoreLimit;
    public int m_itemLimit;
    
	static int[][] sortedProbabilitiesOfPowerUps;
	
    public int m_threeStarsBallLimit;
    public int m_threeStarsTimeLimit;
    public int m_threeStarsItemLimit;
    public int m_threeStarsScoreLimit;
    
	public LevelScenario()
	{
	}
		
	public final int BOARD_NUM_LINES = 15;
	public final int BOARD_NUM_ROWS = 6;
	
public int Load(String szFileNameTXT)
{
	Vector vector = new Vector();
	
	try
	{
		// Looks up the file by path first, then as a URL, and returns 0 if neither opens.
		InputStream is = FileManager.OpenFile(szFileNameTXT);
		if(is == null)
			is = FileManager.OpenURLFile(szFileNameTXT);
		
		if(is == null)
			return 0;
		
		StringBuffer sb = new StringBuffer();
		int ch;
		while((ch = is.read()) != -1)
		{
			sb.append((char)ch);
		}
		is.close();
		
		
		StringBuffer sub = new StringBuffer();
	
		int nLength = sb.length();

		for(int i = 0; i < nLength; ++i)
		{
			char c = sb.charAt(i);
			// The character after each line break is skipped, which treats the pair CR LF as a
			// single break.
			if(c == '\r' || c == '\n')
			{
				String s;
				s = sub.toString();
				vector.addElement(s);
				// The end index is larger than sub, and StringBuffer clamps it, so this empties
				// sub.
				sub.delete(0, sb.length());
				++i;
			}
			else
			{
				sub.append(c);
			}
		}
		if(sub.length() > 0)
		{
			String s;
			s = sub.toString();
			vector.addElement(s);
			sub.delete(0, sb.length());
		}
	}
	catch(IOException e)
	{
			System.out.println("Error1 scenario reading");
			e.printStackTrace();
			return 0;
	}
	
	// m_Data is indexed [column][line] and is allocated before validation, so it is left partly
	// filled when a later check fails.
	m_Data = new char[BOARD_NUM_ROWS][BOARD_NUM_LINES];
	

	if(((String)vector.elementAt(0)).length() == 0)
	{
		System.out.println("Error2 scenario reading");
		return 0;
	}
	
	for(int i=0; i < BOARD_NUM_LINES; i++)
	{
		String szLine = (String)vector.elementAt(i);
		int nL = szLine.length();
		if(nL != BOARD_NUM_ROWS)
		{
			System.out.println("Error scenario reading (line " + (i+1) + ")");
			return 0;
		}	

		// Subtracting '0' stores the digit's value: '7' becomes 7.
		m_Data[0][i] = (char) (szLine.charAt(0) - '0');
		m_Data[1][i] = (char) (szLine.charAt(1) - '0');
		m_Data[2][i] = (char) (szLine.charAt(2) - '0');
		m_Data[3][i] = (char) (szLine.charAt(3) - '0');
		m_Data[4][i] = (char) (szLine.charAt(4) - '0');
		m_Data[5][i] = (char) (szLine.charAt(5) - '0');
		
		if(szLine.length() == 0)
			;
	}
	int j=0;
	 
	// power-up probabilities, sorted by value in descending order
	int[][] tmpNotSorted = new int[CGFallingPowerUp.NUM_OF_POWERUPS][2];
	for(int i=15; i < 26; i++)
	{
		String szLine = (String)vector.elementAt(i);
		int kk = Integer.parseInt(szLine);
		tmpNotSorted[j][0]=j;
		tmpNotSorted[j][1]=kk;
		j++;
	}
	
	// The result is sorted from highest to lowest probability, in a static field shared by all
	// instances.
	sortedProbabilitiesOfPowerUps = bubble_srt(tmpNotSorted,CGFallingPowerUp.NUM_OF_POWERUPS);
	
	String szLine = (String)vector.elementAt(26);
	CGUserCareer.newPowerUpIDInfo = Integer.parseInt(szLine); // number of level when player receives new power up
	szLine = (String)vector.elementAt(27);
	CGUserCareer.newBlockIDInfo = Integer.parseInt(szLine); // number of level when player receives new block
	szLine = (String)vector.elementAt(28);
	CGBoard.probabilityOfPowerUp = Integer.parseInt(szLine); // probability of a power up drop
	return 1;
}

/**
 * The level height is the line count. Each line holds 10 digits: even-indexed lines use character
 * positions 0, 2, … 18, and odd-indexed lines use positions 1, 3, … 19.
 */
public int LoadSurvival(String szFileNameTXT)
{
	Vector vector = new Vector();
	
	try
	{
		InputStream is = FileManager.OpenFile(szFileNameTXT);
		if(is == null)
			is = FileManager.OpenURLFile(szFileNameTXT);
		
		if(is == null)
			return 0;
		
		StringBuffer sb = new StringBuffer();
		int ch;
		while((ch = is.read()) != -1)
		{
			sb.append((char)ch);
		}
		is.close();
		
		
		StringBuffer sub = new StringBuffer();
	
		int nLength = sb.length();

		for(int i = 0; i < nLength; ++i)
		{
			char c = sb.charAt(i);
			if(c == '\r' || c == '\n')
			{
				String s;
				s = sub.toString();
				vector.addElement(s);
				sub.delete(0, sb.length());
				++i;
			}
			else
			{
				sub.append(c);
			}
		}
		if(sub.length() > 0)
		{
			String s;
			s = sub.toString();
			vector.addElement(s);
			sub.delete(0, sb.length());
		}
	}
	catch(IOException e)
	{
			System.out.println("Error1 scenario reading");
			e.printStackTrace();
			return 0;
	}
	
	m_nRowSize = vector.size();
	System.out.println("Scenario row size: " + m_nRowSize);
	
	// BOARD_NUM_ROWS + 4 gives the 10 columns that survival lines carry.
	m_Data = new char[BOARD_NUM_ROWS + 4][m_nRowSize];
	
	if(vector.size() == 0 || ((String)vector.elementAt(0)).length() == 0)
	{
		System.out.println("Error2 scenario reading");
		return 0;
	}
	
	// Lines come in pairs, so an odd count is rejected.
	if(vector.size() % 2 > 0)
	{
		System.out.println("Error reading scenario ... odd number of lines");
		return 0;
	}
	
	
	
	for(int i=0; i < vector.size(); i++)
	{
		String szLine = (String)vector.elementAt(i);
		int nL = szLine.length();
		
		// The minimum lengths cover the last digit read: 19 characters reach position 18 on even
		// lines, and 20 reach position 19 on odd lines.
		if(i % 2 == 0 && nL < BOARD_NUM_ROWS * 2 + 7)
		{
			System.out.println("Error scenario reading (line " + (i+1) + ")");
			m_nRowSize = 0;
			return 0;
		}	
		if(i % 2 > 0 && nL < BOARD_NUM_ROWS * 2 + 8)
		{
			System.out.println("Error scenario reading (line " + (i+1) + ")");
			m_nRowSize = 0;
			return 0;
		}
	

		
		// On the first line, characters at positions 0 and 2 fill columns 0 and 1.
		if(i % 2 == 0)//even: values at even positions
		{
			m_Data[0][i] = (char) (szLine.charAt(0) - '0');
			m_Data[1][i] = (char) (szLine.charAt(2) - '0');
			m_Data[2][i] = (char) (szLine.charAt(4) - '0');
			m_Data[3][i] = (char) (szLine.charAt(6) - '0');
			m_Data[4][i] = (char) (szLine.charAt(8) - '0');
			m_Data[5][i] = (char) (szLine.charAt(10) - '0');
			m_Data[6][i] = (char) (szLine.charAt(12) - '0');
			m_Data[7][i] = (char) (szLine.charAt(14) - '0');
			m_Data[8][i] = (char) (szLine.charAt(16) - '0');
			m_Data[9][i] = (char) (szLine.charAt(18) - '0');
		}
		else// odd: values at odd positions
		{
			m_Data[0][i] = (char) (szLine.charAt(1) - '0');
			m_Data[1][i] = (char) (szLine.charAt(3) - '0');
			m_Data[2][i] = (char) (szLine.charAt(5) - '0');
			m_Data[3][i] = (char) (szLine.charAt(7) - '0');
			m_Data[4][i] = (char) (szLine.charAt(9) - '0');
			m_Data[5][i] = (char) (szLine.charAt(11) - '0');
			m_Data[6][i] = (char) (szLine.charAt(13) - '0');
			m_Data[7][i] = (char) (szLine.charAt(15) - '0');
			m_Data[8][i] = (char) (szLine.charAt(17) - '0');
			m_Data[9][i] = (char) (szLine.charAt(19) - '0');
		}

		
		if(szLine.length() == 0)
			;
	}
	
	// The offset starts at the last line.
	m_nOffset = m_nRowSize-1;
	System.out.println("Scenario m_nOffset: " + m_nOffset);

	
	// Survival always uses balls 1 to 5. Nothing is read from the file for this.
	m_ballsFromFile = new int[5];
	for(int i=0; i<5; i++)
	{
		m_ballsFromFile[i] = i+1;
	}
	
	// The limits are set far above any reachable value, so survival levels have no practical
	// limits.
	m_ballLimit = 10000000;
	m_timeLimit = 10000000;
	m_itemLimit = 10000000;
	m_scoreLimit = 10000000;
	return 1;
}

static void sortValuesFromGreater(int a[][]){
	 
}



/**
 * Sorts the first n pairs in place by the second element, from highest to lowest, moving each
 * index with its value, and returns the same array. Only strictly smaller values are swapped, so
 * equal values keep their order.
 */
private int[][] bubble_srt(int a[][], int n) 
{
      
	int i = 0;
	int j = 0;
	int t = 0;
    int r= 0;
    for (i = 0; i < n; i++) 
    {
           
        for (j = 1; j < (n - i); j++) 
        {
        	
            	 // Example: [[0,5],[1,20],[2,10]] becomes [[1,20],[2,10],[0,5]].
            	 if(a[j - 1][1] < a[j][1]) 
                {
                	 
                    t = a[j - 1][1];
                    r = a[j - 1][0];
                    a[j - 1][1] = a[j][1];
                    a[j - 1][0] = a[j][0];
                    a[j][1] = t;
                    a[j][0] = r;
          
                }
        	
        }
    }
    return a;
}
	public int m_numBallsFromFile;
	public int[] m_ballsFromFile;

}
