package dormerix.project_gameplay;

/**
 * A corner of a collision polygon.
 */
class ControllPoint
{
	public double m_fX;
	public double m_fY;
}
