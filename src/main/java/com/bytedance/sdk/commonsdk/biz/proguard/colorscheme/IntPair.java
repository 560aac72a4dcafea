/*
 * Holds two mutable ints as a value pair. Equals compares both fields and hashCode mixes them, so
 * equal pairs always hash alike.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.colorscheme;

public class IntPair {

    public int first;
    public int second;

    public IntPair(int first, int second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        if (!(object instanceof IntPair)) {
            return false;
        }
        IntPair pair = (IntPair) object;
        return first == pair.first && second == pair.second;
    }

    @Override
    public int hashCode() {
        // Computes 32 * first + second with int wraparound, so (1, 2) gives 34.
        return (first << 5) + second;
    }
}
