/*
 * Request base whose error handler shows the server message as a toast and then opens the default
 * login screen, whatever code it is given.
 */
package com.brivivia.android.common.request;

import com.brivivia.android.common.navigation.ActivityNavigator;
import com.brivivia.framework.util.ToastUtils;
import com.brivivia.sdk.common.base.BaseRequest;

public class ErrorHandler extends BaseRequest {

	@Override
	protected void showErrorToast(int code, String msg) {
		ToastUtils.show(msg);

		// 主动重新登录
		ActivityNavigator.openLoginDefault();
	}

}
