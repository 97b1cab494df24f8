package com.ipaynow.plugin.manager.route.dto;

/**
 * Stand-in for the iPayNow plugin SDK's pay result (not served by any registry).
 */
public class ResponseParams {

    public String respCode;

    public String errorCode;

    public String respMsg;
}
