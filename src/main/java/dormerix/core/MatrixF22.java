/*
 * A 2x2 float matrix whose methods overwrite its fields in place as identity, scale, rotation or a
 * product, and apply it to a vector.
 */
package dormerix.core;

class MatrixF22 {
    public float _00,_01;
    public float _10,_11;

    /**
     * Computes dst = (x*_00 + y*_10, x*_01 + y*_11); after MatrixF22_Rot this turns (0, 1) into
     * (-sin, cos).
     */
    public void MatrixF22_Mul_VectorF2
    (VectorF2 vec, VectorF2 dst)
    {
        dst.x  = vec.x * _00 + vec.y * _10;
        dst.y  = vec.x * _01 + vec.y * _11;
    }

    public void MatrixF22_Copy(MatrixF22 pSrc)
    {
        _00 = pSrc._00;
        _01 = pSrc._01;
        _10 = pSrc._10;
        _11 = pSrc._11;
    }

    public void MatrixF22_Identity()
    {
        _00= 1.0f;
        _01= 0.0f;
        _10= 0.0f;
        _11= 1.0f;
    }

    public void MatrixF22_Scale(float x, float y)
    {
        _00 = x;
        _01 = 0.0f;
        _10 = 0.0f;
        _11 = y;
    }

    public void MatrixF22_Rot(float fSinX, float fCosX, float fAngle)
    {
        _00 = fCosX;
        _10 = -fSinX;
        _01 = fSinX;
        _11 = fCosX;
    }

    /**
     * Fields are written one by one and _00 is overwritten before _10 reads a._00, so neither a
     * nor b may be this object.
     */
    public void MatrixF22_Multiply(MatrixF22 a,MatrixF22 b)
    {
        _00 = a._00 * b._00 + a._10 * b._01; // Column 1
        _10 = a._00 * b._10 + a._10 * b._11;

        _01  = a._01 * b._00 + a._11 * b._01; // Column 2
        _11 = a._01 * b._10 + a._11 * b._11;
    }

    static VectorF2 v = new VectorF2();
    /**
     * Fills dst so that transforming vec yields (0, 1): for normalized (a, b) the entries are b,
     * -a, a, b, giving (a*b - b*a, a*a + b*b). Uses the shared static v, so concurrent calls
     * interfere.
     */
    public static void GetTransformMatrix(VectorF2 vec, MatrixF22 dst)
    {
        v.x=vec.x;
        v.y=vec.y;
        v.Normalize();
        if (v.x == 0.0)
        {
            dst._00= (float)(1.0f / v.y);
            dst._10= 0.0f;
            dst._01= 0.0f;
            dst._11= (float)(1.0f / v.y);
        }
        else
        {
            float fL2 = (float)(v.x * v.x + v.y * v.y);
            dst._00= (float)(v.y / fL2);
            dst._10= (float)(-v.x / fL2);
            dst._01= (float)(v.x / fL2);
            dst._11= (float)(v.y / fL2);
        }
    }
}
