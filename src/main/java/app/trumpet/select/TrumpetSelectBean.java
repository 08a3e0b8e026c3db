/*
 * Immutable pair of a trumpet entity list and a selected position with value equality: two beans
 * are equal when their lists are equal and their positions match.
 */
package app.trumpet.select;

import com.torvenix.accounttransaction.bean.TrumpetEntity;

import java.util.List;
import java.util.Objects;


import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 角分我的喇叭选择
 */
public final class TrumpetSelectBean {

    /**
     * 数据
     */
    @NotNull
    public final List<TrumpetEntity> data;
    /**
     * 角标
     */
    public final int position;

    public TrumpetSelectBean(@NotNull List<TrumpetEntity> data, int position) {
        this.data = data;
        this.position = position;
    }

    /**
     * 获取清单
     */
    @NotNull
    public final List<TrumpetEntity> getDataList() {
        // Returns the same list held in data, which getData also returns.
        return this.data;
    }

    /**
     * 获取当前position
     */
    public final int getPositionIndex() {
        return this.position;
    }

    /**
     * 复制bean，mask中置位的字段取自原bean
     */
    public static TrumpetSelectBean copyWithDefaults(TrumpetSelectBean bean, List data, int i, int mask, Object obj) {
        // Bit 1 of mask keeps the original list and bit 2 the original position; for example
        // copyWithDefaults(b, newList, 5, 2, null) uses newList and keeps b.position.
        return bean.copy((mask & 1) != 0 ? bean.data : data, (mask & 2) != 0 ? bean.position : i);
    }

    @NotNull
    public final TrumpetSelectBean copy(@NotNull List<TrumpetEntity> data, int position) {
        // Builds a new bean; the list reference is shared, not copied.
        return new TrumpetSelectBean(data, position);
    }

    @NotNull
    public final List<TrumpetEntity> getData() {
        return data;
    }

    public final int getPosition() {
        return position;
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TrumpetSelectBean)) {
            return false;
        }
        TrumpetSelectBean trumpetSelectBean = (TrumpetSelectBean) obj;
        if (Objects.equals(this.data, trumpetSelectBean.data)) {
            return this.position == trumpetSelectBean.position;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // For example a list hash of 5 and position 2 give 5*31+2 = 157; beans that are equal
        // produce equal hashes, as equals requires.
        return (this.data.hashCode() * 31) + this.position;
    }

    @Override
    @NotNull
    public String toString() {
        return "MyTrumpetSelectBean(data=" + data + ", position=" + position + ')';
    }
}
