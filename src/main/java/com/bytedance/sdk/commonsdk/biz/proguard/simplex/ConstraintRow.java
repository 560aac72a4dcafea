/*
 * A BaseRow whose row storage is a SolverRowImpl bound to itself and the given cache.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.simplex;

public class ConstraintRow extends BaseRow {

    public ConstraintRow(LinearSystem linearSystem, Cache cache) {
        this.rowSolver = new SolverRowImpl(this, cache);
    }

}
