/*
 * Runs paged list command 12108 for GoodsInfo items filtered by a select type.
 */
package com.brivivia.android.api.request;

import com.brivivia.android.common.model.GoodsInfo;

public class SelectTypeRequest extends ListRequest<GoodsInfo>{


    /**
     * Select type codes 0 to 3 for the type argument.
     */
    public static int TYPE_FIRST = 0;
    public static int TYPE_SECOND = 1;
    public static int TYPE_THIRD = 2;
    public static int TYPE_FOURTH = 3;

    public SelectTypeRequest() {
    }

    public SelectTypeRequest requestSelect(int type,int pipeId,String tokenId,int cmd){

        putParam("selecttype", type);
        // pipeId, tokenId and cmd fill requestList's arguments in that order.
        super.requestList(12108, pipeId, tokenId, cmd, GoodsInfo.class);
        return this;

    }

}
