package com.ipaynow.plugin.manager.route.impl;

import com.ipaynow.plugin.manager.route.dto.ResponseParams;

/**
 * Stand-in for the iPayNow plugin SDK's result callback (not served by any registry).
 */
public interface ReceivePayResult {

    void onIpaynowTransResult(ResponseParams responseParams);
}
