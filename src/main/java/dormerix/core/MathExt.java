package dormerix.core;

public class MathExt
{
	/**
	 * Arc cosine in radians (CLDC has no Math.acos), found by halving [0, pi]: cos falls there.
	 */
	public static double acos(double x)
	{
		if (x >= 1.0)
			return 0.0;
		if (x <= -1.0)
			return Math.PI;
		double lo = 0.0;
		double hi = Math.PI;
		for (int i = 0; i < 60; i++)
		{
			double mid = (lo + hi) / 2;
			if (Math.cos(mid) > x)
				lo = mid;
			else
				hi = mid;
		}
		return (lo + hi) / 2;
	}

	/**
	 * The fraction t in [0, 1] along A->B where it crosses the segment C-D, or -1 when the two
	 * segments do not cross (parallel ones included).
	 */
	public static double CheckSections(double ax, double ay, double bx, double by, double cx, double cy, double dx, double dy)
	{
		double rx = bx - ax;
		double ry = by - ay;
		double sx = dx - cx;
		double sy = dy - cy;
		double denom = rx * sy - ry * sx;
		if (denom == 0.0)
			return -1.0;
		double qx = cx - ax;
		double qy = cy - ay;
		double t = (qx * sy - qy * sx) / denom;
		double u = (qx * ry - qy * rx) / denom;
		if (t < 0.0 || t > 1.0 || u < 0.0 || u > 1.0)
			return -1.0;
		return t;
	}
}
