package com.hz.wzsdk.core.entity.stat;

import java.io.Serializable;
import java.util.List;

/**
 * The body of a stat report: the list of steps under "stats".
 */
public class GsonStatsBean implements Serializable {
    private List<?> stats;

    public List<?> getStats() {
        return stats;
    }

    public void setStats(List<?> stats) {
        this.stats = stats;
    }
}
