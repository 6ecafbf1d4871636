/*
 * A mutable 2D double vector with in-place normalization, plus static helpers converting between
 * degree angles and directions measured from the up axis (0, 1). Ten shared static scratch vectors
 * let callers reuse storage instead of allocating.
 */
package dormerix.core;

public class VectorF2 {
    public double x;
    public double y;

    /**
     * Returns the length before scaling; a zero vector stays (0, 0) and returns 0.
     */
    public double Normalize ( )
    {
        double fL = Math.sqrt ( x * x + y * y );

        if ( fL > 0 ) { x = x / fL; y = y / fL; }
        else          { x = 0.0f; y = 0.0f; }

        return fL;
    }

    public double Length ()
    {
        return Math.sqrt ( x * x + y * y );
    }

    public static VectorF2 vecTmp1 = new VectorF2();
    public static VectorF2 vecTmp2 = new VectorF2();
    public static VectorF2 vecTmp3 = new VectorF2();
    public static VectorF2 vecTmp4 = new VectorF2();
    public static VectorF2 vecTmp5 = new VectorF2();
    public static VectorF2 vecTmp6 = new VectorF2();
    public static VectorF2 vecTmp7 = new VectorF2();
    public static VectorF2 vecTmp8 = new VectorF2();
    public static VectorF2 vecTmp9 = new VectorF2();
    public static VectorF2 vecTmp10 = new VectorF2();


    /**
     * Rotates (0, 1) by fAngle degrees into dst; for 90 degrees sin is about 1 and cos about 0,
     * giving about (-1, 0).
     */
    public static void VectorFromAngle(double fAngle, VectorF2 dst)
    {
        VectorF2 vec = new VectorF2();

        vec.x = 0;
        vec.y = 1;
        double fRA = fAngle * 3.1415f / 180.0;

        // rotate the unit up vector by the angle
        MatrixF22 m = new MatrixF22();
        m.MatrixF22_Rot((float)Math.sin(fRA),(float)Math.cos(fRA),(float)fAngle);
        m.MatrixF22_Mul_VectorF2(vec,dst);
    }

    /**
     * Inverse of VectorFromAngle: returns -3000 for a zero or near-zero vector, squared length up
     * to 0.000001. The cosine against (0, 1) is the normalized y; (-1, 0) gives 90 degrees, while
     * (1, 0) gives 90 turned into 270 because x is positive.
     */
    public static double AngleFromVector ( VectorF2 src )
    {
        if ( src.x == 0.0f && src.y == 0.0f ) return -3000.0f;

        float vec1_X = 0; float vec1_Y = 1;

        double vec2_X; double vec2_Y;

        double fLength; double fCos; double fAngle;

        fLength = src.x * src.x + src.y * src.y;

        if ( fLength <= 0.000001 )
            return -3000.0f;
        fLength = ( float ) Math.sqrt ( fLength );

        vec2_X = src.x / fLength;
        vec2_Y = src.y / fLength;

        fCos = vec1_X * vec2_X + vec1_Y * vec2_Y;

        fAngle = MathExt.acos ( fCos );

        // radians to degrees
        fAngle *= 57.295799f;

        if ( src.x > 0 )
        {
            fAngle = 360.0f - fAngle;
        }

        if ( fAngle < 0.0f )
            fAngle += 360.0f;

        return fAngle;
    }


}
