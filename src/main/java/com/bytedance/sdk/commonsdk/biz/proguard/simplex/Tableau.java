/*
 * Holds the goal row of a simplex-style solver: an id-sorted array of variables plus a constant.
 * Each variable keeps its own coefficients, nine slots of which this code reads. Each also has an
 * inBasis flag that insertVariable sets and removeVariable clears. addRow substitutes a row into
 * the goal, scaling each of its variables by the row's subject, then drops the subject.
 * selectEnteringVariable scans the members, skipping ids flagged in the avoid array, and lets
 * VariableCursor judge candidacy and rank.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.simplex;

import com.bytedance.sdk.commonsdk.biz.proguard.util3.TextHelper;

import java.util.Arrays;

/**
 * 目标行：保存目标中的变量以及常量。
 */
public class Tableau extends BaseRow {
    /**
     * Only the starting size; the arrays double when full, but this field keeps its first value.
     */
    public int capacity = 128;
    public AdNetworkNames[] variables = new AdNetworkNames[capacity];

    // buffer to sort the variables
    public AdNetworkNames[] sortBuffer = new AdNetworkNames[capacity];

    /**
     * Count of live entries; slots at or past it hold stale references that later inserts
     * overwrite.
     */
    public int variablesSize = 0;

    /**
     * Shared scratch cursor whose current field is overwritten by addRow, initVars,
     * selectEnteringVariable and toString, so these calls must not interleave.
     */
    public VariableCursor variableCursor = new VariableCursor(this, this);

    public Tableau(Cache cache) {
        super(cache);
    }

    @Override
    public void getDefaultParams() {
        this.variablesSize = 0;
        this.constant = 0;
    }

    /**
     * 将给定的行代入目标行
     */
    @Override
    public void addRow(BaseRow baseRow, boolean isArtVar) {


        AdNetworkNames adNetworkNames = baseRow.subject;

        // A row without a subject has nothing to substitute and is ignored.
        if (adNetworkNames == null) {
            return;
        }

        // 获取 RowSolver 信息。
        SolverRow rowSolver = baseRow.rowSolver;
        // 遍历所有的变量
        int rowSolverSize = rowSolver.size();
        for (int i = 0; i < rowSolverSize; i++) {
            // 变量
            AdNetworkNames variable = rowSolver.getVariable(i);

            // Despite its name, this is the row's coefficient for variable i.
            float constant = rowSolver.getConstant(i);
            variableCursor.current = variable;

            // 变量已在目标行中的情况。
            if (variable.inBasis) {
                // The variable leaves the goal only if all nine slots end below the 0.0001
                // threshold.
                boolean isRemoveOfCurrentVariableOnly = true;

                for (int j = 0; j < 9; j++) {
                    // For example, a slot of 2 plus 0.5 times a subject slot of -4 gives 0 and is
                    // snapped to 0.
                    variableCursor.current.coefficients[j] += (constant *
                            adNetworkNames.coefficients[j]);
                    if (Math.abs(variableCursor.current.coefficients[j]) < 0.0001f) {
                        variableCursor.current.coefficients[j] = 0f;
                    } else {
                        isRemoveOfCurrentVariableOnly = false;
                    }
                }

                // 所有系数都为0时，从目标行中移除该变量
                if (isRemoveOfCurrentVariableOnly) {
                    variableCursor.owner.removeVariable(variableCursor.current);
                }
            } else {
                // 变量不在目标行中的情况
                for (int j = 0; j < 9; j++) {
                    // For a variable not yet present, its slots are overwritten rather than
                    // accumulated: each becomes the row coefficient times the subject slot, tiny
                    // products become 0, and the variable is then inserted.
                    if (adNetworkNames.coefficients[j] != 0) {
                        float value = constant * adNetworkNames.coefficients[j];
                        if (Math.abs(value) < 0.0001f) {
                            value = 0;
                        }
                        variableCursor.current.coefficients[j] = value;
                    } else {
                        variableCursor.current.coefficients[j] = 0;
                    }
                }

                insertVariable(variable);
            }

            // For example, a row constant of 3 with coefficients 2 and -1 adds 6 and then -3 to
            // the goal constant.
            this.constant += baseRow.constant * constant;
        }

        // 移除该行的主变量
        removeVariable(adNetworkNames);

    }

    /**
     * 1. 遍历所有的量
     * 2. 比较是否相等
     * 3. 如果相等，将后面的值依次向前，并且将size--
     */
    public final void removeVariable(AdNetworkNames variable) {
        // The search is by reference. An absent variable leaves the row and its flag unchanged,
        // and shifting left keeps id order.
        for (int i = 0; i < this.variablesSize; i++) {
            if (this.variables[i] == variable) {
                for (int j = i; j < this.variablesSize - 1; j++) {
                    this.variables[j] = this.variables[j + 1];
                }
                this.variablesSize--;
                variable.inBasis = false;
                return;
            }
        }
    }

    /**
     * 1. 初始化变量(AdNetworkNames对象)系数为0；
     * 2. 将变量自身索引处的系数设为1
     * 3. 将该变量加入目标行
     */
    @Override
    public void initVars(AdNetworkNames variableToInsert) {
        variableCursor.current = variableToInsert;

        float[] coefficients = variableToInsert.coefficients;
        int length = coefficients.length;
        for (int i = 0; i < length; i++) {
            coefficients[i] = 0;
        }

        // The index must lie inside the variable's coefficients array; the variable starts as a
        // unit vector.
        coefficients[variableToInsert.index] = 1;

        insertVariable(variableToInsert);
    }

    /**
     * 1. 数组空间容量判断和复制
     * 2. 数组元素添加
     * 3. 大小增加
     * 4. 排序 如果变量id变小，按照id对变量进行重新排序
     * 5. 设置inBasis=true
     *
     */
    public final void insertVariable(AdNetworkNames variable) {

        if (variablesSize + 1 > this.variables.length) {
            this.variables = Arrays.copyOf(this.variables, this.variables.length * 2);
            // sortBuffer is copied from the already grown array at twice its length, e.g. 128
            // grows to 256 with a buffer of 512, so it is never shorter than variables.
            this.sortBuffer = Arrays.copyOf(variables, variables.length * 2);
        }


        this.variables[this.variablesSize] = variable;
        this.variablesSize++;

        // 如果变量id变小，按照id对变量进行重新排序
        if (this.variablesSize > 1 && this.variables[this.variablesSize - 2].id > variable.id) {
            // A full sort runs only when the new id is below the previous last one. For example,
            // ids 2, 5 plus 3 become 2, 5, 3 and then sort to 2, 3, 5.
            for (int i = 0; i < this.variablesSize; i++) {
                this.sortBuffer[i] = this.variables[i];
            }

            Arrays.sort(this.sortBuffer, 0, this.variablesSize, new VariableComparator(this));
            for (int i = 0; i < this.variablesSize; i++) {
                this.variables[i] = this.sortBuffer[i];
            }

        }

        variable.inBasis = true;

        variable.addToTableau(this);

    }

    /**
     * 选择进入变量：跳过avoidVariables中按id标记的变量，在其余变量中选出最合适的候选。
     *
     * @param linearSystem linearSystem
     * @return 选中的变量，没有候选时返回null
     */
    @Override
    public AdNetworkNames selectEnteringVariable(LinearSystem linearSystem, boolean[] avoidVariables) {
        int size = this.variablesSize;
        int pivotCandidate = -1;

        for (int i = 0; i < size; i++) {
            AdNetworkNames variable = this.variables[i];

            // avoidVariables is indexed by id, so it must be longer than the largest member id.
            if (avoidVariables[variable.id]) {
                // 跳过需要避开的变量
                continue;
            }

            variableCursor.current = variable;

            // Only the first pick must pass isCandidate; later members replace it solely by
            // winning isBetterThan against the current best.
            if (pivotCandidate == -1) {
                if (variableCursor.isCandidate()) {
                    pivotCandidate = i;
                }
            } else {
                if (variableCursor.isBetterThan(this.variables[pivotCandidate])) {
                    pivotCandidate = i;
                }
            }
        }

        // No member qualified, for example because the goal is empty or every member is avoided.
        if (pivotCandidate == -1) {
            return null;
        }

        return this.variables[pivotCandidate];
    }

    @Override
    public String toString() {
        // Each member is printed through the cursor, which overwrites its current field.
        String s = TextHelper.newBuilderPair("", " goal -> (").append(this.constant).append(") : ").toString();
        for (int i = 0; i < this.variablesSize; i++) {
            AdNetworkNames variable = this.variables[i];
            variableCursor.current = variable;
            s = TextHelper.concatWith(TextHelper.prepareText(s), variableCursor, " ");
        }
        return s;
    }
}
