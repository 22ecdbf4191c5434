/*
 * Generic page wrapper with a read-only total count and row list; nothing here sets either field.
 */
package com.brileto.yoto.entity;

import java.util.List;

/**
 * 分页列表：total 为总条数，rows 为当前页的数据。
 */
public class EasyUIDataGridResult<T> {

    private long total;
    private List<T> rows;

    public long getTotal() {
        return total;
    }

    public List<T> getRows() {
        return rows;
    }
}
