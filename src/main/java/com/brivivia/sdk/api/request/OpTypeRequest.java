/*
 * Pages through command 501 results as ResponseData items, adding an optype parameter before
 * delegating to PagedListRequest.requestPage.
 */
package com.brivivia.sdk.api.request;

import com.brivivia.sdk.common.model.ResponseData;

public class OpTypeRequest extends PagedListRequest<ResponseData> {
   public static int MODE_ALTERNATE = 1;
   public static int MODE_DEFAULT = 0;

   public OpTypeRequest requestWithOpType(int page, String key, int pageSize, int opType) {
      this.putParam("optype", Integer.valueOf(opType));
      // The cast holds only if requestPage returns an OpTypeRequest, such as this instance.
      return (OpTypeRequest)super.requestPage(501, page, key, pageSize, ResponseData.class);
   }
}
