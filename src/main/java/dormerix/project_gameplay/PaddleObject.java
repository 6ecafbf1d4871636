/*
 * Implements the player paddle as a board object backed by two equal collision rectangles in
 * CGEngine's collision scene, the second shifted down by a fifth of the height. Init sizes and
 * registers them and adds the paddle to the board; the double, shrink and reset width methods drop
 * both shapes and register rebuilt ones. Each frame PreUpdate clamps the target x to the 30..450
 * field and proposes a new x moving at most 10 units per ms toward it. Update must follow
 * PreUpdate, because it commits that proposal, picks the animation frame and drives the laser
 * shot. Steering methods only change the target x.
 */
package dormerix.project_gameplay;

class PaddleObject extends GameObject {
    /**
     * Object ID given to both collision shapes, so a collision can be traced back to the paddle.
     */
    public static final int PADDLE_COLLID = 1000000;
    public static final double PADDLE_HEIGHT = 650.0;

    public PaddleObject() {
    }

    /**
     * Only the width is scaled; fW 140 with nScale 1.2 gives 168, while the height keeps fH.
     */
    public void Init(double fX, double fY, double fW, double fH, int nType,
                     int nID, float nScale) {
        m_fStartX = fX;
        m_fStartY = fY;

        m_fX = fX;
        m_fY = fY;
        m_fW = fW * nScale;
        m_fH = fH;
        m_nID = nID;
        m_nType = nType;

        centerXforBall = m_fX;
        centerYforBall = m_fY;

        m_fTargetX = m_fNewX = fX;

        m_nCollisionCounter = 100000000;

        m_CollisionObject = new CollisionObject();
        // Corners run from -W/2 to W/2 and from 0 to H, so m_fX is the paddle's horizontal centre
        // and m_fY its top edge.
        m_CollisionObject.Add(-m_fW / 2, 0);
        m_CollisionObject.Add(m_fW / 2, 0);
        m_CollisionObject.Add(m_fW / 2, m_fH);
        m_CollisionObject.Add(-m_fW / 2, m_fH);
        m_CollisionObject.CreateTransformPoints(CGBall.eRadius);
        m_CollisionObject.m_nObjectID = PADDLE_COLLID;
        m_CollisionObject.m_fX = fX;
        m_CollisionObject.m_fY = fY;
        m_CollisionObject.isPaddle = true;

        m_CollisionObjectAlt = new CollisionObject();
        m_CollisionObjectAlt.Add(-m_fW / 2, 0);
        m_CollisionObjectAlt.Add(m_fW / 2, 0);
        m_CollisionObjectAlt.Add(m_fW / 2, m_fH);
        m_CollisionObjectAlt.Add(-m_fW / 2, m_fH);
        m_CollisionObjectAlt.CreateTransformPoints(CGBall.eRadius);
        m_CollisionObjectAlt.m_nObjectID = PADDLE_COLLID;
        m_CollisionObjectAlt.m_fX = fX;
        // The second shape sits a fifth of the height lower; with height 31.2 that is 6.24 units.
        m_CollisionObjectAlt.m_fY = fY + m_fH / 5;
        m_CollisionObjectAlt.isPaddle = true;

        // Both shapes stay registered until a width method removes them, so each rebuild must
        // remove both before adding new ones.
        CGEngine.m_CollisionScene.Add(m_CollisionObject);
        CGEngine.m_CollisionScene.Add(m_CollisionObjectAlt);

        m_fMoveXPerSec = 0;
        m_fMoveYPerSec = 0;

        m_fMaxDX = 0;
        m_fMaxDY = 0;

        globalAnimTime = 0;

        CGEngine.m_Board.AddObject(this);

        isDoubleWidth = false;
        isShrinked = false;
    }

    /**
     * Width becomes 224 (140 x 1.6) and the centre is pushed inside the 30..450 field; fX 400
     * gives 400 + 112 = 512 > 450, so m_fX becomes 338.
     */
    public void DoubleWidthOfPaddle(double fX, double fY) {
        m_fX = fX;
        m_fY = fY;
        m_fW = 140 * 1.6;
        if(m_fX + m_fW/2 > 420 + 30)
            m_fX = 420 + 30 - m_fW/2;
        else if(m_fX - m_fW/2 < 30)
            m_fX = 30 + m_fW/2;
        m_fH = 26 * 1.2;

        // The old shapes are removed first so they do not stay in the scene next to the rebuilt
        // ones.
        CGEngine.m_CollisionScene.Remove(m_CollisionObject);
        CGEngine.m_CollisionScene.Remove(m_CollisionObjectAlt);

        m_CollisionObject = new CollisionObject();
        m_CollisionObject.Add(-m_fW / 2, 0);
        m_CollisionObject.Add(m_fW / 2, 0);
        m_CollisionObject.Add(m_fW / 2, m_fH);
        m_CollisionObject.Add(-m_fW / 2, m_fH);
        m_CollisionObject.CreateTransformPoints(CGBall.eRadius);
        m_CollisionObject.m_nObjectID = PADDLE_COLLID;
        // The new shapes use the unclamped fX; the next PreUpdate copies the clamped m_fX into
        // them.
        m_CollisionObject.m_fX = fX;
        m_CollisionObject.m_fY = fY;
        m_CollisionObject.isPaddle = true;

        m_CollisionObjectAlt = new CollisionObject();
        m_CollisionObjectAlt.Add(-m_fW / 2, 0);
        m_CollisionObjectAlt.Add(m_fW / 2, 0);
        m_CollisionObjectAlt.Add(m_fW / 2, m_fH);
        m_CollisionObjectAlt.Add(-m_fW / 2, m_fH);
        m_CollisionObjectAlt.CreateTransformPoints(CGBall.eRadius);
        m_CollisionObjectAlt.m_nObjectID = PADDLE_COLLID;
        m_CollisionObjectAlt.m_fX = fX;
        m_CollisionObjectAlt.m_fY = fY + m_fH / 5;
        m_CollisionObjectAlt.isPaddle = true;

        CGEngine.m_CollisionScene.Add(m_CollisionObject);
        CGEngine.m_CollisionScene.Add(m_CollisionObjectAlt);
        isDoubleWidth = true;

        m_nCollisionCounter = 100000000;
    }

    public void ShrinkWidthOfPaddle(double fX, double fY) {
        m_fX = fX;
        m_fY = fY;
        // Shrinking sets 105 wide and 28.8 high with no border clamp, and ends the double width.
        m_fW = 105.0;
        m_fH = 24 * 1.2;

        CGEngine.m_CollisionScene.Remove(m_CollisionObject);
        CGEngine.m_CollisionScene.Remove(m_CollisionObjectAlt);

        m_CollisionObject = new CollisionObject();
        m_CollisionObject.Add(-m_fW / 2, 0);
        m_CollisionObject.Add(m_fW / 2, 0);
        m_CollisionObject.Add(m_fW / 2, m_fH);
        m_CollisionObject.Add(-m_fW / 2, m_fH);
        m_CollisionObject.CreateTransformPoints(CGBall.eRadius);
        m_CollisionObject.m_nObjectID = PADDLE_COLLID;
        m_CollisionObject.m_fX = fX;
        m_CollisionObject.m_fY = fY;
        m_CollisionObject.isPaddle = true;

        m_CollisionObjectAlt = new CollisionObject();
        m_CollisionObjectAlt.Add(-m_fW / 2, 0);
        m_CollisionObjectAlt.Add(m_fW / 2, 0);
        m_CollisionObjectAlt.Add(m_fW / 2, m_fH);
        m_CollisionObjectAlt.Add(-m_fW / 2, m_fH);
        m_CollisionObjectAlt.CreateTransformPoints(CGBall.eRadius);
        m_CollisionObjectAlt.m_nObjectID = PADDLE_COLLID;
        m_CollisionObjectAlt.m_fX = fX;
        m_CollisionObjectAlt.m_fY = fY + m_fH / 5;
        m_CollisionObjectAlt.isPaddle = true;

        // Clearing the double-width flag makes Update pick frame 2 for the shrunk paddle.
        isShrinked = true;
        isDoubleWidth = false;

        CGEngine.m_CollisionScene.Add(m_CollisionObject);
        CGEngine.m_CollisionScene.Add(m_CollisionObjectAlt);

        m_nCollisionCounter = 100000000;
    }

    /**
     * Restores the normal size, 140 x nScale wide and 31.2 high, and clears both size flags so
     * Update shows frame 0.
     */
    public void ResetWidthOfPaddle(double fX, double fY, float nScale) {
        m_fX = fX;
        m_fY = fY;
        m_fW = 140 * nScale;
        m_fH = 26 * 1.2;

        CGEngine.m_CollisionScene.Remove(m_CollisionObject);
        CGEngine.m_CollisionScene.Remove(m_CollisionObjectAlt);

        m_CollisionObject = new CollisionObject();
        m_CollisionObject.Add(-m_fW / 2, 0);
        m_CollisionObject.Add(m_fW / 2, 0);
        m_CollisionObject.Add(m_fW / 2, m_fH);
        m_CollisionObject.Add(-m_fW / 2, m_fH);
        m_CollisionObject.CreateTransformPoints(CGBall.eRadius);
        m_CollisionObject.m_nObjectID = PADDLE_COLLID;
        m_CollisionObject.m_fX = fX;
        m_CollisionObject.m_fY = fY;
        m_CollisionObject.isPaddle = true;

        m_CollisionObjectAlt = new CollisionObject();
        m_CollisionObjectAlt.Add(-m_fW / 2, 0);
        m_CollisionObjectAlt.Add(m_fW / 2, 0);
        m_CollisionObjectAlt.Add(m_fW / 2, m_fH);
        m_CollisionObjectAlt.Add(-m_fW / 2, m_fH);
        m_CollisionObjectAlt.CreateTransformPoints(CGBall.eRadius);
        m_CollisionObjectAlt.m_nObjectID = PADDLE_COLLID;
        m_CollisionObjectAlt.m_fX = fX;
        m_CollisionObjectAlt.m_fY = fY + m_fH / 5;
        m_CollisionObjectAlt.isPaddle = true;

        isDoubleWidth = false;
        isShrinked = false;

        CGEngine.m_CollisionScene.Add(m_CollisionObject);
        CGEngine.m_CollisionScene.Add(m_CollisionObjectAlt);

        m_nCollisionCounter = 100000000;
    }

    public void Destroy() {
    }

    public void Reset() {
    }

    /**
     * Syncs both shapes to the committed position, then computes m_fNewX for Update to commit.
     */
    public void PreUpdate(int deltaTimeInMs) {
        m_CollisionObject.m_fX = m_fX;
        m_CollisionObject.m_fY = m_fY;

        m_CollisionObjectAlt.m_fX = m_fX;
        m_CollisionObjectAlt.m_fY = m_fY + (m_fH / 5);

        // keep the target inside the play field
        if (m_fTargetX + m_fW / 2 > 450.0) {
            m_fTargetX = 450.0 - m_fW / 2;
        } else if (m_fTargetX - m_fW / 2 < 30.0) {
            m_fTargetX = 30.0 + m_fW / 2;
        }

        if (m_fX < m_fTargetX) {
            // The speed is 10 units per ms; a 16 ms frame moves up to 160 units, and the step is
            // cut so it stops at the target.
            double fDeltaMove = (double) deltaTimeInMs * 10000 / 1000.0;

            m_fNewX = m_fX + fDeltaMove;

            // The collision shapes carry this frame's horizontal displacement, which is redone
            // after capping so it matches the real step.
            m_CollisionObject.m_fDX = m_fNewX - m_fX;
            m_CollisionObjectAlt.m_fDX = m_fNewX - m_fX;

            if (m_fNewX > m_fTargetX) {
                m_fNewX = m_fTargetX;
                m_CollisionObject.m_fDX = m_fNewX - m_fX;
                m_CollisionObjectAlt.m_fDX = m_fNewX - m_fX;
            }
        } else if (m_fX > m_fTargetX) {
            double fDeltaMove = (double) deltaTimeInMs * 10000 / 1000.0;

            m_fNewX = m_fX - fDeltaMove;

            m_CollisionObject.m_fDX = m_fNewX - m_fX;
            m_CollisionObjectAlt.m_fDX = m_fNewX - m_fX;

            if (m_fNewX < m_fTargetX) {
                m_fNewX = m_fTargetX;
                m_CollisionObject.m_fDX = m_fNewX - m_fX;
                m_CollisionObjectAlt.m_fDX = m_fNewX - m_fX;
            }
        } else {
            // Already at the target, the paddle snaps to it and reports no displacement.
            m_fNewX = m_fTargetX;
            m_fX = m_fNewX;
            m_CollisionObject.m_fDX = 0;
            m_CollisionObjectAlt.m_fDX = 0;
        }

        // Only horizontal movement is tracked here, so the vertical displacement is always zero.
        m_CollisionObject.m_fDY = 0;
        m_CollisionObjectAlt.m_fDY = 0;
    }

    public void Update(int deltaTimeInMs) {
        // Commits the position proposed by PreUpdate and clears the displacement, since the move
        // is now done.
        m_fX = m_fNewX;

        m_CollisionObject.m_fX = m_fX;
        m_CollisionObject.m_fDX = 0;

        m_CollisionObjectAlt.m_fX = m_fX;
        m_CollisionObjectAlt.m_fDX = 0;

        globalAnimTime += deltaTimeInMs;

        // Frame 0 is normal, 1 double width and 2 shrunk; the double-width flag wins if both are
        // set.
        if(!isDoubleWidth && !isShrinked)
            currentFrame = 0;
        else if(isDoubleWidth)
            currentFrame = 1;
        else if(isShrinked)
            currentFrame = 2;

        // Follows the target x, not the current x, so the laser starts where the paddle is
        // heading.
        centerXforBall = m_fTargetX;

        // A new shot starts at the target x, half a paddle height above the top; it is first
        // updated on the next frame.
        if( bIsLaserPaddle && laserShot == null )
        {
            laserShot = new CGShot();
            laserShot.Init( centerXforBall, m_fY - m_fH/2 );
        }
        else if( laserShot != null )
        {
            laserShot.Update(deltaTimeInMs);
            // A non-negative ID means the shot hit a board object.
            if( laserShot.m_nCurrentCollisionObjectID >= 0)
            {
                GameObject go = CGEngine.m_Board.GetObjectByID(laserShot.m_nCurrentCollisionObjectID);
                if( go != null )
                {
                    // bomb block
                    if( go.m_nType == GameObject.TYPE_EXPLODING )
                    {
                        // A bomb block is removed only when no ball has the blocker power-up; the
                        // shot is dropped either way.
                        boolean isAnyBlocker = false;

                        for( int i = 0; i < CGEngine.m_Ball.length ; ++i )
                        {
                            if(CGEngine.m_Ball[i] != null)
                                if(CGEngine.m_Ball[i].isPupBlockerBall)
                                    isAnyBlocker = true;
                        }

                        if(!isAnyBlocker)
                            CGEngine.m_Board.RemoveBombBlock( go.m_nID );
                        laserShot = null;
                    }
                    else if(!go.m_bPermanent && go.m_nType != GameObject.TYPE_RUBBER)
                    {
                        // The hit object acts as if struck by the first existing ball among
                        // indices 0 to 2; if none of those balls exists, the shot stays alive.
                        for( int  i = 0 ; i < 3 ; ++i )
                        {
                            if(CGEngine.m_Ball[ i ] != null )
                            {
                                go.CollisionAction(i , false);
                                laserShot = null;
                                break;
                            }
                        }
                    }
                    else if( go.m_nType == GameObject.TYPE_RUBBER || go.m_bPermanent || go.m_nType == GameObject.TYPE_PORTALS )
                    {
                        // Rubber, permanent and portal objects get the same handling: an action
                        // from the first existing ball, then the shot is dropped.
                        for( int  i = 0 ; i < 3 ; ++i )
                        {
                            if(CGEngine.m_Ball[ i ] != null )
                            {
                                go.CollisionAction( i , false );
                                laserShot = null;
                                break;
                            }
                        }
                    }
                }
            }

            // A shot that has left the top of the field is discarded.
            if( laserShot != null && laserShot.m_fY < 0 )
            {
                laserShot = null;
            }
        }
    }

    public void CollisionAction() {
    }

    public void Render() {
        CGEngineRenderer.RenderPaddle(this);
        // The shot is drawn only while the laser flag is set, even if a shot still exists.
        if (bIsLaserPaddle == true && laserShot != null) {
            laserShot.Render();
        }
    }

    public void SetNewPosX(double x) {
        m_fTargetX = x;
    }

    /**
     * Normal steering subtracts the delta from the target and inverted steering adds it.
     */
    public void SetDeltaNewPosX(double x) {
        if (bisInvertedStearing) {
            m_fTargetX += x;
        } else {
            m_fTargetX -= x;
        }
    }

    public void SetInvertedStearing(boolean isInverted) {
        bisInvertedStearing = isInverted;
    }

    public boolean GetInvertedStearing() {
        return bisInvertedStearing;
    }

    /**
     * Moves the target a fixed 10 units toward x and can overshoot; target 100 and x 105 give 110.
     */
    public void SetSmoothlyNewPosX(double x) {
        if (x > m_fTargetX) {
            m_fTargetX += 10;
        } else if (x < m_fTargetX) {
            m_fTargetX -= 10;
        }
    }

    private boolean bisInvertedStearing = false;

    /**
     * Only the main shape is moved here; the next PreUpdate moves both shapes back to the paddle's
     * position.
     */
    public void SetNewPosY(double y) {
        m_fY = y;
        m_CollisionObject.m_fY = m_fY;
        m_CollisionObject.m_fDY = 0;
    }

    /**
     * Returns the position PreUpdate proposed, which Update commits.
     */
    public double GetNewPosX() {
        return m_fNewX;
    }

    public int m_nHitAnimTime = 0;
    public int m_nAnimType = 0;
    public int currentFrame;
    public float globalAnimTime;
    public double deltaX;
    public double centerXforBall = 0.0;
    public double centerYforBall = 0.0;
    public boolean bIsLaserPaddle = false;
    public boolean isDoubleWidth = false;
    public boolean isShrinked = false;
    public CGShot laserShot = null;
    /**
     * Where the paddle is steering toward; PreUpdate clamps it and moves m_fX toward it.
     */
    double m_fTargetX;

    /**
     * Position
     */
    private double m_fNewX;
    /**
     * Second collision shape, one fifth of the height below the main one and rebuilt with it on
     * every width change.
     */
    CollisionObject m_CollisionObjectAlt;
}
