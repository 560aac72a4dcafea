/*
 * Tracks one touch gesture and an integer position kept between a minimum and a maximum. The down,
 * move and up callbacks record touch points and decide once per gesture whether movement has
 * passed the touch slop. They also store the offsets of each move. updateCurrentPos keeps the
 * current and previous positions, so the query methods can report edges and transitions.
 * savePosOnConfigurationChanged stores the position as a fraction of the range. setTouchSlop and
 * setRange should be called first, then onTouchDown, onTouchMove and onTouchUp in that order.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.linkage;

import android.graphics.PointF;

import androidx.annotation.NonNull;

import com.bytedance.sdk.commonsdk.biz.proguard.util2.LogUtil;

public class AppContextHolder {

    private static int STATE_NONE = -1;
    private static int STATE_UP = 0;
    private static int STATE_DOWN = 1;
    /**
     * Pointer states go in mTouchState, apart from the drag states, so their values can overlap
     * with STATE_UP and STATE_DOWN.
     */
    private final static int STATE_POINTER_DOWN = 0;
    private final static int STATE_POINTER_MOVE = 2;
    private final static int STATE_POINTER_UP = 1;
    public static final String TAG = "PosIndicator";
    /**
     * mLastPos is the value replaced by the latest updateCurrentPos call, and mPressedPos is the
     * position captured at onTouchDown.
     */
    private int mCurrentPos;
    private int mLastPos;
    private int mPressedPos;
    private float mPosRatio;

    private int mMinPos = 0; // Top constraint, start position
    public int mMaxPos = 0; // Bottom constraint, end position

    private PointF mTouchPoint = new PointF();
    private PointF mDownPoint = new PointF();
    private PointF mUpPoint = new PointF();

    /**
     * Holds the horizontal diff of the latest dragged move, which getOffset returns.
     */
    private float mStartPos;
    // Distance of touch point between the last touch point.
    private float mDeltaPos;
    /**
     * mDeltaX and mDeltaY are measured from the down point, not from the previous move.
     */
    private float mDeltaX;

    private boolean mTouchActive;
    private boolean mIsDragged, mNeedRestore;
    private int mTouchSlop;

    /**
     * Holds one of the STATE_POINTER_* values, or -1 before the first touch.
     */
    private int mTouchState = -1;
    private int mDragState = STATE_NONE;

    private void setOffsets(float offset, float delta) {
        mStartPos = offset;
        mDeltaPos = delta;
    }

    private float mDeltaY;

    private void restorePosition() {
        if (mNeedRestore) {
            mCurrentPos = (int) (mMinPos
                    + mPosRatio * (mMaxPos - mMinPos));
            LogUtil.verbose(TAG, "Need restore current pos, mCurrentPos: " + mCurrentPos);
        }
    }

    private void updateDelta(float x, float y) {
        mDeltaX = x - mDownPoint.x;
        mDeltaY = y - mDownPoint.y;
    }

    public void savePosOnConfigurationChanged() {
        // Expects mMaxPos to differ from mMinPos. For example, with range 0..200 and current 123,
        // the ratio is 0.615, which Math.round(6.15)/10 turns into 0.6.
        mPosRatio = 1.0F * (mCurrentPos - mMinPos) / (mMaxPos - mMinPos);
        // Keep one decimal place
        mPosRatio = Math.round(mPosRatio * 10) / 10.0F;
        LogUtil.verbose(TAG, "savePosOnConfigurationChanged, mSaveCurrentPosRation: " + mPosRatio);
    }

    public void onTouchMove(float x, float y) {
        float xDiff = x - mTouchPoint.x;
        float yDiff = y - mTouchPoint.y;

        // Vertical movement is checked first; the slop is taken off the delta that starts the drag
        if (!mIsDragged && Math.abs(yDiff) > mTouchSlop) {
            mIsDragged = true;
            if (yDiff < 0) {
                yDiff += mTouchSlop;
            } else {
                yDiff -= mTouchSlop;
            }
            // A drag that starts vertically sets STATE_UP, so isDraggingUp reports it whatever the
            // sign.
            mDragState = STATE_UP;
        }

        if (!mIsDragged && Math.abs(xDiff) > mTouchSlop) {
            mIsDragged = true;
            if (xDiff < 0) {
                xDiff += mTouchSlop;
            } else {
                xDiff -= mTouchSlop;
            }
            mDragState = STATE_DOWN;
        }

        // Before the drag starts, mTouchPoint stays at the down point, so small moves add up
        // toward the slop. After that, each diff is measured from the last move.
        if (mIsDragged) {
            // xDiff goes to mStartPos and yDiff to mDeltaPos.
            setOffsets(xDiff, yDiff);
            updateDelta(x, y);
            mTouchPoint.set(x, y);
            mTouchState = STATE_POINTER_MOVE;
        }
    }

    public void setRange(int start, int end) {
        mMinPos = start;
        mMaxPos = end;
    }

    public boolean isBeforeStart() {
        // Tests the position before the last vertical diff was applied. For example, with current
        // 0, min 0 and mDeltaPos 3, the result is -3 < 0, which is true.
        return (int) (mCurrentPos - mDeltaPos) < mMinPos;
    }

    public void updateCurrentPos(int pos) {
        // Every transition query compares mLastPos with mCurrentPos, so the previous value must be
        // saved before it is overwritten.
        mLastPos = mCurrentPos;
        mCurrentPos = pos;
    }

    public boolean isAfterEnd() {
        return (int) (mCurrentPos - mDeltaPos) > mMaxPos;
    }

    public int clampPos(int pos) {
        // With range 0..200, 250 becomes 200 and -10 becomes 0; this assumes mMinPos <= mMaxPos.
        return Math.min(Math.max(pos, mMinPos), mMaxPos);
    }

    public void onTouchUp(float x, float y) {
        mTouchActive = false;
        // Clearing the drag makes the next gesture pass the slop again, while the offsets and
        // deltas of the last move stay stored.
        mIsDragged = false;
        mUpPoint.set(x, y);
        mTouchState = STATE_POINTER_UP;
        mDragState = STATE_NONE;
    }

    public void onTouchDown(float x, float y) {
        mTouchActive = true;
        mPressedPos = mCurrentPos;
        mTouchPoint.set(x, y);
        mDownPoint.set(x, y);
        mTouchState = STATE_POINTER_DOWN;
    }

    @NonNull
    @Override
    public String toString() {
        return "mCurrentPos: " + mCurrentPos + ", mLastPos: " + mLastPos
                + ", mPressedPos: " + mPressedPos
                + ", isInStartPos: " + isAtStart() + ", isInEndPos: " + isAtEnd();
    }

    /**
     * Returns mDeltaPos, the vertical diff of the last dragged move; the has*StartOffset methods
     * test its sign.
     */
    public float getStartPos() {
        return mDeltaPos;
    }

    public int getTouchState() {
        return mTouchState;
    }

    public boolean isLastAtStart() {
        // True when the previous update was at the start and the position has now moved past it.
        return mLastPos == mMinPos && isAfterStart();
    }

    public float getDeltaX() {
        return mDeltaX;
    }

    public boolean isDraggingUp() {
        return mDragState == STATE_UP;
    }

    public int getTouchSlop() {
        return mTouchSlop;
    }

    public boolean isBeforeEnd() {
        return mCurrentPos < mMaxPos;
    }

    public float getDeltaY() {
        return mDeltaY;
    }

    public boolean isAfterStart() {
        return mCurrentPos > mMinPos;
    }

    public boolean isDraggingDown() {
        return mDragState == STATE_DOWN;
    }

    public int getDeltaPos() {
        // This is the change made by the last updateCurrentPos, not the touch diff in mDeltaPos.
        return mCurrentPos - mLastPos;
    }

    public PointF getUpPoint() {
        return mUpPoint;
    }

    public boolean hasMovedToEnd() {
        return mLastPos != mMaxPos && isAtEnd();
    }

    public void setTouchPoint(float x, float y) {
        // Overwriting the touch point moves the base from which the next onTouchMove measures its
        // diffs.
        mTouchPoint.set(x, y);
    }

    public int getLastPos() {
        return mLastPos;
    }

    public boolean isDragged() {
        return mIsDragged;
    }

    public boolean hasMoved() {
        // Compares with the position captured at onTouchDown.
        return mCurrentPos != mPressedPos;
    }

    public boolean hasLeftStart() {
        // True when the latest update has just reached the start from some other position.
        return mLastPos != mMinPos && isAtStart();
    }

    public int getMinPos() {
        return mMinPos;
    }

    public PointF getDownPoint() {
        return mDownPoint;
    }

    public boolean isLastAtEnd() {
        return mLastPos == mMaxPos && isBeforeEnd();
    }

    public boolean isTouchActive() {
        return mTouchActive;
    }

    public void setTouchPointLocal(float x, float y) {
        mTouchPoint.set(x, y);
    }

    public int getCurrentPos() {
        return mCurrentPos;
    }

    public boolean isAtStart() {
        return mCurrentPos == mMinPos;
    }

    public int getMaxPos() {
        return mMaxPos;
    }

    public boolean hasNegativeStartOffset() {
        return getStartPos() < 0.0F;
    }

    public float getOffset() {
        return mStartPos;
    }

    public int getDistanceFromStart() {
        return mCurrentPos - mMinPos;
    }

    public void setTouchSlop(int touchSlop) {
        this.mTouchSlop = touchSlop;
    }

    public boolean isAtEnd() {
        return mCurrentPos == mMaxPos;
    }

    public boolean hasPositiveStartOffset() {
        return getStartPos() > 0.0F;
    }

    public PointF getTouchPoint() {
        return mTouchPoint;
    }
}
