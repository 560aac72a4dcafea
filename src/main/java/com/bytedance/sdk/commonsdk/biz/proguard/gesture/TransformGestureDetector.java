/*
 * Turns a stream of MotionEvents into drag, fling and scale callbacks on a GestureListener.
 * onTouchEvent first gives each event to a ScaleGestureDetector, which reports pinch scale
 * factors. It then gives the event to handleTouchEvent, which follows one active pointer. A drag
 * starts once the movement passes the touch slop, and each later move reports its delta. On
 * release, a VelocityTracker decides whether to report a fling. The pointer id, last position,
 * dragging flag and tracker carry over between events, so a gesture must begin with ACTION_DOWN.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.gesture;

import android.content.Context;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;

class TransformGestureDetector {
	private static final int INVALID_POINTER_ID = -1;
	private int activePointerId = INVALID_POINTER_ID;
	/**
	 * Index of the active pointer in the current event. findPointerIndex gives -1 when the id is
	 * absent, and getActiveX and getActiveY fall back when that happens.
	 */
	private int activePointerIndex = 0;
	private boolean isDragging;
	private float lastTouchX;
	private float lastTouchY;
	private GestureListener listener;
	private final float minimumFlingVelocity;
	private final ScaleGestureDetector scaleDetector;
	private final float touchSlop;
	private VelocityTracker velocityTracker;

	TransformGestureDetector(Context context, GestureListener listener) {
		ViewConfiguration configuration = ViewConfiguration.get(context);
		minimumFlingVelocity = configuration.getScaledMinimumFlingVelocity();
		touchSlop = configuration.getScaledTouchSlop();
		this.listener = listener;
		ScaleGestureDetector.OnScaleGestureListener scaleListener = new ScaleGestureDetector.OnScaleGestureListener() {
			public boolean onScale(ScaleGestureDetector detector) {
				float scaleFactor = detector.getScaleFactor();
				// NaN and infinite factors are rejected; negative factors count as handled but are
				// not forwarded.
				if (Float.isNaN(scaleFactor) || Float.isInfinite(scaleFactor))
					return false;
				if (scaleFactor >= 0)
					TransformGestureDetector.this.listener.onScale(scaleFactor, detector.getFocusX(), detector.getFocusY());
				return true;
			}

			public boolean onScaleBegin(ScaleGestureDetector detector) {
				return true;
			}

			public void onScaleEnd(ScaleGestureDetector detector) { }
		};
		scaleDetector = new ScaleGestureDetector(context, scaleListener);
	}

	/**
	 * When the stored index is not valid for this event, for example -1, this returns the x of the
	 * first pointer.
	 */
	private float getActiveX(MotionEvent ev) {
		try {
			return ev.getX(activePointerIndex);
		} catch (Exception e) {
			return ev.getX();
		}
	}

	private float getActiveY(MotionEvent ev) {
		try {
			return ev.getY(activePointerIndex);
		} catch (Exception e) {
			return ev.getY();
		}
	}

	private boolean handleTouchEvent(MotionEvent ev) {
		// The index is looked up for each event because pointer indices shift as fingers go down
		// and up, while pointer ids stay fixed.
		activePointerIndex = ev.findPointerIndex(activePointerId != INVALID_POINTER_ID ? activePointerId
				: 0);
		switch (ev.getAction() & MotionEvent.ACTION_MASK) {
			case MotionEvent.ACTION_DOWN:
				activePointerId = ev.getPointerId(0);
				velocityTracker = VelocityTracker.obtain();
				if (null != velocityTracker) {
					velocityTracker.addMovement(ev);
				}
				lastTouchX = getActiveX(ev);
				lastTouchY = getActiveY(ev);
				isDragging = false;
				break;
			case MotionEvent.ACTION_MOVE:
				float dx;
				float dy;
				float x = getActiveX(ev);
				float y = getActiveY(ev);
				dx = x - lastTouchX;
				dy = y - lastTouchY;

				if (!isDragging)
					isDragging = Math.sqrt((dx * dx) + (dy * dy)) >= touchSlop;
				if (isDragging) {
					listener.onDrag(dx, dy);
					lastTouchX = x;
					lastTouchY = y;
					if (velocityTracker != null) {
						velocityTracker.addMovement(ev);
					}
				}
				break;
			case MotionEvent.ACTION_CANCEL:
				activePointerId = INVALID_POINTER_ID;
				if (velocityTracker != null) {
					velocityTracker.recycle();
					velocityTracker = null;
				}
				break;
			case MotionEvent.ACTION_UP:
				activePointerId = INVALID_POINTER_ID;
				if (isDragging) {
					if (null != velocityTracker) {
						lastTouchX = getActiveX(ev);
						lastTouchY = getActiveY(ev);

						velocityTracker.addMovement(ev);
						// A unit of 1000 gives pixels per second, the same unit as the scaled
						// minimum fling velocity.
						velocityTracker.computeCurrentVelocity(1000);
						final float vX = velocityTracker.getXVelocity(), vY = velocityTracker
								.getYVelocity();

						if (Math.max(Math.abs(vX), Math.abs(vY)) >= minimumFlingVelocity) {
							// The velocities are negated, so a swipe to the right reports a
							// negative x velocity.
							listener.onFling(lastTouchX, lastTouchY, -vX, -vY);
						}
					}
				}
				if (velocityTracker != null) {
					velocityTracker.recycle();
					velocityTracker = null;
				}
				break;
			case MotionEvent.ACTION_POINTER_UP:
				// When the active pointer goes up, continue tracking with another pointer
				int pointerIndex = GestureUtils.getPointerIndex(ev.getAction());
				int pointerId = ev.getPointerId(pointerIndex);
				if (pointerId == activePointerId) {
					int newPointerIndex = pointerIndex == 0 ? 1 : 0;
					activePointerId = ev.getPointerId(newPointerIndex);
					lastTouchX = ev.getX(newPointerIndex);
					lastTouchY = ev.getY(newPointerIndex);
				}
				break;
		}

		activePointerIndex = ev.findPointerIndex(activePointerId != INVALID_POINTER_ID ? activePointerId
				: 0);
		return true;
	}

	public boolean onTouchEvent(MotionEvent ev) {
		try {
			// Scale detection runs on every event, including drags. An IllegalArgumentException
			// from either step is caught, and the event still counts as handled.
			scaleDetector.onTouchEvent(ev);
			return handleTouchEvent(ev);
		} catch (IllegalArgumentException e) {
			return true;
		}
	}

	public boolean isDragging() {
		return isDragging;
	}

	public boolean isScaling() {
		return scaleDetector.isInProgress();
	}
}
