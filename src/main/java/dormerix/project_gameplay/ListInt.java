package dormerix.project_gameplay;

/**
 * An int kept in a Vector.
 */
public class ListInt
{
	public int nValue;
}
