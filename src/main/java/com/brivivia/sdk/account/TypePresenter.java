/*
 * Lists TradeRecord items through ListCallback by giving it request type 703 and TradeRecord as
 * the response class, and adds no behaviour of its own.
 */
package com.brivivia.sdk.account;

import com.brivivia.sdk.common.base.ListCallback;
import com.brivivia.sdk.common.model.TradeRecord;

public class TypePresenter extends ListCallback<TypePresenter.TypeView, TradeRecord> {

    public TypePresenter(TypeView view) {
        super(view);
    }

    public interface TypeView extends ListCallback.DataListener<TradeRecord> {

    }

    @Override
    protected int getRequestType() {
        return 703;
    }

    @Override
    protected Class getResponseClass() {
        return TradeRecord.class;
    }
}
