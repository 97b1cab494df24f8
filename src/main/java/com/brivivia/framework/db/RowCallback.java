/*
 * Callback that receives one table entity at a time together with its index.
 */
package com.brivivia.framework.db;

public interface RowCallback<TableEntity> {
    void onRow(TableEntity entity, int index);
}
