package com.bytedance.sdk.commonsdk.biz.proguard.simplex;

/**
 * Subclasses implement this to provide an implementation of the row that will be used in the solver.
 *
 * 表示求解器所管理的一行数据
 */
public interface SolverRow {

    /**
     * Add the variable and its coefficient to the solver row
     * @param variable the variable to add
     * @param value the coefficient associated to the variable
     */
    void addCoefficient(AdNetworkNames variable, float value);

    /**
     * 返回指定位置的变量
     */
    AdNetworkNames getVariable(int index);

    /**
     * 该行中变量的数量
     */
    int size();

    void addVariable(AdNetworkNames variable, float value, boolean propagate);

    float getCoefficient(AdNetworkNames variable, boolean propagate);

    void normalize();

    float getCoefficient(AdNetworkNames variable);

    boolean contains(AdNetworkNames variable);

    /**
     * Tableau.addRow multiplies by the value at the same index as getVariable, for indices 0 to
     * size() - 1.
     */
    float getConstant(int index);

    /**
     * 清空该行的所有数据
     */
    void clear();

    /**
     * 等式缩放
     * @param num 缩放系数
     */
    void scale(float num);

    /**
     * 根据给定的行计算系数
     */
    float getRowCoefficient(BaseRow rowSolver, boolean removedFromBasis);
}
