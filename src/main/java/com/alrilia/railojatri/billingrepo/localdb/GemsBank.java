/*
 * Mutable holder for a gem count and its row id, which starts at 1; addCount changes count in
 * place, so a negative amount lowers it.
 */
package com.alrilia.railojatri.billingrepo.localdb;

public final class GemsBank {
    private int count;
    private int gemId = 1;

    public GemsBank(int count) {
        this.count = count;
    }

    public final int getCount() {
        return this.count;
    }

    public final int getGemId() {
        return this.gemId;
    }

    public final void setGemId(int gemId) {
        this.gemId = gemId;
    }

    public final void addCount(int amount) {
        this.count += amount;
    }
}
